/*
 * Tests the main tab screen: five tabs with news checked first, a second back press needed to
 * exit, an account conflict that logs out of chat and exits through a dialog, and closing when
 * nobody is logged in.
 */
package net.torletor.base.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;

import com.easemob.chat.EMChatManager;

import net.torletor.AppTestSupport;
import net.torletor.R;
import net.torletor.TorletorApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

	static MainActivity startMain(Intent intent) {
		// The flag must be set before the screen is built; the last test shows MainActivity
		// finishes at once when it is false.
		TorletorApplication.getInstance().setLoginedOnLine(true);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheFiveTabsAndNeedsTwoBacksToExit() {
		MainActivity main = startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tab_radio_group);
		assertEquals(5, tabs.getChildCount());
		assertEquals(R.id.menu_news, tabs.getCheckedRadioButtonId());

		// The first back press only shows a toast and keeps the screen; the second finishes it.
		main.onBackPressed();
		assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void anAccountConflictLogsOutAndExits() {
		// Logs in to chat with a callback that ignores every outcome, so that a current user
		// exists for the conflict path to clear.
		EMChatManager.getInstance().login("10001", "10001", new com.easemob.EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
		// The "conflict" extra makes the screen show its dialog during setup.
		MainActivity main = startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("conflict", true));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Cancelling the dialog both logs out of chat, leaving no current user, and finishes the
		// screen.
		dialog.findViewById(R.id.cancel).performClick();
		assertNull(EMChatManager.getInstance().getCurrentUser());
		assertTrue(main.isFinishing());
	}

	@Test
	public void closesWhenNoUserIsLoggedIn() {
		// Set explicitly rather than relying on the flag's state before this test.
		TorletorApplication.getInstance().setLoginedOnLine(false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.isFinishing());
	}
}
