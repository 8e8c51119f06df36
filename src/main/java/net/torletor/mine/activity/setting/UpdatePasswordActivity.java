/*
 * Screen for changing the signed-in user's password. updatePassword posts the user id, the current
 * password, and the new password twice to the change_password endpoint through the inherited
 * request method. The reply is parsed as HttpBaseResult<Object>. On success a toast is shown and
 * the screen closes; on failure the server's message is shown. checkValues validates the three
 * fields and returns false at the first problem.
 */
package net.torletor.mine.activity.setting;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.AutotipEditTextWithDelete;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 修改密码: the current password, the new one twice.
 */
@EActivity(R.layout.activity_mine_update_pwd_layout)
public class UpdatePasswordActivity extends CommonBaseActivity {

	/**
	 * The three fields are found by the layout ids that share their names.
	 */
	@ViewById
	AutotipEditTextWithDelete oldpwd, newpwd, comfirm_pwd;

	/**
	 * Overridden so that the goBack view gets a click binding; the behaviour itself is the base
	 * class's.
	 */
	@Override
	@Click
	public void goBack() {
		super.goBack();
	}

	@Click(R.id.udpate_pwd_ok)
	public void updatePassword() {
		RequestParams params = new RequestParams();
		// All texts are sent exactly as typed, with no trimming.
		params.addBodyParameter("user_id", TorletorApplication.getInstance().getCurrentUserId());
		params.addBodyParameter("old_password", oldpwd.getText().toString());
		params.addBodyParameter("password", newpwd.getText().toString());
		params.addBodyParameter("re_password", comfirm_pwd.getText().toString());
		// The same url string is handed back to getTypeRefByUrl and to both callbacks.
		request(params, "https://service.example/service/index.php/user/user/change_password");
	}

	/**
	 * The first failure is shown on its field: no current password, a new one not 6 to 16
	 * characters long, or a confirmation that differs.
	 */
	@Override
	protected boolean checkValues() {
		// Only the new password's length is checked: "abc12" (5 chars) fails the second test,
		// while "abcdef" with confirmation "abcdeg" fails the third.
		String password = newpwd.getText().toString();
		if (TextUtils.isEmpty(oldpwd.getText().toString())) {
			oldpwd.setError(getString(R.string.passwordNotNull), getResources().getDrawable(R.drawable.ic_right));
			oldpwd.shake();
			oldpwd.requestFocus();
		} else if (password.length() < 6 || password.length() > 16) {
			newpwd.setError(getString(R.string.passwordFormat), getResources().getDrawable(R.drawable.ic_right));
			newpwd.shake();
			newpwd.requestFocus();
		} else if (!password.equals(comfirm_pwd.getText().toString())) {
			comfirm_pwd.setError(getString(R.string.passwordUnEqual), getResources().getDrawable(R.drawable.ic_right));
			comfirm_pwd.shake();
			comfirm_pwd.requestFocus();
		} else {
			// The only path that returns true is when every field passes.
			return true;
		}
		return false;
	}

	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		// The same type is returned for any url, and the data part stays untyped because only
		// success matters here.
		return new TypeReference<HttpBaseResult<Object>>() {
		};
	}

	@Override
	protected void onRequestSuccess(String url, Object result) {
		// The parsed result is ignored; the screen simply closes after the toast.
		ToastHelper.showToast(this, getString(R.string.save_success));
		finish();
	}

	@Override
	protected void onRequestFailure(String url, String msg) {
		// The message is shown as received.
		ToastHelper.showToast(this, msg);
	}
}
