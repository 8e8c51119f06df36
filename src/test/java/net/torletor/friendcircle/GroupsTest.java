/*
 * Walks a group through its life in GroupDetailActivity and the screens around it: creation from
 * picked contacts, renaming, muting, adding a member, a member leaving and the owner dissolving
 * it. The test switches users with signIn, so each screen shows the group from the current user's
 * point of view. Results that would come back from child screens are fed in by hand with
 * receiveResult.
 */
package net.torletor.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.Arrays;

import net.torletor.R;
import net.torletor.friendcircle.activity.GroupDetailActivity;
import net.torletor.friendcircle.activity.GroupPickContactsActivity;
import net.torletor.friendcircle.activity.GroupsActivity;
import net.torletor.friendcircle.activity.UpdateGroupNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends FriendsTestSupport {

	/**
	 * Opens the detail screen for a group id and waits until the loading dialog, if any, is no
	 * longer showing.
	 */
	static GroupDetailActivity detail(String groupId) throws Exception {
		GroupDetailActivity detail = start(new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("groupId", groupId));
		waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		return detail;
	}

	@Test
	public void theOwnerCreatesRenamesMutesAndFillsAGroupThatAMemberLeavesAndTheOwnerDissolves() throws Exception {
		befriend(BOB, ALICE);
		GroupsActivity groups = start(GroupsActivity.class);
		groups.findViewById(R.id.title_btn_right).performClick();
		Intent create = nextStarted(groups);
		// No groupId in the intent means the pick screen creates a new group instead of adding to
		// an existing one.
		assertNull(create.getStringExtra("groupId"));
		GroupPickContactsActivity pick = start(create);
		ListView contacts = (ListView) pick.findViewById(R.id.group_list_id);
		waitFor(() -> count(contacts) == 1);
		// Populating the items creates child views, so getChildAt(0) returns BOB's row for the
		// click.
		shadowOf(contacts).populateItems();
		contacts.performItemClick(contacts.getChildAt(0), 0, 0);
		pick.findViewById(R.id.title_btn_right).performClick();
		waitFor(() -> pick.isFinishing());
		EMGroup group = EMGroupManager.getInstance().getAllGroups().get(0);
		assertEquals(Arrays.asList(ALICE, BOB), group.getMembers());
		// The name joins the members' nicknames; ALICE's stored nickname is her id because
		// befriend signed her in with it.
		assertEquals("10001、Bob", group.getGroupName());

		groups = start(GroupsActivity.class);
		ListView list = (ListView) groups.findViewById(R.id.list);
		waitFor(() -> count(list) == 1);
		assertEquals(group.getGroupName(), ((TextView) row(list, 0).findViewById(R.id.item_fcircle_group_name)).getText().toString());

		GroupDetailActivity detail = detail(group.getGroupId());
		GridView members = (GridView) detail.findViewById(R.id.group_member_grid_id);
		// Two members give four grid cells, so the grid shows two cells beyond the members; after
		// CAROL joins, three members give five.
		waitFor(() -> members.getAdapter().getCount() == 4);
		// The owner sees the dissolve label; a member sees a different one.
		assertEquals("解散群聊", ((TextView) detail.findViewById(R.id.exit_group_btn)).getText().toString());
		detail.findViewById(R.id.group_name_layout).performClick();
		Intent rename = nextStarted(detail);
		UpdateGroupNameActivity update = start(rename);
		((EditText) update.findViewById(R.id.input_group_name_et)).setText("Desk");
		update.findViewById(R.id.btn_ok).performClick();
		// The rename screen's result is passed back by hand, because no activity result is
		// delivered between screens here.
		shadowOf(detail).receiveResult(rename, Activity.RESULT_OK, shadowOf(update).getResultIntent());
		GroupDetailActivity renamed = detail;
		waitFor(() -> "Desk".equals(((TextView) renamed.findViewById(R.id.group_name)).getText().toString()));
		assertEquals("Desk", group.getGroupName());
		Thread.sleep(500); // the screen drops taps within 500 ms of the last one
		detail.findViewById(R.id.group_switch).performClick();
		waitFor(() -> group.isMsgBlocked());
		waitFor(() -> members.getChildCount() == 4);
		// Cell 2 is the first cell after the two members, and clicking it starts the add-member
		// screen for this group.
		members.getChildAt(2).performClick();
		Intent add = nextStarted(detail);
		assertEquals(group.getGroupId(), add.getStringExtra("groupId"));
		// Stands in for the pick screen's result, adding CAROL under the "newmembers" extra.
		shadowOf(detail).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("newmembers", new String[] { CAROL }));
		waitFor(() -> group.getMembers().size() == 3 && members.getAdapter().getCount() == 5);

		signIn(BOB, "Bob");
		detail = detail(group.getGroupId());
		assertEquals("退出群聊", ((TextView) detail.findViewById(R.id.exit_group_btn)).getText().toString());
		// A member cannot open renaming, since the name row has no click listener.
		assertFalse(detail.findViewById(R.id.group_name_layout).hasOnClickListeners());
		// Under BOB's sign-in the group is not reported as muted, so ALICE's mute does not carry
		// over to him.
		assertFalse(group.isMsgBlocked());
		// A member leaves without a confirm dialog, and afterwards the group is gone from his
		// group manager.
		detail.findViewById(R.id.exit_group_btn).performClick();
		GroupDetailActivity leaving = detail;
		waitFor(() -> leaving.isFinishing());
		assertNull(EMGroupManager.getInstance().getGroup(group.getGroupId()));

		signIn(ALICE, "Alice");
		detail = detail(group.getGroupId());
		detail.findViewById(R.id.exit_group_btn).performClick();
		// The owner must confirm in a dialog before dissolving.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_ok).performClick();
		GroupDetailActivity dissolving = detail;
		waitFor(() -> dissolving.isFinishing());
		assertTrue(EMGroupManager.getInstance().getAllGroups().isEmpty());
	}
}
