/*
 * Tests the article detail screen: its counts, web page and comments, publishing and replying to
 * comments, liking and favouriting, and the share sheet. open fetches the article as the server
 * now has it, puts it under the "newsInfo" extra and runs the activity through setup. article
 * reads the counts afresh on each call, so tests compare the screen with current server data, and
 * each test uses its own article id.
 */
package net.torletor.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.torletor.R;
import net.torletor.base.widget.PageListView;
import net.torletor.news.NewsTestSupport;
import net.torletor.news.model.NewsInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailNewsActivityTest extends NewsTestSupport {

	/**
	 * The article is fetched from the server here, so the screen starts with that moment's counts.
	 */
	static DetailNewsActivity_ open(String articleId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailNewsActivity_.class).putExtra("newsInfo", article(articleId));
		return Robolectric.buildActivity(DetailNewsActivity_.class, intent).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The article's comment list, found by its view id.
	 */
	static PageListView comments(Activity a) {
		return (PageListView) a.findViewById(R.id.news_comment_list_view);
	}

	/**
	 * Toasts appear after a request answers, so this polls until the latest toast text equals the
	 * expected one.
	 */
	static void toast(String expected) {
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anArticleShowsItsPageCountsAndComments() {
		NewsInfo info = article("101");
		DetailNewsActivity_ detail = open("101");
		// Comments load after the screen starts; the test waits until the list holds as many rows
		// as the article's comment count.
		waitFor(() -> count(comments(detail)) == Integer.parseInt(info.comment));
		// info was read before open, so the screen must show the hit count one higher: a stored
		// hit of "12" shows as "13".
		assertEquals(String.valueOf(Integer.parseInt(info.hit) + 1), text(detail, R.id.news_pageview_btn));
		assertEquals(info.comment, text(detail, R.id.comment_btn));
		assertEquals(info.good, text(detail, R.id.praise_btn));
		assertEquals(info.read_news_url, shadowOf((android.webkit.WebView) detail.findViewById(R.id.detailNewsWebView)).getLastLoadedUrl());
		assertEquals("Alice", ((TextView) row(comments(detail), 0).findViewById(R.id.nick_name)).getText().toString());
		// A reply row's name reads as the replier, the reply word, then the author replied to.
		assertEquals("Bob" + detail.getString(R.string.torletor_comment_reply) + "Alice",
				((TextView) row(comments(detail), 1).findViewById(R.id.nick_name)).getText().toString());
	}

	@Test
	public void aCommentIsPublishedAndShownAndAnEmptyOneIsRefused() throws Exception {
		DetailNewsActivity_ detail = open("103");
		detail.findViewById(R.id.comment_btn).performClick();
		Intent write = nextStarted(detail);
		assertEquals(NewsCommentPublishActivity.class.getName(), write.getComponent().getClassName());
		assertEquals("103", write.getStringExtra("newsId"));

		NewsCommentPublishActivity publish = start(write);
		((EditText) publish.findViewById(R.id.et_content)).setText("   ");
		publish.findViewById(R.id.header_right_btn).performClick();
		assertEquals(publish.getString(R.string.topic_content_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(publish.isFinishing());

		((EditText) publish.findViewById(R.id.et_content)).setText("Good summary");
		publish.findViewById(R.id.header_right_btn).performClick();
		waitFor(publish::isFinishing);
		// The publish screen closes itself with RESULT_OK once the server accepts the comment.
		assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());

		// The result is handed back by hand; the detail screen must then show one comment and
		// reload its list.
		shadowOf(detail).receiveResult(write, Activity.RESULT_OK, null);
		assertEquals("1", text(detail, R.id.comment_btn));
		waitFor(() -> count(comments(detail)) == 1);
		assertEquals("Good summary", ((TextView) row(comments(detail), 0).findViewById(R.id.comment_content)).getText().toString());
		// The server's count agrees with the screen's.
		assertEquals("1", article("103").comment);

		detail.findViewById(R.id.comment_btn).performClick();
		// write is replaced with the second intent so the second result matches the request that
		// started it.
		NewsCommentPublishActivity second = start(write = nextStarted(detail));
		((EditText) second.findViewById(R.id.et_content)).setText("Agreed");
		second.findViewById(R.id.header_right_btn).performClick();
		waitFor(second::isFinishing);
		shadowOf(detail).receiveResult(write, Activity.RESULT_OK, null);
		assertEquals("2", text(detail, R.id.comment_btn));
		waitFor(() -> count(comments(detail)) == 2);
	}

	@Test
	public void tappingACommentRepliesToItsAuthor() {
		DetailNewsActivity_ detail = open("102");
		// Article 102 has a single comment, whose author is 10002.
		waitFor(() -> count(comments(detail)) == 1);
		clickRow(comments(detail), 0);
		Intent reply = nextStarted(detail);
		assertEquals("102", reply.getStringExtra("newsId"));
		// The reply screen gets the article id and the tapped comment's author as reUserId.
		assertEquals("10002", reply.getStringExtra("reUserId"));
	}

	@Test
	public void likingCountsOnceAndFavouritingKeepsTheArticle() {
		DetailNewsActivity_ detail = open("105");
		// good is read before liking, so the expected value is that count plus one: "4" becomes
		// "5".
		String good = article("105").good;
		((CheckBox) detail.findViewById(R.id.praise_btn)).setChecked(true);
		toast(detail.getString(R.string.toast_give_good_success));
		assertEquals(String.valueOf(Integer.parseInt(good) + 1), text(detail, R.id.praise_btn));
		// After a like succeeds the box stops being clickable, so the same screen can't like
		// twice.
		assertFalse(detail.findViewById(R.id.praise_btn).isClickable());
		assertEquals(String.valueOf(Integer.parseInt(good) + 1), article("105").good);

		// A second screen on the same article: the server refuses the second like and the box
		// stays clickable.
		DetailNewsActivity_ again = open("105");
		((CheckBox) again.findViewById(R.id.praise_btn)).setChecked(true);
		toast("You have already liked this article");
		assertTrue(again.findViewById(R.id.praise_btn).isClickable());

		// The first tap adds the article to favourites; the second must report it is already
		// there.
		detail.findViewById(R.id.favorite_btn).performClick();
		toast(detail.getString(R.string.toast_add_favorite));
		detail.findViewById(R.id.favorite_btn).performClick();
		toast("This article is already in your favourites");
	}

	@Test
	public void sharingShowsTheSheetRecordsTheChoiceAndCountsTheShare() {
		DetailNewsActivity_ detail = open("107");
		NewsInfo info = article("107");
		detail.findViewById(R.id.share_btn).performClick();
		// The sheet's dialog and list appear after the click returns, so the test waits for both.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
		// The sheet lists 8 choices, with WeChat at index 1.
		assertEquals(8, sheet.getListView().getAdapter().getCount());
		assertEquals(detail.getString(R.string.ssdk_wechat), sheet.getListView().getAdapter().getItem(1));
		// The share is counted once the sheet is shown, before any choice; the server's share
		// count is polled until it is no longer "0".
		waitFor(() -> !"0".equals(article("107").share));

		// Choosing WeChat sends a session request carrying the share URL, title and a thumbnail;
		// the last request sent is the one checked.
		shadowOf(sheet).clickOnItem(1);
		List<SendMessageToWX.Req> sent = WXAPIFactory.getSentRequests();
		SendMessageToWX.Req req = sent.get(sent.size() - 1);
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals(info.share_url, req.message.mediaObject.webpageUrl);
		assertEquals(info.title, req.message.title);
		assertNotNull(req.message.thumb);

		// Index 5 is QQ, which receives the title, the share URL and the article's first image.
		shadowOf(sheet).clickOnItem(5);
		List<Platform.ShareParams> shared = ShareSDK.getShareRecords();
		Platform.ShareParams qq = shared.get(shared.size() - 1);
		assertEquals("QQ", qq.getPlatform());
		assertEquals(info.title, qq.getTitle());
		assertEquals(info.share_url, qq.getTitleUrl());
		assertEquals(info.img_arr.get(0), qq.getImageUrl());

		// After the first screen finishes, a second screen's sheet must be a new dialog whose
		// context wraps the new activity, not the finished one.
		detail.finish();
		DetailNewsActivity_ next = open("107");
		next.findViewById(R.id.share_btn).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != sheet && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		assertSame(next, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
	}
}
