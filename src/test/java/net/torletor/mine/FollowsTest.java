/*
 * Tests the follow lists reached from the me tab: the users one follows, unfollowing one, asking a
 * followed user to be a friend, the fans list, and the user's own posts with their pictures. Each
 * test sets up follows directly in the test server's store, then logs in and opens the main screen
 * through openAs, so the lists reflect that state. Row menus are popups read from the activity's
 * menuWindow field.
 */
package net.torletor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.ImagePagerActivity;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.mine.activity.cares.FriendCircleActivity_;
import net.torletor.mine.activity.cares.FriendCircleDetailActivity_;
import net.torletor.mine.activity.cares.MyCareFriendListActvitity_;
import net.torletor.mine.activity.cares.MyFollowsActvitity_;
import net.torletor.mine.model.MyCareInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowsTest extends MineTestSupport {

	static MainActivity openAs(String userId) {
		logIn(userId);
		return startMain();
	}

	@Test
	public void followsAreListedAndOneIsUnfollowed() throws Exception {
		String me = newUser("Erin", 0);
		// A fresh user follows Bob and then Carol, so the list has exactly two rows with Carol
		// second.
		server.store().follow(me, BOB);
		server.store().follow(me, CAROL);
		MainActivity main = openAs(me);
		openMeTab(main).findViewById(R.id.showCareList).performClick();
		MyCareFriendListActvitity_ follows = follow(main);
		ListView list = ((PullToRefreshListView) follows.findViewById(R.id.pageList)).getRefreshableView();
		assertEquals(2, count(list));
		assertEquals(CAROL, ((MyCareInfoBean) rows(list).getItem(1)).user_id);

		row(list, 1).findViewById(R.id.care_item_more_choose).performClick();
		PopupWindow menu = field(follows, "menuWindow");
		menu.getContentView().findViewById(R.id.unCareAction).performClick();
		// Unfollowing Carol removes her row and leaves Bob as the store's only follow.
		waitFor(() -> count(list) == 1);
		assertEquals(BOB, ((MyCareInfoBean) rows(list).getItem(0)).user_id);
		assertEquals(java.util.Arrays.asList(BOB), server.store().followIds(me));
	}

	@Test
	public void aFollowedUserIsAskedToBeAFriend() throws Exception {
		String me = newUser("Finn", 0);
		server.store().follow(me, BOB);
		signIn(me, "Finn");
		MainActivity main = openAs(me);
		openMeTab(main).findViewById(R.id.showCareList).performClick();
		MyCareFriendListActvitity_ follows = follow(main);
		ListView list = ((PullToRefreshListView) follows.findViewById(R.id.pageList)).getRefreshableView();
		row(list, 0).findViewById(R.id.care_item_more_choose).performClick();
		((PopupWindow) field(follows, "menuWindow")).getContentView().findViewById(R.id.financeTalkAction).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// Bob then signs in to chat and accepts, after which the new user is among the contacts.
		signIn(BOB, "Bob");
		EMChatManager.getInstance().acceptInvitation(me);
		assertTrue(EMContactManager.getInstance().getContactUserNames().contains(me));
	}

	@Test
	public void fansAreListedAndAnAvatarOpensThePersonalPage() throws Exception {
		String me = newUser("Gail", 0);
		// Bob follows the new user, so she has one fan.
		server.store().follow(BOB, me);
		MainActivity main = openAs(me);
		openMeTab(main).findViewById(R.id.showFeishiList).performClick();
		MyFollowsActvitity_ fans = follow(main);
		ListView list = ((PullToRefreshListView) fans.findViewById(R.id.pageList)).getRefreshableView();
		assertEquals(1, count(list));
		// Tapping the avatar opens that fan's personal page.
		row(list, 0).findViewById(R.id.my_follow_image).performClick();
		Intent page = nextStarted(fans);
		assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
	}

	@Test
	public void myPostsOpenOnePostAndItsPicture() throws Exception {
		MainActivity main = openAs(ALICE);
		openMeTab(main).findViewById(R.id.viewMyfTextView).performClick();
		FriendCircleActivity_ posts = follow(main);
		ListView list = (ListView) posts.findViewById(R.id.noteListView);
		// The row is found by the post's text, the last match winning; with no match index stays
		// -1.
		int index = -1;
		for (int i = 0; i < count(list); i++) {
			if (visibleTexts(row(list, i)).contains("Bond yields look steady this week.")) {
				index = i;
			}
		}
		row(list, index).findViewById(R.id.container).performClick();
		FriendCircleDetailActivity_ post = follow(posts);
		ListView content = (ListView) post.findViewById(R.id.contentView);
		// Of the detail's three entries, item 2 is clicked and opens the image viewer.
		assertEquals(3, content.getAdapter().getCount());
		content.performItemClick(content.getAdapter().getView(2, null, content), 2, 2);
		Intent viewer = nextStarted(post);
		assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
		List<String> urls = viewer.getStringArrayListExtra("image_urls");
		// The viewer gets the picture urls, pointing at the test server, and starts at index 1,
		// which is p2.png.
		assertEquals(server.url() + "/files/mine/p2.png", urls.get(1));
		assertEquals(1, viewer.getIntExtra("image_index", -1));
		// Opening the detail leaves the post list open.
		assertFalse(posts.isFinishing());
	}
}
