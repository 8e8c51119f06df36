/*
 * Covers discussion topics tied to a country: writing a new one, viewing a topic's replies and its
 * share dialog, and replying. openPost opens a topic written by user id 10002, while the base
 * class signs in 10001, so the viewer isn't the author. Results are checked on screen and, for a
 * new topic, in the test server's store.
 */
package net.torletor.countrydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import backend.CountryDataRoutes;

import net.torletor.R;
import net.torletor.base.model.HotPostInfo;
import net.torletor.countrydata.activity.AddNewHotPostActivity_;
import net.torletor.countrydata.activity.AddNewPostReplaytActivity_;
import net.torletor.countrydata.activity.PostDetailInfoActivity_;
import net.torletor.countrydata.fragment.HotXieFragment;
import net.torletor.countrydata.model.ReplyHotPostInfo;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicTest extends CountryDataTestSupport {

	/**
	 * topicId picks which topic the backend answers for; the country name travels under the
	 * currencyInfo extra.
	 */
	static PostDetailInfoActivity_ openPost(String topicId, String text) {
		HotPostInfo post = new HotPostInfo();
		post.topic_id = topicId;
		post.user_id = "10002";
		post.nickname = "Bob";
		post.full_text = text;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailInfoActivity_.class).putExtra("post", post)
				.putExtra("currencyInfo", "United States");
		return launch(PostDetailInfoActivity_.class, intent);
	}

	@Test
	public void postsATopicAndRefusesAnEmptyOne() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNewHotPostActivity_.class).putExtra("info", "China");
		AddNewHotPostActivity_ screen = launch(AddNewHotPostActivity_.class, intent);
		((EditText) screen.findViewById(R.id.content)).setText("   ");
		// Whitespace alone counts as empty: the screen shows the empty-content toast and stays
		// open.
		screen.findViewById(R.id.head_right_btn).performClick();
		assertEquals(screen.getString(R.string.add_new_hot_content_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		((EditText) screen.findViewById(R.id.content)).setText("Rates will stay where they are");
		screen.findViewById(R.id.head_right_btn).performClick();
		waitFor(() -> screen.isFinishing());
		// The store is read only after the screen has finished; the new topic must come first
		// under its tag and carry the id signed in by the base class.
		List<Map<String, Object>> topics = CountryDataRoutes.topicsByTag(server.store(), "China");
		assertEquals("Rates will stay where they are", topics.get(0).get("full_text"));
		assertEquals("10001", topics.get(0).get("user_id"));
	}

	@Test
	public void topicShowsItsRepliesAndShares() {
		PostDetailInfoActivity_ detail = openPost("501", "Will the jobs report change the rate outlook?");
		assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("Will the jobs report change the rate outlook?"));
		// The replies page is found by its fragment type through the detail test's helpers.
		final ListView replies = CountryDetailTest.list(CountryDetailTest.page(detail, HotXieFragment.class));
		waitFor(() -> count(replies) == 1);
		ReplyHotPostInfo first = (ReplyHotPostInfo) rows(replies).getItem(0);
		assertEquals("Claims rose, so I doubt it.", first.comment);
		ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
		// The second tab's title is the post_detail_nav format filled with the reply count, here
		// 1.
		assertEquals(String.format(detail.getResources().getStringArray(R.array.post_detail_nav)[1], count(replies)),
				pager.getAdapter().getPageTitle(1));

		detail.findViewById(R.id.share_btn).performClick();
		// Sharing shows a dialog rather than starting another screen.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aReplyIsSentAndListedUnderTheTopic() throws Exception {
		PostDetailInfoActivity_ detail = openPost("502", "Services look stronger than factories this autumn.");
		final ListView replies = CountryDetailTest.list(CountryDetailTest.page(detail, HotXieFragment.class));
		// Topic 502 has no replies, and an empty list can't be waited for, so 500 ms pass before
		// the count of zero is checked.
		pass(500);
		assertEquals(0, count(replies));
		detail.findViewById(R.id.comment_btn).performClick();
		// The comment button's started intent is launched as the reply screen.
		AddNewPostReplaytActivity_ reply = launch(nextStarted(detail));
		// Sending without text shows the empty tip and the screen stays.
		reply.findViewById(R.id.head_right_btn).performClick();
		assertEquals(reply.getString(R.string.add_new_hot_post_replay_empty_tip), ShadowToast.getTextOfLatestToast());

		((EditText) reply.findViewById(R.id.content)).setText("Agreed, the surveys say so.");
		reply.findViewById(R.id.head_right_btn).performClick();
		// Both must hold: the reply screen has closed and the topic's list has refreshed to show
		// the new reply.
		waitFor(() -> reply.isFinishing() && count(replies) == 1);
		assertEquals("Agreed, the surveys say so.", ((ReplyHotPostInfo) rows(replies).getItem(0)).comment);
	}
}
