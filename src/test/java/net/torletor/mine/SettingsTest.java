/*
 * Tests the settings screen reached through the me tab's settings row: a password change, the
 * about screen with its version and contact link, and logging out. openSettings logs the user in,
 * starts the main screen, taps the row by its label and follows the screen that starts. Tests that
 * change a user's data make a new user with newUser; the others use ALICE.
 */
package net.torletor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;

import net.torletor.R;
import net.torletor.TorletorApplication;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.utils.TorletorPerference;
import net.torletor.login.activity.LoginActivity_;
import net.torletor.mine.activity.setting.AboutUsActivity_;
import net.torletor.mine.activity.setting.ContactUsActivity_;
import net.torletor.mine.activity.setting.MineSettingActivity_;
import net.torletor.mine.activity.setting.UpdatePasswordActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MineTestSupport {

	/**
	 * logIn runs before startMain, so the main screen and me tab start with the user already set.
	 */
	static MineSettingActivity_ openSettings(String userId) throws Exception {
		logIn(userId);
		MainActivity main = startMain();
		clickMenu(openMeTab(main), R.string.mine_menu_settings);
		return follow(main);
	}

	/**
	 * Sets the text of an EditText found under the given view by its id.
	 */
	static void type(View screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	@Test
	public void aPasswordChangeNeedsTheSameNewPasswordTwice() throws Exception {
		String me = newUser("Hank", 0);
		MineSettingActivity_ settings = openSettings(me);
		settings.findViewById(R.id.setting_update_pwd).performClick();
		UpdatePasswordActivity_ change = follow(settings);
		View form = change.getWindow().getDecorView();
		// "123456" is the password that newUser gives every new user.
		type(form, R.id.oldpwd, "123456");
		type(form, R.id.newpwd, "abcdef");
		type(form, R.id.comfirm_pwd, "abcdeg");
		form.findViewById(R.id.udpate_pwd_ok).performClick();
		// Different new passwords must put the passwordUnEqual error on the confirm field and
		// leave the screen open.
		assertEquals(change.getString(R.string.passwordUnEqual), ((EditText) form.findViewById(R.id.comfirm_pwd)).getError().toString());
		assertFalse(change.isFinishing());

		type(form, R.id.comfirm_pwd, "abcdef");
		form.findViewById(R.id.udpate_pwd_ok).performClick();
		waitFor(change::isFinishing);
		// The backend now holds the new password exactly as typed.
		assertEquals("abcdef", backendUser(me).password);
	}

	@Test
	public void aboutUsShowsTheVersionAndLeadsToContactUs() throws Exception {
		MineSettingActivity_ settings = openSettings(ALICE);
		settings.findViewById(R.id.about_us).performClick();
		AboutUsActivity_ about = follow(settings);
		// The version row's visible texts must include "1.0".
		assertTrue(visibleTexts(about.findViewById(R.id.version)).contains("1.0"));
		((View) findText(about.getWindow().getDecorView(), about.getString(R.string.mine_contact_us)).getParent()).performClick();
		// The contact row is the tapped text's parent; tapping it starts the contact screen.
		assertEquals(ContactUsActivity_.class.getName(), nextStarted(about).getComponent().getClassName());
	}

	@Test
	public void loggingOutClosesTheAppAndOpensTheLogInScreen() throws Exception {
		// signIn from the support classes runs first; openSettings then sets the application user
		// again through logIn.
		signIn(ALICE, "Alice");
		MineSettingActivity_ settings = openSettings(ALICE);
		SharedPreferences saved = settings.getSharedPreferences("login", 0);
		// Saved credentials are put in the "login" preferences so the test can see logging out
		// remove them.
		saved.edit().putString("username", "13800000001").putString("password", "123456").commit();
		settings.findViewById(R.id.exit).performClick();
		Intent login = nextStarted(settings);
		assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
		// Logging out starts the log-in screen, finishes settings, clears the chat user, the saved
		// userId and the online flag.
		assertTrue(settings.isFinishing());
		assertNull(EMChatManager.getInstance().getCurrentUser());
		assertEquals("", TorletorPerference.getInstance(settings).getString("userId"));
		assertFalse(TorletorApplication.getInstance().isLoginedOnLine());
		// The stored credentials are polled for, as their removal may finish after the click
		// returns.
		waitFor(() -> !saved.contains("username") && !saved.contains("password"));
	}
}
