/*
 * Tests the friends-circle feed and its posts against the test server: twenty-post pages, filters
 * for one's own or followed posts, loading more after a lost connection, and publishing with up to
 * nine photos. It also covers likes, comments, replies, deletion by the writer, and personal pages
 * with following. Data is set up through FriendCircleHttpUtil calls made while the wanted user is
 * signed in. Results are checked on screen and by reading the feed back through the same helper.
 * Private fields, such as the fragment's page listener and popup and the publish screen's busy
 * flag, are reached with ReflectionHelpers.
 */
package net.torletor.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.ImagePagerActivity;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.http.HttpUtils;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.friendcircle.activity.ChoosePhotoWayActivity;
import net.torletor.friendcircle.activity.latest.FCircleDetailActivity;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.friendcircle.activity.latest.PublishFCircleActivity;
import net.torletor.friendcircle.domain.FriendCircleContentInfoData;
import net.torletor.friendcircle.fragment.latest.FCircleFragment;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.news.model.PictureItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CircleTest extends FriendsTestSupport {
	/**
	 * Feed endpoint handed to the HTTP helper; feed asks it for page 1 for a given user.
	 */
	static final String FEED = "http://service.example/service/index.php/article/f_circle/get_all_f_circle";

	static List<FriendCircleContentInfoData> feed(String userId) {
		HttpBaseResult<List<FriendCircleContentInfoData>> result = FriendCircleHttpUtil.getFriendCicleList(FEED, userId, "1");
		// Returns the data of page 1 as given; callers treat index 0 as the newest post.
		return result.getData();
	}

	/**
	 * Reads the tip_msg label of the latest toast's custom view, or returns null when no toast has
	 * been shown; a toast without that label would throw.
	 */
	static String tip() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tip_msg)).getText().toString();
	}

	static ArrayList<PictureItem> pictures(int n) throws Exception {
		ArrayList<PictureItem> list = new ArrayList<PictureItem>();
		for (int i = 0; i < n; i++) {
			// Each entry is a separate PNG file from ChatTest.picture.
			list.add(new PictureItem(ChatTest.picture().getAbsolutePath()));
		}
		return list;
	}

	/**
	 * Fills the publish screen's picture slots by answering its picker intent; the first slot must
	 * open the photo chooser with a limit of nine.
	 */
	static PublishFCircleActivity withPictures(ArrayList<PictureItem> pictures) {
		PublishFCircleActivity publish = start(PublishFCircleActivity.class);
		publish.findViewById(R.id.rl_upload0).performClick();
		Intent pick = nextStarted(publish);
		assertEquals(ChoosePhotoWayActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(9, pick.getIntExtra("maxSelectNum", 0));
		shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectPictureList", pictures));
		return publish;
	}


	/**
	 * Joins the visible texts with | so a contains check can find a phrase anywhere in the view
	 * tree.
	 */
	static String texts(View view) {
		return String.join("|", visibleTexts(view));
	}

	/** Opens the friends tab's feed and waits for its first page of 20. */
	static ListView openFeed(MainActivity[] main) {
		ConversationsTest.friendsTab(main).findViewById(R.id.rl_tab2).performClick();
		waitFor(() -> main[0].findViewById(R.id.pl_list) != null);
		ListView list = (ListView) main[0].findViewById(R.id.pl_list);
		waitFor(() -> count(list) == 20);
		return list;
	}

	@Test
	public void theFeedShowsAllMineAndFollowedPostsTwentyAPage() throws Exception {
		signIn(CAROL, "Carol");
		for (int i = 0; i < 21; i++) {
			// CAROL's 21 notes overflow the first page of twenty; status code 0 marks each as
			// stored.
			assertEquals(0, FriendCircleHttpUtil.getSingleton().publishFriendCircle(CAROL, "Carol's note " + i).getStatus_code());
		}
		signIn(ALICE, "Alice");
		// The expected count after one load-more is page 2's size plus the 20 of page 1, read from
		// the server before the screen opens.
		int all = FriendCircleHttpUtil.getFriendCicleList(FEED, ALICE, "2").getData().size() + 20;
		MainActivity[] main = new MainActivity[1];
		ListView list = openFeed(main);
		// Notes come newest first, so note 20, the last published, heads the list.
		assertEquals("Carol's note 20", ((TextView) row(list, 0).findViewById(R.id.tv_fcircle_content)).getText().toString());
		FCircleFragment circle = child(main[0].getSupportFragmentManager().getFragments(), FCircleFragment.class);
		// This is the listener the list calls on its gestures; calling it directly loads the next
		// page or reloads the first.
		PageListViewListener pages = ReflectionHelpers.getField(circle, "pageListViewListener");
		pages.onLoadMore();
		waitFor(() -> count(list) == all);
		pages.onRefresh();
		waitFor(() -> count(list) == 20);

		main[0].findViewById(R.id.iv_select).performClick();
		PopupWindow popup = ReflectionHelpers.getField(circle, "popupWindow");
		// The first filter keeps only the signed-in user's own posts, fewer than a page here, and
		// every row must carry ALICE's id.
		popup.getContentView().findViewById(R.id.ll_select1).performClick();
		waitFor(() -> count(list) < 20);
		for (int i = 0; i < count(list); i++) {
			assertEquals(ALICE, ((FriendCircleContentInfoData) rows(list).getItem(i)).getUser_id());
		}
		// Following CAROL before choosing the second filter fills a page with her notes, newest
		// first.
		FriendCircleHttpUtil.getSingleton().addRelation(ALICE, CAROL);
		popup.getContentView().findViewById(R.id.ll_select2).performClick();
		waitFor(() -> count(list) == 20 && CAROL.equals(((FriendCircleContentInfoData) rows(list).getItem(0)).getUser_id()));
	}

	@Test
	public void aLoadMoreTriedOfflineLoadsTheNextPageOnceOnline() throws Exception {
		signIn(BOB, "Bob");
		for (int i = 0; i < 21; i++) {
			FriendCircleHttpUtil.getSingleton().publishFriendCircle(BOB, "Bob's note " + i);
		}
		signIn(ALICE, "Alice");
		int all = FriendCircleHttpUtil.getFriendCicleList(FEED, ALICE, "2").getData().size() + 20;
		MainActivity[] main = new MainActivity[1];
		ListView list = openFeed(main);
		FCircleFragment circle = child(main[0].getSupportFragmentManager().getFragments(), FCircleFragment.class);
		PageListViewListener pages = ReflectionHelpers.getField(circle, "pageListViewListener");
		ConnectivityManager connectivity = (ConnectivityManager) main[0].getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// With no active network the first load-more runs offline; the network is back before the
		// second call.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		pages.onLoadMore();
		shadowOf(connectivity).setActiveNetworkInfo(online);
		pages.onLoadMore();
		// The count must be page 1 plus page 2 exactly, so the offline attempt may neither skip
		// nor add a page.
		waitFor(() -> count(list) == all);
	}

	@Test
	public void aPostWithPhotosIsUploadedAndPublishedButAnEmptyOneIsRefused() throws Exception {
		signIn(ALICE, "Alice");
		PublishFCircleActivity empty = start(PublishFCircleActivity.class);
		empty.findViewById(R.id.title_btn_right).performClick();
		assertEquals(empty.getString(R.string.publish_failed_because_is_empty), ShadowToast.getTextOfLatestToast());

		PublishFCircleActivity publish = withPictures(pictures(2));
		// Two pictures fill slots 0 and 1, slot 2 is shown for the next one, and slot 3 stays
		// hidden.
		assertEquals(View.VISIBLE, publish.findViewById(R.id.rl_upload2).getVisibility());
		assertEquals(View.GONE, publish.findViewById(R.id.rl_upload3).getVisibility());
		((EditText) publish.findViewById(R.id.et_content)).setText("A sunny day at the desk");
		publish.findViewById(R.id.title_btn_right).performClick();
		// The outcome is shown in a dialog, so its whole view tree is searched for the success
		// text.
		waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(publish.getString(R.string.fcircle_publish_success)));
		FriendCircleContentInfoData post = feed(ALICE).get(0);
		assertEquals("A sunny day at the desk", post.getFull_text());
		// The post must list both photos; the second URL is fetched to show the upload is served.
		assertEquals(2, post.getImg_num());
		assertTrue(HttpUtils.instance().executeGet(post.getImg_list().get(1), null).length() > 0);
	}

	@Test
	public void nineAreTheLimitAndAFailedUploadIsReported() throws Exception {
		signIn(ALICE, "Alice");
		PublishFCircleActivity full = withPictures(pictures(9));
		// With nine pictures every slot is filled, so clicking slot 8 opens the image pager rather
		// than the chooser.
		full.findViewById(R.id.rl_upload8).performClick();
		assertEquals(ImagePagerActivity.class.getName(), startedClass(full));

		ArrayList<PictureItem> unreadable = new ArrayList<PictureItem>();
		// The files directory is a directory, not an image, so its upload fails.
		unreadable.add(new PictureItem(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath()));
		PublishFCircleActivity publish = withPictures(unreadable);
		((EditText) publish.findViewById(R.id.et_content)).setText("This one will not make it");
		publish.findViewById(R.id.title_btn_right).performClick();
		waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(publish.getString(R.string.fcircle_publish_failed)));
		// After the failure the busy flag must be cleared, so publishing can be tried again.
		assertFalse((Boolean) ReflectionHelpers.getField(publish, "isPublishing"));
		// The failed post must not show up as the newest in the feed.
		assertFalse("This one will not make it".equals(feed(ALICE).get(0).getFull_text()));
	}

	@Test
	public void aPostIsLikedOnceCommentedAnsweredAndRemovedByItsWriter() throws Exception {
		signIn(ALICE, "Alice");
		FriendCircleHttpUtil.getSingleton().publishFriendCircle(ALICE, "Rates are on hold");
		FriendCircleContentInfoData post = feed(ALICE).get(0);
		signIn(BOB, "Bob");
		FCircleDetailActivity detail = start(new Intent(RuntimeEnvironment.getApplication(), FCircleDetailActivity.class).putExtra("data", post));
		// The other user opens ALICE's post, and the title's right button stays invisible; ALICE
		// uses that button for deletion below.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.title_btn_right).getVisibility());
		detail.findViewById(R.id.good_iv).performClick();
		// A like raises the count shown on the like button to 1.
		waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.good_iv)).getText().toString()));
		detail.findViewById(R.id.good_iv).performClick();
		// A second like from the same user isn't counted and brings this tip instead.
		waitFor(() -> "You already like this post".equals(tip()));
		detail.findViewById(R.id.chat_iv).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
		((EditText) detail.findViewById(R.id.et_comment)).setText("Agreed");
		detail.findViewById(R.id.tv_send).performClick();
		ListView comments = (ListView) detail.findViewById(R.id.lv_comment);
		waitFor(() -> count(comments) == 1);

		signIn(ALICE, "Alice");
		FCircleDetailActivity own = start(new Intent(RuntimeEnvironment.getApplication(), FCircleDetailActivity.class).putExtra("data", post));
		ListView list = (ListView) own.findViewById(R.id.lv_comment);
		waitFor(() -> count(list) == 1);
		row(list, 0).findViewById(R.id.item_comment_tv_reply).performClick();
		// Tapping reply on a comment sets a hint made of fixed text followed by the commenter's
		// nickname.
		assertEquals("回复Bob", ((EditText) own.findViewById(R.id.et_comment)).getHint().toString());
		((EditText) own.findViewById(R.id.et_comment)).setText("Thanks");
		own.findViewById(R.id.tv_send).performClick();
		waitFor(() -> count(list) == 2);

		own.findViewById(R.id.title_btn_right).performClick();
		// The confirmation dialog's dialog_cancel button deletes the post, after which the screen
		// finishes.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		waitFor(() -> own.isFinishing());
		// The deleted post must no longer be the writer's newest.
		assertFalse(post.getF_circle_id().equals(feed(ALICE).get(0).getF_circle_id()));
	}

	@Test
	public void aPersonalPageShowsTheProfileAndPostsAndKeepsTheFollowState() throws Exception {
		signIn(CAROL, "Carol");
		FriendCircleHttpUtil.getSingleton().publishFriendCircle(CAROL, "Carol writes");
		signIn(ALICE, "Alice");
		// Removing the relation first makes the page start unfollowed with no fans.
		FriendCircleHttpUtil.getSingleton().removeRelation(ALICE, CAROL);
		PersonalPageActivity page = start(new Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity.class).putExtra("third_uid", CAROL));
		waitFor(() -> "Carol".equals(((TextView) page.findViewById(R.id.tv_nick)).getText().toString()));
		assertEquals("0", ((TextView) page.findViewById(R.id.tv_fans)).getText().toString());
		ListView posts = (ListView) page.findViewById(R.id.lv_circle);
		waitFor(() -> count(posts) == 1);
		assertEquals("Carol writes", ((TextView) row(posts, 0).findViewById(R.id.tvcontent)).getText().toString());
		clickRow(posts, 0);
		// Clicking a post row starts its detail screen.
		assertEquals(FCircleDetailActivity.class.getName(), startedClass(page));

		page.findViewById(R.id.iv_addattend).performClick();
		waitFor(() -> "取消关注".equals(((TextView) page.findViewById(R.id.tv_addattend)).getText().toString()));
		PersonalPageActivity again = start(new Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity.class).putExtra("third_uid", CAROL));
		// A fresh page for the same user shows the followed label at once and one fan after
		// loading.
		assertEquals("取消关注", ((TextView) again.findViewById(R.id.tv_addattend)).getText().toString());
		waitFor(() -> "1".equals(((TextView) again.findViewById(R.id.tv_fans)).getText().toString()));
		again.findViewById(R.id.iv_addattend).performClick();
		// Clicking again unfollows, and the server's care list for ALICE must no longer hold
		// CAROL.
		waitFor(() -> "关注".equals(((TextView) again.findViewById(R.id.tv_addattend)).getText().toString()));
		assertTrue(FriendCircleHttpUtil.getSingleton().getCareList(ALICE).getData().getFollow_json().stream()
				.noneMatch(u -> CAROL.equals(u.getUser_id())));
		// Clicking ll_addattend follows again, checked on the label and in the care list.
		again.findViewById(R.id.ll_addattend).performClick();
		waitFor(() -> "取消关注".equals(((TextView) again.findViewById(R.id.tv_addattend)).getText().toString()));
		assertTrue(FriendCircleHttpUtil.getSingleton().getCareList(ALICE).getData().getFollow_json().stream()
				.anyMatch(u -> CAROL.equals(u.getUser_id())));
	}
}
