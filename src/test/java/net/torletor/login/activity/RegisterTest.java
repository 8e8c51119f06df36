/*
 * Walks the SMS-code registration and password-reset flows end to end against the server fixture.
 * fetchCode drives the code screen shared by both flows: it confirms the send dialog and reads the
 * code the store recorded for the number and mode. It then proves a wrong code is refused, enters
 * the right one and hands back the intent for the next screen. The tests finish registration or
 * reset on that screen, then check the stored user, the signed-in state and which password now
 * logs in.
 */
package net.torletor.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import net.torletor.AppTestSupport;
import net.torletor.R;
import net.torletor.TorletorApplication;
import net.torletor.base.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestSupport {

	/** Asks for a code for the number and enters what the backend sent; returns the next screen. */
	static Intent fetchCode(String mobile, boolean findpwdMode) {
		// findpwdMode travels as an intent extra, and the same flag selects which stored code
		// lastCode returns, so registration and reset codes are looked up separately.
		Intent intent = RegisterFetchCodeActivity_.intent(RuntimeEnvironment.getApplication()).extra("findpwdMode", findpwdMode).get();
		RegisterFetchCodeActivity_ fetch = Robolectric.buildActivity(RegisterFetchCodeActivity_.class, intent).setup().get();
		((EditText) fetch.findViewById(R.id.mobileNumber)).setText(mobile);
		fetch.findViewById(R.id.sendcode).performClick();
		// Sending a code first asks for confirmation in a dialog; its second button confirms.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_button2).performClick();
		// The send button turns disabled once the request has gone out, which is the signal that
		// the store now holds a code to read.
		waitFor(() -> !fetch.findViewById(R.id.sendcode).isEnabled());
		String code = String.valueOf(server.store().lastCode(mobile, findpwdMode));

		EditText validCode = (EditText) fetch.findViewById(R.id.validCode);
		// Appending a digit always yields a string different from the real code, e.g. 4821 becomes
		// 48211, so this click must be refused with the field error.
		validCode.setText(code + "1");
		fetch.findViewById(R.id.register_next_step).performClick();
		assertEquals(fetch.getString(R.string.warn_valid_code), validCode.getError().toString());
		validCode.setText(code);
		fetch.findViewById(R.id.register_next_step).performClick();
		assertTrue(fetch.isFinishing());
		return nextStarted(fetch);
	}

	@Test
	public void registersWithTheSmsCodeAndSignsTheNewUserIn() throws Exception {
		// The log-in screen is opened first so the end of the test can check that finishing
		// registration closes it too.
		LoginActivity_ login = start(LoginActivity_.class);
		Intent next = fetchCode("13900000009", false);
		assertEquals("13900000009", next.getStringExtra("phoneNumber"));
		RegisterActivity_ register = start(next);
		((EditText) register.findViewById(R.id.user_alisa)).setText("Carol");
		((EditText) register.findViewById(R.id.password)).setText("secret1");
		((EditText) register.findViewById(R.id.comform_password)).setText("secret1");
		register.findViewById(R.id.register).performClick();
		waitFor(() -> TorletorApplication.getInstance().isLoginedOnLine());
		assertEquals("Carol", TorletorApplication.getInstance().getUserInfo().getNickname());
		assertEquals(MainActivity.class.getName(), nextStarted(register).getComponent().getClassName());
		// The new password is checked in the server store as well as through the signed-in state.
		assertEquals("secret1", server.store().userByMobile("13900000009").password);
		// The log-in screen under the register screens closes: Back from the main screen leaves the app.
		assertTrue(login.isFinishing());
	}

	@Test
	public void anEmptyOrMalformedNumberIsRefusedOnScreen() {
		RegisterFetchCodeActivity_ fetch = start(RegisterFetchCodeActivity_.class);
		EditText mobile = (EditText) fetch.findViewById(R.id.mobileNumber);
		fetch.findViewById(R.id.sendcode).performClick();
		assertEquals(fetch.getString(R.string.warn_input_mobile), mobile.getError().toString());
		mobile.setText("12345");
		fetch.findViewById(R.id.sendcode).performClick();
		assertEquals(fetch.getString(R.string.warn_mobile), mobile.getError().toString());
		// Neither refused number opened the confirmation dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aForgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
		// Seeds an existing account with a known old password, so both the new and the old
		// password can be tried after the reset.
		server.store().addUser("13700000003", "Dan", "oldpass");
		Intent next = fetchCode("13700000003", true);
		assertEquals(ResetPwdActivity_.class.getName(), next.getComponent().getClassName());
		ResetPwdActivity_ reset = start(next);
		((EditText) reset.findViewById(R.id.password)).setText("newpass");
		((EditText) reset.findViewById(R.id.comform_password)).setText("newpass");
		reset.findViewById(R.id.confirm).performClick();
		waitFor(() -> reset.isFinishing());

		LoginActivity_ login = LoginTest.logIn("13700000003", "newpass", false);
		waitFor(() -> login.isFinishing());
		assertEquals("Dan", TorletorApplication.getInstance().getUserInfo().getNickname());
		// The old password must now fail with the backend's message.
		LoginTest.logIn("13700000003", "oldpass", false);
		waitFor(() -> "Wrong mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
	}
}
