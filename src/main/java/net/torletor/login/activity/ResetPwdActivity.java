/*
 * Reset-password screen, started with a mobile number and verification code as extras. It checks
 * the two password entries and posts a reset request through the request helper of
 * CommonBaseActivity. init closes the screen straight away if either extra is empty. Clicking
 * confirm builds the form body and calls request. The overridden hooks supply the validation
 * (checkValues), the outcome handling (onRequestSuccess, onRequestFailure) and the response type
 * for parsing (getTypeRefByUrl).
 */
package net.torletor.login.activity;

import net.torletor.R;

import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.AutotipEditTextWithDelete;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_reset_password_layout)
public class ResetPwdActivity extends CommonBaseActivity {

	@ViewById AutotipEditTextWithDelete comform_password;
	@ViewById AutotipEditTextWithDelete password;
	@SystemService InputMethodManager manager;
	@Extra String mobileNumber;
	@Extra String code;

	@ViewById Button confirm;

	@AfterViews
	public void init() {
		// Both extras go into the request body. TextUtils.isEmpty counts null as empty, so a
		// missing extra also shows the error and finishes.
		if (TextUtils.isEmpty(mobileNumber) || TextUtils.isEmpty(code)) {
			ToastHelper.showToast(this, getString(R.string.dataError));
			finish();
		}
	}

	@Click
	public void confirm() {
		// Form fields sent with the request: mobile, code, password and re_password.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobileNumber);
		params.addBodyParameter("code", code);
		params.addBodyParameter("password", comform_password.getText().toString());
		params.addBodyParameter("re_password", comform_password.getText().toString());
		request(params, "https://service.example/service/index.php/user/user/reset_password");
	}

	@Override
	@Click
	public void goBack() {
		super.goBack();
	}

	/**
	 * Delegates validation to checkInput, so its rules decide whether the input counts as valid.
	 */
	@Override
	protected boolean checkValues() {
		return checkInput();
	}

	/**
	 * A successful reset shows a toast and closes the screen.
	 */
	@Override
	protected void onRequestSuccess(String url, Object data) {
		ToastHelper.showToast(this, getString(R.string.resetSuccess));
		finish();
	}

	/**
	 * On failure the server message is shown and the screen stays open, so the user can try again.
	 */
	@Override
	protected void onRequestFailure(String url, String msg) {
		ToastHelper.showToast(this, msg);
	}

	@Override
	protected TypeReference<?> getTypeRefByUrl(String url) {
		return new TypeReference<HttpBaseResult<UserInfo>>() {
		};
	}

	/**
	 * Checks run in order and stop at the first failure. The failing field gets an error icon, a
	 * shake and the focus. Lengths 6 to 16 inclusive pass: "abc" (3) fails the format check.
	 * "abcdef" with confirmation "abcdeg" fails the equality check on the confirmation field.
	 */
	private boolean checkInput() {
		boolean pass = false;
		if (TextUtils.isEmpty(password.getText().toString())) {
			password.setError(getString(R.string.passwordNotNull), getResources().getDrawable(R.drawable.ic_right));
			password.shake();
			comform_password.clearFocus();
			password.requestFocus();
		} else if (password.getText().toString().length() < 6 || password.getText().toString().length() > 16) {
			password.setError(getString(R.string.passwordFormat), getResources().getDrawable(R.drawable.ic_right));
			password.shake();
			comform_password.clearFocus();
			password.requestFocus();
		}else if (!password.getText().toString().equals(comform_password.getText().toString())) {
			comform_password.setError(getString(R.string.passwordUnEqual), getResources().getDrawable(R.drawable.ic_right));
			comform_password.shake();
			comform_password.requestFocus();
			password.clearFocus();
		} else {
			pass = true;
		}
		return pass;
	}

}
