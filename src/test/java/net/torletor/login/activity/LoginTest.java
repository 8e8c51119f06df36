/*
 * Drives the log-in screen through its form and checks what a log-in leaves behind: the
 * application's online flag, user and id, the screen and service started next, toasts, field
 * errors and remembered credentials. The shared logIn helper only fills the form and clicks. Each
 * test then waits on its own condition, since the outcome arrives asynchronously from the server
 * fixture.
 */
package net.torletor.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import net.torletor.AppTestSupport;
import net.torletor.R;
import net.torletor.TorletorApplication;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.login.service.RegisterAndLoginHuanxinService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

	/**
	 * Starts a fresh log-in screen on each call, so a test that logs in twice works on two
	 * separate activities. It returns right after the click without waiting; callers wait for
	 * finishing, a toast or a field error as their case needs.
	 */
	static LoginActivity_ logIn(String mobile, String password, boolean remember) {
		LoginActivity_ login = start(LoginActivity_.class);
		((EditText) login.findViewById(R.id.username)).setText(mobile);
		((EditText) login.findViewById(R.id.password)).setText(password);
		((CheckBox) login.findViewById(R.id.rememberpwd)).setChecked(remember);
		login.findViewById(R.id.login_btn_login).performClick();
		return login;
	}

	@Test
	public void logsInAndOpensTheMainScreen() {
		LoginActivity_ login = logIn("13800000001", "123456", false);
		waitFor(() -> login.isFinishing());
		assertTrue(TorletorApplication.getInstance().isLoginedOnLine());
		assertEquals("Alice", TorletorApplication.getInstance().getUserInfo().getNickname());
		assertEquals("10001", TorletorApplication.getInstance().getCurrentUserId());
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		// Besides opening the main screen, a successful log-in starts the chat registration
		// service, read here from the activity's started-service queue.
		Intent service = shadowOf(login).getNextStartedService();
		assertEquals(RegisterAndLoginHuanxinService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsTheBackendsMessageAndStays() {
		LoginActivity_ login = logIn("13800000001", "wrong!", false);
		// The failure message comes back asynchronously, so the test waits for any toast before
		// comparing its text.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Wrong mobile number or password", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		// No screen was started, so there is no next started intent.
		assertNull(nextStarted(login));
		assertFalse(TorletorApplication.getInstance().isLoginedOnLine());
	}

	@Test
	public void emptyFieldsAreRefusedOnScreen() {
		// Field errors are set during the click itself, so no wait is needed. Each half starts a
		// new screen so the first error cannot carry over into the second check.
		LoginActivity_ login = logIn("", "123456", false);
		assertEquals(login.getString(R.string.warn_input_mobile), ((EditText) login.findViewById(R.id.username)).getError().toString());
		login = logIn("13800000001", "", false);
		assertEquals(login.getString(R.string.warn_password), ((EditText) login.findViewById(R.id.password)).getError().toString());
	}

	@Test
	public void rememberPasswordFillsTheFormNextTime() {
		LoginActivity_ first = logIn("13800000002", "123456", true);
		waitFor(() -> first.isFinishing());
		LoginActivity_ again = start(LoginActivity_.class);
		assertEquals("13800000002", ((EditText) again.findViewById(R.id.username)).getText().toString());
		assertEquals("123456", ((EditText) again.findViewById(R.id.password)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.rememberpwd)).isChecked());

		((CheckBox) again.findViewById(R.id.rememberpwd)).setChecked(false);
		// Logging in again with the box unchecked must clear the saved password but keep the
		// mobile number, as the third screen shows.
		again.findViewById(R.id.login_btn_login).performClick();
		waitFor(() -> again.isFinishing());
		LoginActivity_ third = start(LoginActivity_.class);
		assertEquals("13800000002", ((EditText) third.findViewById(R.id.username)).getText().toString());
		assertEquals("", ((EditText) third.findViewById(R.id.password)).getText().toString());
	}
}
