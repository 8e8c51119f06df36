/*
 * Tests the news tab of the main screen: the article feed with its top-news banner, paging and
 * refreshing, counts refreshed on return from an article, the search box, the scene and telecast
 * pages, and the picture grid adapter. Lists fill from the server after the screen starts, so each
 * test waits for row counts before checking rows. pullUp calls PageListView's private
 * startLoadMore through reflection in place of the gesture. newsPage finds the fragments under
 * NewsMainFragment so a test can call their request callbacks directly.
 */
package net.torletor.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.news.NewsTestSupport;
import net.torletor.news.activity.BrodcastDetailActivity_;
import net.torletor.news.activity.DetailNewsActivity_;
import net.torletor.news.activity.TelecastDetailActivity_;
import net.torletor.news.activity.TelecasterActivity_;
import net.torletor.news.adapter.NewsImageAdapter;
import net.torletor.news.http.NewsHttpTool;
import net.torletor.news.model.PictureItem;
import net.torletor.news.widget.NetworkImageIndicatorView;
import net.torletor.news.widget.PageListView;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTabTest extends NewsTestSupport {

	static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** What pulling the list up past its end does. */
	static void pullUp(PageListView list) throws Exception {
		// getDeclaredMethod finds the private method only on PageListView itself and throws
		// NoSuchMethodException if it isn't there.
		Method m = PageListView.class.getDeclaredMethod("startLoadMore");
		m.setAccessible(true);
		m.invoke(list);
	}

	@Test
	public void theFeedShowsTheArticlesUnderTheTopNewsPicturesAndLoadsMore() throws Exception {
		MainActivity main = startMain();
		PageListView list = (PageListView) main.findViewById(R.id.news_list_id);
		// Row 0 is the top news banner; 10 articles follow, newest first.
		waitFor(() -> count(list) == 11);
		android.view.View first = row(list, 1);
		assertEquals("Central bank keeps the policy rate unchanged", text(first, R.id.title));
		assertEquals("The rate stays at 3.1% for a fourth month.", text(first, R.id.content));
		assertEquals("2016-03-18 09:30", text(first, R.id.date));
		assertEquals("Bob", text(first, R.id.writer));
		assertEquals("Stocks", text(first, R.id.writer_filed));
		// The banner pages the top news' pictures; a tap opens that article.
		NetworkImageIndicatorView banner = (NetworkImageIndicatorView) main.findViewById(R.id.indicator_view);
		// The banner holds 3 pictures; the test waits until its first page has a child to tap.
		waitFor(() -> banner.getTotalCount() == 3 && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
		((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
		assertEquals("101", extraId(nextStarted(main)));

		// The next page adds 2 articles, so 11 rows become 13 and the last one is at index 12.
		pullUp(list);
		waitFor(() -> count(list) == 13);
		assertEquals("Exports edge higher", text(row(list, 12), R.id.title));

		// A refresh replaces the rows instead of adding, so the list is back to 11 with the newest
		// article first.
		list.startRefresh();
		waitFor(() -> count(list) == 11);
		assertEquals("Central bank keeps the policy rate unchanged", text(row(list, 1), R.id.title));
	}

	@Test
	public void aTappedArticleOpensAndItsCountsAreRefreshedOnReturn() throws Exception {
		MainActivity main = startMain();
		PageListView list = (PageListView) main.findViewById(R.id.news_list_id);
		waitFor(() -> count(list) == 11);
		// Row 2 is the second article, as row 0 is the banner; it is article 102.
		clickRow(list, 2);
		Intent opened = nextStarted(main);
		assertEquals(DetailNewsActivity_.class.getName(), opened.getComponent().getClassName());
		assertEquals("102", extraId(opened));

		// User 10002 likes the article through NewsHttpTool, so the server's count changes while
		// the feed still shows the old one; status 0 means the like was accepted.
		assertEquals(0, NewsHttpTool.giveGoodToNews("102", "10002").getStatus_code());
		String good = article("102").good;
		// An OK result on return makes the feed show the article's current like count on its row.
		shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
		waitFor(() -> ((TextView) row(list, 2).findViewById(R.id.praise_btn)).getText().toString().equals(good));
	}

	@Test
	public void theSearchBoxOpensTheNewsSearch() {
		MainActivity main = startMain();
		main.findViewById(R.id.search_icon).performClick();
		assertEquals("net.torletor.search.activity.SearchActivity", nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void sceneNewsOpenTheirPage() throws Exception {
		MainActivity main = startMain();
		PageListView list = (PageListView) main.findViewById(R.id.broadcast_list_id);
		waitFor(() -> count(list) == 3);
		assertEquals("Outside the exchange before the closing bell.", text(row(list, 1), R.id.broadcast_item_fulltext));
		clickRow(list, 1);
		Intent opened = nextStarted(main);
		assertEquals(BrodcastDetailActivity_.class.getName(), opened.getComponent().getClassName());
		BrodcastDetailActivity_ page = start(opened);
		android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.webview);
		// The scene page loads a URL made of the scene's id, 202, and the user's id.
		assertEquals(server.url() + "/service/index.php/article/scene/detail/202/" + ALICE, shadowOf(web).getLastLoadedUrl());
		// The page tells the app of a comment, and the scene tab's row counts it.
		((BrodcastDetailActivity_) shadowOf(web).getJavascriptInterface("scene")).onSceneAction(0);
		// The scene list's row shows the new comment count without a reload.
		assertEquals("1", text(row(list, 1), R.id.broadcast_item_checkbox_comment));
	}

	/** The news tab's page of the given type. */
	static <T extends Fragment> T newsPage(MainActivity main, Class<T> type) {
		// Looks through the main screen's fragments for the news tab, then through its child
		// fragments for the requested type.
		NewsMainFragment tab = child(main.getSupportFragmentManager().getFragments(), NewsMainFragment.class);
		return child(tab.getChildFragmentManager().getFragments(), type);
	}

	@Test
	public void aLoadMoreAnsweredWithoutAListAsksForThatPageAgain() throws Exception {
		MainActivity main = startMain();
		PageListView scenesList = (PageListView) main.findViewById(R.id.broadcast_list_id);
		PageListView telecastsList = (PageListView) main.findViewById(R.id.telecast_list_id);
		// Both lists must show their first page before paging, so each page field starts from 1.
		waitFor(() -> count(scenesList) == 3 && count(telecastsList) == 2);
		BroadcastFragment scenes = newsPage(main, BroadcastFragment.class);
		TelecastFragment telecasts = newsPage(main, TelecastFragment.class);
		// Status 0 without data: the answer handed on is the status message, none or empty.
		for (String answer : new String[] { null, "" }) {
			pullUp(scenesList);
			pullUp(telecastsList);
			// Pulling up moves the page to 2; an answer with no list must set it back to 1 so the
			// next pull asks for page 2 again.
			assertEquals(2, scenes.page);
			scenes.onRequestSuccess(NewsHttpTool.SCENE_NEWS_LIST, answer);
			telecasts.onRequestSuccess(NewsHttpTool.TELECAST_LIST, answer);
			assertEquals(1, scenes.page);
			assertEquals(1, telecasts.page);
		}
		// The failed loads add no rows, so the scene list still holds 3.
		assertEquals(3, count(scenesList));
	}

	@Test
	public void aPictureRowLoadsItsPictureWhateverTheGridHolds() {
		// A plain activity hosts the adapter, apart from the main screen.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		NewsImageAdapter pictures = new NewsImageAdapter(host, Arrays.asList(new PictureItem(server.url() + "/files/news/n1.png"),
				new PictureItem(server.url() + "/files/news/n2.png")));
		GridView grid = new GridView(host);
		// Row 1 drawn while the grid holds no child, as when it is scrolled.
		ImageView image = (ImageView) pictures.getView(1, null, grid);
		// The picture is fetched from the server after getView returns, so the test waits for a
		// drawable.
		waitFor(() -> image.getDrawable() != null);
		// The drawn bitmap is 120 pixels wide.
		assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void telecastsOpenWithTheirCommentsAndTheHeaderOpensTheTelecasters() throws Exception {
		MainActivity main = startMain();
		PageListView list = (PageListView) main.findViewById(R.id.telecast_list_id);
		// The telecast list fills after start; the first row is the press conference telecast.
		waitFor(() -> count(list) == 2);
		assertEquals("Live: the central bank press conference", text(row(list, 0), R.id.telecast_item_title));
		clickRow(list, 0);
		TelecastDetailActivity_ detail = start(nextStarted(main));
		net.torletor.base.widget.PageListView comments = (net.torletor.base.widget.PageListView) detail.findViewById(R.id.telecast_note_comment_list_view);
		// The telecast's detail screen loads its 2 comments after it starts.
		waitFor(() -> count(comments) == 2);
		assertEquals("No change to the rate.", text(row(comments, 1), R.id.item_telecaset_note_tv));

		main.findViewById(R.id.telecast_header_announcer_btn).performClick();
		// The header button opens the telecaster list.
		assertEquals(TelecasterActivity_.class.getName(), nextStarted(main).getComponent().getClassName());
	}
}
