/*
 * Checks the conversation list on the friends tab of the main screen: ordering by newest message,
 * nicknames, per-row and total unread counts, and opening a chat. The static friendsTab helper
 * builds the main activity, selects the friends tab and returns the view of the
 * FCircleMainFragment. It is shared with ContactsTest, which passes a one-element array so the
 * built activity can be read back through that array.
 */
package net.torletor.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.friendcircle.activity.ChatActivity;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.fragment.latest.FCircleMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationsTest extends FriendsTestSupport {

	/** Signs the user in and opens the friends tab of the main screen. */
	static View friendsTab(MainActivity[] main) {
		// The activity goes into the caller's array because the return value is taken by the
		// fragment view.
		main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioGroup) main[0].findViewById(R.id.main_tab_radio_group)).check(R.id.menu_fans);
		waitFor(() -> true);
		// Idling the main looper lets the fragment change triggered by the tab check take effect
		// before the fragments are searched.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		for (Fragment f : main[0].getSupportFragmentManager().getFragments()) {
			if (f instanceof FCircleMainFragment) {
				return f.getView();
			}
		}
		// Reached when no FCircleMainFragment is attached after the tab switch.
		throw new AssertionError("no friends tab");
	}

	@Test
	public void conversationsShowNewestFirstWithNamesAndUnreadCountsAndOpenTheChat() throws Exception {
		signIn(BOB, "Bob");
		// BOB sends one message, so ALICE will have 1 unread message from him.
		send(ALICE, "hello from Bob");
		// The short pause gives CAROL's messages a later send time than BOB's, which puts CAROL's
		// conversation first.
		Thread.sleep(5);
		signIn(CAROL, "Carol");
		send(ALICE, "hi from Carol");
		send(ALICE, "second");
		signIn(ALICE, "Alice");

		MainActivity[] main = new MainActivity[1];
		View tab = friendsTab(main);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.v_tab0).getVisibility());
		ListView list = (ListView) tab.findViewById(R.id.list);
		// Waits until both rows are present and BOB's row is second, so the ordering has settled
		// before rows are read.
		waitFor(() -> count(list) == 2 && "Bob".equals(((TextView) row(list, 1).findViewById(R.id.name)).getText().toString()));
		View carol = row(list, 0);
		assertEquals("Carol", ((TextView) carol.findViewById(R.id.name)).getText().toString());
		// CAROL sent two messages, so her row shows 2 and her last text, "second".
		assertEquals("2", ((TextView) carol.findViewById(R.id.unread_msg_number)).getText().toString());
		assertEquals("second", ((TextView) carol.findViewById(R.id.message)).getText().toString());
		assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.unread_msg_number)).getText().toString());
		// The menu badge sums the unread counts: 2 from CAROL plus 1 from BOB gives 3.
		assertEquals("3", ((TextView) main[0].getMenuFragment().getView().findViewById(R.id.unread_msg_number)).getText().toString());

		clickRow(list, 1);
		android.content.Intent chat = nextStarted(main[0]);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(BOB, chat.getStringExtra("userId"));
		// The chat intent carries both the id and a serialized UserMinInfo holding the nickname.
		assertEquals("Bob", ((UserMinInfo) chat.getSerializableExtra("userMinInfo")).getNickname());
		start(chat);
		// Starting the chat with BOB clears only his unread count; CAROL's 2 stays.
		assertEquals(0, conversation(BOB).getUnreadMsgCount());
		assertTrue(conversation(CAROL).getUnreadMsgCount() == 2);

		// Switching to another inner tab shows that tab's indicator and hides the conversations
		// one.
		tab.findViewById(R.id.rl_tab2).performClick();
		assertEquals(View.VISIBLE, tab.findViewById(R.id.v_tab2).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.v_tab0).getVisibility());
	}
}
