/*
 * Tests the me tab of the main screen for a logged-in user: the profile and counts it shows,
 * fetching the counts again on resume, picking a header picture, the recommend share sheet, system
 * messages and sending advice. Expected counts are read from the test server's store at the time
 * of the check, since tests sharing it change Alice's follows. Screens opened from the menu are
 * followed from the main activity and driven by tapping their views.
 */
package net.torletor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;

import java.io.File;
import java.io.FileOutputStream;

import net.torletor.R;
import net.torletor.base.activity.ChoosePhoneActivity_;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.mine.activity.AddAdvice2UsActivity_;
import net.torletor.mine.activity.TorletorMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends MineTestSupport {

	@Test
	public void showsTheUserItsCountsAndTheMenu() {
		logIn(ALICE);
		View tab = openMeTab(startMain());
		assertEquals("Alice", ((TextView) tab.findViewById(R.id.userNickname)).getText().toString());
		assertEquals("ID: 10001", ((TextView) tab.findViewById(R.id.userIdAndAlisa)).getText().toString());
		// The counts must match the store's follows and fans of Alice at this moment.
		assertEquals("Following " + server.store().followIds(ALICE).size(), ((TextView) tab.findViewById(R.id.care)).getText().toString());
		assertEquals("Fans " + server.store().fanIds(ALICE).size(), ((TextView) tab.findViewById(R.id.fensi)).getText().toString());
		assertEquals(8, ((ListView) tab.findViewById(R.id.mine_item_list)).getAdapter().getCount());
		// The tab also shows Alice's backend coin balance as text.
		assertTrue(visibleTexts(tab).contains(String.valueOf(backendUser(ALICE).f_coin)));
	}

	@Test
	public void theCountsAreFetchedAgainOnResume() {
		logIn(ALICE);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		TextView care = (TextView) openMeTab(controller.get()).findViewById(R.id.care);
		int before = server.store().followIds(ALICE).size();
		// The tab's first show asks too; a late answer to it would undo the change below.
		settle();
		assertEquals("Following " + before, care.getText().toString());
		// Other tests may have left Alice following Carol: the change is whichever is not the case.
		boolean followed = !server.store().followIds(ALICE).contains(CAROL);
		// Either way the store changes by one follow, so after always differs from before.
		if (followed) {
			server.store().follow(ALICE, CAROL);
		} else {
			server.store().unfollow(ALICE, CAROL);
		}
		int after = server.store().followIds(ALICE).size();
		// The finally block puts Carol's follow back as it was, even if the wait fails, so later
		// tests see the same store.
		try {
			// Pausing and resuming the main screen must fetch the counts again and show the new
			// number.
			controller.pause().resume();
			waitFor(() -> care.getText().toString().equals("Following " + after));
		} finally {
			if (followed) {
				server.store().unfollow(ALICE, CAROL);
			} else {
				server.store().follow(ALICE, CAROL);
			}
		}
	}

	/** With native graphics, as the program runs, decoding a file needs java.io opened (pom's argLine). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPickedPictureBecomesTheHeaderAndIsKept() throws Exception {
		logIn(ALICE);
		MainActivity main = startMain();
		View tab = openMeTab(main);
		tab.findViewById(R.id.blurred_view).performClick();
		// The dialog's second button asks ChoosePhoneActivity_ for a picture, for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button2).performClick();
		Intent pick = forResult(main);
		assertEquals(ChoosePhoneActivity_.class.getName(), pick.getComponent().getClassName());

		File picture = new File(main.getCacheDir(), "header.png");
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
		ImageView header = (ImageView) tab.findViewById(R.id.blurred_view);
		Object before = header.getDrawable();
		// The picker answers with the file path in a path extra.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
		// The header gets a new drawable, and the path is kept in the login preferences under
		// mine_bg_path.
		assertFalse(before == header.getDrawable());
		assertEquals(picture.getPath(), main.getSharedPreferences("login", Context.MODE_PRIVATE).getString("mine_bg_path", null));
	}

	@Test
	public void theRecommendRowOpensTheShareSheet() {
		logIn(ALICE);
		clickMenu(openMeTab(startMain()), R.string.mine_menu_recommend);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void systemMessagesAreListedAndOneCanBeDeleted() throws Exception {
		logIn(ALICE);
		// Two messages from the admin account to Alice serve as the system messages, sent before
		// Alice signs in to chat.
		signIn("admin", "admin");
		send(ALICE, "Welcome");
		send(ALICE, "Your application was received");
		EMChatManager.getInstance().login(ALICE, ALICE, NO_CALLBACK);
		MainActivity main = startMain();
		clickMenu(openMeTab(main), R.string.mine_menu_message);
		TorletorMessageActivity messages = follow(main);
		ListView list = (ListView) messages.findViewById(R.id.message_list);
		assertEquals(2, list.getAdapter().getCount());

		// The first row's state icon opens the row's popup; deleting removes the message both from
		// the admin conversation and from the list.
		list.getAdapter().getView(0, null, list).findViewById(R.id.state_img).performClick();
		PopupWindow menu = field(messages, "popupWindow");
		menu.getContentView().findViewById(R.id.mess_delete_layout).performClick();
		assertEquals(1, conversation("admin").getAllMessages().size());
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void adviceIsSentAndAnEmptyOneRefused() throws Exception {
		logIn(ALICE);
		MainActivity main = startMain();
		clickMenu(openMeTab(main), R.string.mine_menu_advice);
		AddAdvice2UsActivity_ advice = follow(main);
		advice.findViewById(R.id.head_right_btn).performClick();
		// Tapping send with no text shows the empty-suggestion toast and keeps the screen open.
		assertEquals(advice.getString(R.string.not_null_suggestion), ShadowToast.getTextOfLatestToast());
		assertFalse(advice.isFinishing());

		((EditText) advice.findViewById(R.id.content)).setText("Please add more charts");
		advice.findViewById(R.id.head_right_btn).performClick();
		// With text the advice is sent and the screen finishes.
		waitFor(advice::isFinishing);
	}
}
