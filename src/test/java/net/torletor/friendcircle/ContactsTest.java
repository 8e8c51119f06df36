/*
 * Drives the contacts side of the friends tab under Robolectric with seeded users. One test checks
 * that contacts are sorted under letter headers and that the header items open the requests,
 * groups and follows screens. Another takes a request from a mobile-number search, through the
 * personal page and invite screen, to acceptance, and checks both users' stores. The last checks
 * that a recycled request row resets its accept button. Each test signs users in through
 * FriendsTestSupport, so contact lists and invite messages belong to whoever signed in last.
 */
package net.torletor.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.friendcircle.activity.AddContactActivity;
import net.torletor.friendcircle.activity.ChatActivity;
import net.torletor.friendcircle.activity.FocusUserListActivity;
import net.torletor.friendcircle.activity.GroupsActivity;
import net.torletor.friendcircle.activity.InviteMessageActivity;
import net.torletor.friendcircle.activity.SendInviteMessageActivity;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.friendcircle.adapater.InviteMessageAdapter;
import net.torletor.friendcircle.contact.EaseUserCache;
import net.torletor.friendcircle.contact.InviteMessageRepository;
import net.torletor.friendcircle.domain.InviteMessage;
import net.torletor.friendcircle.domain.InviteMessage.InviteMesageStatus;
import net.torletor.friendcircle.utils.DemoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends FriendsTestSupport {

	@Test
	public void contactsAreListedByLetterAndTheHeaderOpensRequestsGroupsAndFollows() throws Exception {
		// Each befriend call leaves its second user signed in, so ALICE ends up signed in with BOB
		// and CAROL as contacts.
		befriend(CAROL, ALICE);
		befriend(BOB, ALICE);
		MainActivity[] main = new MainActivity[1];
		View tab = ConversationsTest.friendsTab(main);
		tab.findViewById(R.id.rl_tab1).performClick();
		waitFor(() -> main[0].findViewById(R.id.application_item) != null);
		// The request/group/follow items sit in a header view inside the contact ListView, so the
		// list is found two parents up from one of those items.
		ListView list = (ListView) main[0].findViewById(R.id.application_item).getParent().getParent();
		// Two rows, one for each contact; the row helper yields contact rows, so index 0 is BOB
		// under header "B" and index 1 is CAROL.
		waitFor(() -> count(list) == 2);
		assertEquals("B", ((TextView) row(list, 0).findViewById(R.id.header)).getText().toString());
		assertEquals("Bob", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
		assertEquals("Carol", ((TextView) row(list, 1).findViewById(R.id.name)).getText().toString());

		clickRow(list, 1);
		Intent chat = nextStarted(main[0]);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(CAROL, chat.getStringExtra("userId"));
		// Raw adapter position 0 is the header view, not a contact, so clicking it must start no
		// activity.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertNull(nextStarted(main[0]));
		main[0].findViewById(R.id.application_item).performClick();
		assertEquals(InviteMessageActivity.class.getName(), startedClass(main[0]));
		main[0].findViewById(R.id.group_item).performClick();
		assertEquals(GroupsActivity.class.getName(), startedClass(main[0]));
		main[0].findViewById(R.id.focus_item).performClick();
		Intent follows = nextStarted(main[0]);
		assertEquals(FocusUserListActivity.class.getName(), follows.getComponent().getClassName());

		// Opens the follows screen from the intent the header item produced and waits for its list
		// to fill.
		FocusUserListActivity focus = start(follows);
		ListView followed = (ListView) focus.findViewById(R.id.fans_list_view);
		waitFor(() -> count(followed) > 0);
		assertEquals("Bob", ((TextView) row(followed, 0).findViewById(R.id.nickname_tv)).getText().toString());
	}

	@Test
	public void aUserFoundByMobileGetsARequestThatHeAccepts() throws Exception {
		signIn(ALICE, "Alice");
		AddContactActivity search = start(AddContactActivity.class);
		((EditText) search.findViewById(R.id.edit_note)).setText("13800000003");
		search.findViewById(R.id.search).performClick();
		ListView found = (ListView) search.findViewById(R.id.listview_user);
		waitFor(() -> count(found) == 1);
		// Only the start of the name is checked, so the row may show more text after the nickname.
		assertTrue(((TextView) row(found, 0).findViewById(R.id.text_name)).getText().toString().startsWith("Carol"));
		clickRow(found, 0);
		Intent page = nextStarted(search);
		// The personal page is told whose page to show through the "third_uid" extra.
		assertEquals(CAROL, page.getStringExtra("third_uid"));

		PersonalPageActivity carolsPage = start(page);
		carolsPage.findViewById(R.id.ll_addfriend).performClick();
		Intent request = nextStarted(carolsPage);
		assertEquals(SendInviteMessageActivity.class.getName(), request.getComponent().getClassName());
		SendInviteMessageActivity invite = start(request);
		((EditText) invite.findViewById(R.id.input_reason_et)).setText("I am Alice");
		invite.findViewById(R.id.btn_ok).performClick();
		// The invite screen finishes only after it has sent the request, so the wait orders
		// sending before CAROL signs in.
		waitFor(() -> invite.isFinishing());

		signIn(CAROL, "Carol");
		// A new repository is built for each read, so the count reflects the store for whoever is
		// signed in now.
		waitFor(() -> new InviteMessageRepository(null).getUnreadCount() == 1);
		InviteMessageActivity requests = start(InviteMessageActivity.class);
		ListView list = (ListView) requests.findViewById(R.id.invite_message_list_view);
		waitFor(() -> count(list) == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Alice", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("I am Alice", ((TextView) row.findViewById(R.id.subName)).getText().toString());
		// Opening the requests screen marks the request as read, so the unread count drops from 1
		// to 0.
		assertEquals(0, new InviteMessageRepository(null).getUnreadCount());
		Button accept = (Button) row.findViewById(R.id.btn_agree);
		accept.performClick();
		// The accept button is disabled once acceptance goes through, which marks the end of the
		// asynchronous accept.
		waitFor(() -> !accept.isEnabled());
		InviteMessage message = new InviteMessageRepository(null).getInviteMessages().get(0);
		assertEquals(InviteMesageStatus.AGREED, message.getStatus());
		waitFor(() -> DemoHelper.getInstance().getContactList().containsKey(ALICE));

		signIn(ALICE, "Alice");
		waitFor(() -> DemoHelper.getInstance().getContactList().containsKey(CAROL));
		// On the sender's side the same request is stored with status BEAGREED, while CAROL's copy
		// reads AGREED.
		assertEquals(InviteMesageStatus.BEAGREED, new InviteMessageRepository(null).getInviteMessages().get(0).getStatus());
		assertFalse(new InviteMessageRepository(null).getInviteMessages().isEmpty());
		assertTrue(DemoHelper.getInstance().getContactList().get(CAROL).getNick().equals("Carol"));
		// The user cache holds exactly one added username: "[" + CAROL + "]".
		assertEquals("[" + CAROL + "]", new EaseUserCache(null).getAddedUsernames().toString());
	}

	@Test
	public void aPendingRequestOnARowThatShowedAnAcceptedOneOffersAccept() {
		// The activity only serves as a context for the adapter; the list and messages are built
		// by hand.
		InviteMessageActivity requests = start(InviteMessageActivity.class);
		List<InviteMessage> messages = new ArrayList<InviteMessage>();
		// Row 0 holds an already accepted request and row 1 a pending one, so the second getView
		// call recycles a view in its accepted state.
		for (InviteMesageStatus status : new InviteMesageStatus[] { InviteMesageStatus.AGREED, InviteMesageStatus.BEINVITEED }) {
			InviteMessage message = new InviteMessage();
			message.setStatus(status);
			messages.add(message);
		}
		InviteMessageAdapter adapter = new InviteMessageAdapter(requests, messages);
		ListView list = new ListView(requests);
		View row = adapter.getView(0, null, list);
		Button button = (Button) row.findViewById(R.id.btn_agree);
		// as an accept made on this row leaves it
		button.setBackgroundDrawable(null);
		// Passing the old row as convertView makes the adapter rebind the same button, which must
		// come back enabled, labelled Agree and with a background.
		adapter.getView(1, row, list);
		assertTrue(button.isEnabled());
		assertEquals(requests.getString(R.string.Agree), button.getText().toString());
		assertNotNull(button.getBackground());
	}
}
