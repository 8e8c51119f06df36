/*
 * Validates the two fields, posts the trimmed mobile number and RegisterActivity.md5 of the
 * password to the log-in endpoint, and on success stores the user in the application, preferences
 * and MsgInfoRepository, starts RegisterAndLoginHuanxinService and opens MainActivity. While the
 * activity lives it is registered on MainThreadBus, so a LoginSupport event posted elsewhere
 * closes it.
 */
package net.torletor.login.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;
import com.squareup.otto.Subscribe;

import net.torletor.R;
import net.torletor.TorletorApplication;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.utils.TorletorPerference;
import net.torletor.base.widget.AutotipEditTextWithDelete;
import net.torletor.friendcircle.contact.MsgInfoRepository;
import net.torletor.friendcircle.domain.MsgInfo;
import net.torletor.login.model.NewUserInfo;
import net.torletor.login.service.RegisterAndLoginHuanxinService;
import net.torletor.login.support.LoginSupport;
import net.torletor.login.widget.CantactAutoCompleteEditText;

/**
 * Log-in with mobile number and password. The "login" preferences keep the last user name and,
 * while "remember password" is on, the password, as RegisterActivity writes them.
 */
public class LoginActivity extends CommonBaseActivity {

	/**
	 * These views must be bound before afterInitAllView, checkValues, login or onRequestSuccess
	 * run, since each reads them without a null check.
	 */
	CantactAutoCompleteEditText username;
	AutotipEditTextWithDelete password;
	CheckBox rememberpwd;
	TextView forgetPwd;
	Button login;
	Button register;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration here is paired with unregistering in onDestroy, so a finished screen gets
		// no more LoginSupport events.
		MainThreadBus.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		MainThreadBus.getInstance().unregister(this);
		super.onDestroy();
	}

	/** A user signed in on the register screens above this one: this screen is not returned to. */
	@Subscribe
	public void onLoginSupport(LoginSupport event) {
		finish();
	}

	void afterInitAllView() {
		// A missing "username" gives an empty field; the password is restored only while
		// "isRememberUser" is true.
		SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
		username.setText(preferences.getString("username", ""));
		boolean isRememberUser = preferences.getBoolean("isRememberUser", false);
		rememberpwd.setChecked(isRememberUser);
		if (isRememberUser) {
			password.setText(preferences.getString("password", ""));
		}
	}

	void remember(CompoundButton button, boolean isChecked) {
		// The flag is written as soon as the box changes, but the stored password is only written
		// or removed on the next successful log-in.
		getSharedPreferences("login", MODE_PRIVATE).edit().putBoolean("isRememberUser", isChecked).commit();
	}

	void login() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", username.getText().toString().trim());
		// The password is not trimmed, unlike the number, so surrounding spaces change the hash
		// that is sent.
		params.addBodyParameter("password", RegisterActivity.md5(password.getText().toString()));
		request(params, "https://service.example/service/index.php/user/user/login");
	}

	void register() {
		// The number typed so far is handed on, trimmed, so the registration screen can start with
		// it.
		RegisterFetchCodeActivity_.intent(this).extra("number", username.getText().toString().trim()).start();
	}

	void forgetPwd() {
		// Same screen as register, with findpwdMode set to true as an extra.
		RegisterFetchCodeActivity_.intent(this).extra("number", username.getText().toString().trim())
				.extra("findpwdMode", true).start();
	}

	@Override
	protected boolean checkValues() {
		// Fields are checked in order and only the first empty one is flagged: a username of "  "
		// trims to empty, so the password is not looked at and false is returned.
		if (TextUtils.isEmpty(username.getText().toString().trim())) {
			username.setError(getString(R.string.warn_input_mobile), getResources().getDrawable(R.drawable.ic_delete));
			username.shake();
			username.requestFocus();
		} else if (TextUtils.isEmpty(password.getText().toString())) {
			password.setError(getString(R.string.warn_password), getResources().getDrawable(R.drawable.ic_delete));
			password.shake();
			password.requestFocus();
		} else {
			return true;
		}
		return false;
	}

	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		// The same type is returned for every url, matching the single log-in request this screen
		// sends and the NewUserInfo cast in onRequestSuccess.
		return new TypeReference<HttpBaseResult<NewUserInfo>>() {
		};
	}

	@Override
	protected void onRequestFailure(String url, String msg) {
		// A null or empty server message falls back to the generic network failure text.
		ToastHelper.showToast(this, TextUtils.isEmpty(msg) ? getString(R.string.hint_network_failed) : msg);
	}

	@Override
	protected void onRequestSuccess(String url, Object result) {
		// The result is cast to NewUserInfo, the data type named in getTypeRefByUrl.
		UserInfo userInfo = TorletorApplication.getInstance().convertUserinfo((NewUserInfo) result);
		TorletorPerference.getInstance(this).saveText("userId", userInfo.getId());
		TorletorPerference.getInstance(this).saveText("nickname", userInfo.getNickname());
		TorletorPerference.getInstance(this).saveText("face", userInfo.getFace());
		TorletorApplication.getInstance().setLoginedOnLine(true);
		TorletorApplication.getInstance().setUserInfo(userInfo);

		// A MsgInfo record is saved for the signed-in user, carrying their id, nickname and face.
		MsgInfo msgInfo = new MsgInfo();
		msgInfo.setMsg_id(userInfo.getId());
		msgInfo.setMsg_name(userInfo.getNickname());
		msgInfo.setMsg_face(userInfo.getFace());
		new MsgInfoRepository().saveMsgInfo(msgInfo);

		// The username saved is whatever the field holds when the response arrives.
		SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit()
				.putString("username", username.getText().toString().trim());
		if (rememberpwd.isChecked()) {
			editor.putString("password", password.getText().toString());
		} else {
			// With the box unchecked any previously stored password is deleted, so
			// afterInitAllView will not restore it.
			editor.remove("password");
		}
		// commit writes synchronously, so the preferences are stored before this screen finishes.
		editor.commit();

		startService(new android.content.Intent(this, RegisterAndLoginHuanxinService.class));
		MainActivity.startActivity(this);
		finish();
	}
}
