/*
 * Exercises one-to-one chat: sending text with expressions, pictures and voice, paging older
 * messages, and the long-press menu's copy, delete and forward actions. Users are switched through
 * the base class's signIn, so a message's arrival is checked by signing in as the other party and
 * reading that conversation. Screens started by the chat are taken from their intents and then
 * either launched or answered by feeding a result back to the chat, as the menu or picker would.
 */
package net.torletor.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import net.torletor.R;
import net.torletor.base.view.MessageDialog;
import net.torletor.friendcircle.activity.ChatActivity;
import net.torletor.friendcircle.activity.ContextMenuActivity;
import net.torletor.friendcircle.activity.ForwardMessageActivity;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.news.model.PictureItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends FriendsTestSupport {

	/**
	 * The peer's id goes in twice, as the userId extra and inside the user record that also
	 * carries the nickname; chatType is 1.
	 */
	static ChatActivity openChat(String userId, String nickname) throws Exception {
		UserMinInfo user = new UserMinInfo();
		user.setUser_id(userId);
		user.setNickname(nickname);
		return start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", userId)
				.putExtra("chatType", 1).putExtra("userMinInfo", user));
	}

	/**
	 * Writes a 40 by 30 PNG into the app's files directory; the nanoTime suffix gives each call
	 * its own file, so several pictures can be picked together.
	 */
	static File picture() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + System.nanoTime() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/**
	 * Sends one touch at x 5 with down and event time both set to now; a held press is two such
	 * calls with a pause between.
	 */
	static void touch(View view, int action, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0));
	}

	@Test
	public void sendsTextWithExpressionsPicturesAndVoiceButNoEmptyText() throws Exception {
		signIn(ALICE, "Alice");
		ChatActivity chat = openChat(BOB, "Bob");
		EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
		input.setText("hi ");
		GridView expressions = (GridView) ((android.view.ViewGroup) ((android.support.v4.view.ViewPager) chat
				.findViewById(R.id.expression_view_pager)).getAdapter().instantiateItem(
						(android.view.ViewGroup) chat.findViewById(R.id.expression_view_pager), 0)).findViewById(R.id.gv_expression);
		// Tapping the first cell appends its expression to the typed text, which is then sent as
		// hi ee_1.
		clickRow(expressions, 0);
		chat.findViewById(R.id.btn_send).performClick();
		waitFor(() -> conversation(BOB).getAllMsgCount() == 1 && conversation(BOB).getLastMessage().status == EMMessage.Status.SUCCESS);
		assertEquals("hi ee_1", ((TextMessageBody) conversation(BOB).getLastMessage().getBody()).getMessage());
		assertEquals("", input.getText().toString());
		// With the input cleared by the first send, a second send adds nothing and the count stays
		// at one.
		chat.findViewById(R.id.btn_send).performClick();
		assertEquals(1, conversation(BOB).getAllMsgCount());

		chat.findViewById(R.id.btn_picture).performClick();
		Intent pick = nextStarted(chat);
		ArrayList<PictureItem> pictures = new ArrayList<PictureItem>();
		pictures.add(new PictureItem(picture().getAbsolutePath()));
		// The picker's result is returned straight to the chat, as the picture screen would on OK.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectPictureList", pictures));
		assertEquals(EMMessage.Type.IMAGE, conversation(BOB).getLastMessage().getType());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		chat.setModeVoice(chat.findViewById(R.id.btn_text_keyboard));
		View talk = chat.findViewById(R.id.btn_press_to_speak);
		touch(talk, MotionEvent.ACTION_DOWN, 5);
		// The press is held for 1200 ms of real time, so the reported length can reach at least
		// one second.
		Thread.sleep(1200);
		touch(talk, MotionEvent.ACTION_UP, 5);
		EMMessage voice = conversation(BOB).getLastMessage();
		assertEquals(EMMessage.Type.VOICE, voice.getType());
		long wav = new File(((VoiceMessageBody) voice.getBody()).getLocalUrl()).length();
		// A WAV header takes 44 bytes, so a longer file holds recorded samples; for a length of 1
		// the bound below is 44 + 16000 * 2 = 32044 bytes.
		assertTrue(wav > 44);
		assertTrue(((VoiceMessageBody) voice.getBody()).getLength() >= 1);
		// 16-bit samples at 8000 a second, for no longer than the recording lasted.
		assertTrue(String.valueOf(wav), wav <= 44 + 16000 * (((VoiceMessageBody) voice.getBody()).getLength() + 1));

		waitFor(() -> conversation(BOB).getLastMessage().status == EMMessage.Status.SUCCESS);
		// Signed in as the receiver, text, image and voice make three messages, none read yet.
		signIn(BOB, "Bob");
		assertEquals(3, conversation(ALICE).getAllMsgCount());
		assertEquals(3, conversation(ALICE).getUnreadMsgCount());
	}

	@Test
	public void loadsOlderMessagesAndCopiesDeletesAndForwardsThroughTheMenu() throws Exception {
		signIn(CAROL, "Carol");
		// The invitation made while signed in as CAROL is accepted below, once ALICE is signed in.
		EMContactManager.getInstance().addContact(ALICE, "hello");
		signIn(BOB, "Bob");
		// BOB sends m0 to m24, so m24 is the newest message.
		for (int i = 0; i < 25; i++) {
			send(ALICE, "m" + i);
		}
		signIn(ALICE, "Alice");
		EMChatManager.getInstance().acceptInvitation(CAROL);
		waitFor(() -> DemoHelper.getInstance().getContactList().containsKey(CAROL));

		ChatActivity chat = openChat(BOB, "Bob");
		ListView list = chat.getMessageList();
		// Only 21 of the 25 are shown at first; the refresh callback, read from
		// SwipeRefreshLayout's private field, adds the four older ones.
		assertEquals(21, count(list));
		SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(chat.findViewById(R.id.chat_swipe_layout), "mListener");
		refresh.onRefresh();
		assertEquals(25, count(list));

		// Row 24 is the newest, m24; its long press starts the menu screen.
		row(list, 24).findViewById(R.id.bubble).performLongClick();
		Intent menuIntent = nextStarted(chat);
		assertEquals(ContextMenuActivity.class.getName(), menuIntent.getComponent().getClassName());
		ContextMenuActivity menu = start(menuIntent);
		// copy runs the menu's copy action; its result code and intent are then handed back to the
		// chat, which puts m24 on the clipboard.
		menu.copy(null);
		shadowOf(chat).receiveResult(menuIntent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("m24", clipboard.getText().toString());

		// Result code 2 with position 0 targets the oldest message, m0; clicking the dialog's
		// dialog_cancel button then removes it from the list and the conversation.
		shadowOf(chat).receiveResult(menuIntent, 2, new Intent().putExtra("position", 0));
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_cancel).performClick();
		assertEquals(24, count(list));
		assertEquals(24, conversation(BOB).getAllMsgCount());
		// With m0 gone, m1 sits at index 0 and m24 has moved from 24 to 23.
		assertEquals("m1", ((TextMessageBody) conversation(BOB).getMessage(0).getBody()).getMessage());

		// Result code 3 forwards; position 23 now points at m24.
		shadowOf(chat).receiveResult(menuIntent, 3, new Intent().putExtra("position", 23));
		ForwardMessageActivity forward = start(nextStarted(chat));
		clickRow((ListView) forward.findViewById(R.id.list), 0);
		// The first row of the forward list leads to CAROL, as the next assertion checks.
		Intent toCarol = nextStarted(forward);
		assertEquals(CAROL, toCarol.getStringExtra("userId"));
		start(toCarol);
		waitFor(() -> conversation(CAROL) != null && conversation(CAROL).getAllMsgCount() == 1);
		assertEquals("m24", ((TextMessageBody) conversation(CAROL).getLastMessage().getBody()).getMessage());

		chat.findViewById(R.id.btn_picture).performClick();
		ArrayList<PictureItem> pictures = new ArrayList<PictureItem>();
		pictures.add(new PictureItem(picture().getAbsolutePath()));
		// The new picture lands at index 24, after the 24 messages left, which is the position
		// forwarded next.
		shadowOf(chat).receiveResult(nextStarted(chat), Activity.RESULT_OK, new Intent().putExtra("selectPictureList", pictures));
		shadowOf(chat).receiveResult(menuIntent, 3, new Intent().putExtra("position", 24));
		forward = start(nextStarted(chat));
		clickRow((ListView) forward.findViewById(R.id.list), 0);
		start(nextStarted(forward));
		// CAROL's conversation now holds the forwarded text and the forwarded image.
		waitFor(() -> conversation(CAROL).getAllMsgCount() == 2);
		assertEquals(EMMessage.Type.IMAGE, conversation(CAROL).getLastMessage().getType());
	}
}
