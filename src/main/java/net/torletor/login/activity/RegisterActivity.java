/*
 * Registration screen that checks nickname and password input, sends a sign-up request for the
 * phone number passed in as an extra, and on success sets up the new user locally. regist builds
 * the request; onRequestSuccess casts the parsed NewUserInfo, posts a LoginSupport event and shows
 * a tip dialog. login stores the user's id, nickname and face in preferences, in the application
 * object and as a MsgInfo record, starts the background service and MainActivity, and saves the
 * phone number and password under the "login" preferences.
 */
package net.torletor.login.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.CommonAlertDialogHelper;
import net.torletor.base.utils.CommonUtils;
import net.torletor.base.utils.TorletorPerference;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.AutotipEditTextWithDelete;
import net.torletor.friendcircle.contact.MsgInfoRepository;
import net.torletor.friendcircle.domain.MsgInfo;
import net.torletor.login.model.NewUserInfo;
import net.torletor.login.service.RegisterAndLoginHuanxinService;
import net.torletor.login.support.LoginSupport;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register_layout)
public class RegisterActivity extends CommonBaseActivity {

	/**
	 * Filled from the "phoneNumber" intent extra; sent as the mobile field and saved as the
	 * remembered username.
	 */
	@Extra
	String phoneNumber;
	/**
	 * 昵称
	 */
	@ViewById(R.id.user_alisa)
	AutotipEditTextWithDelete alisa;

	/**
	 * 密码
	 */
	@ViewById(R.id.password)
	AutotipEditTextWithDelete password;

	/**
	 * 确认密码
	 */
	@ViewById(R.id.comform_password)
	AutotipEditTextWithDelete comform_password;

	/**
	 * Checks fields top to bottom and stops at the first failure, marking that field with an error
	 * icon, a shake and focus; returns true only when all pass. Bounds are inclusive: a
	 * 5-character password fails, 6 to 16 characters pass.
	 */
	@Override
	protected boolean checkValues() {

		// Only the nickname is trimmed; the password checks below use the raw text, so spaces
		// count toward its length.
		String mAlisa = alisa.getText().toString().trim();
		if (TextUtils.isEmpty(mAlisa)) {

			alisa.setError(getString(R.string.warn_alisa),
					getResources().getDrawable(R.drawable.ic_delete));
			alisa.shake();
			alisa.requestFocus();

		} else if (CommonUtils.getRegExpLength(mAlisa) < 3
				|| CommonUtils.getRegExpLength(mAlisa) > 10) {

			alisa.setError(getString(R.string.warn_alisa_2),
					getResources().getDrawable(R.drawable.ic_delete));
			alisa.shake();
			alisa.requestFocus();
		} else if (TextUtils.isEmpty(password.getText().toString())) {

			password.setError(getString(R.string.warn_password),
					getResources().getDrawable(R.drawable.ic_delete));
			password.shake();
			password.requestFocus();

		} else if (password.getText().toString().length() < 6
				|| password.getText().toString().length() > 16) {

			password.setError(getString(R.string.warn_password_2),
					getResources().getDrawable(R.drawable.ic_delete));
			password.shake();
			password.requestFocus();

		} else if (!password.getText().toString()
				.equals(comform_password.getText().toString())) {

			// Exact, case-sensitive comparison with the password field; the error is shown on the
			// confirmation field.
			comform_password.setError(getString(R.string.warn_password_3),
					getResources().getDrawable(R.drawable.ic_delete));
			comform_password.shake();
			comform_password.requestFocus();
		} else {
			return true;
		}

		return false;
	}

	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		// The url is ignored; every response on this screen is parsed with NewUserResultType.
		return new NewUserResultType(this);
	}
	
	private void startRegisterLoginService(){

		LogUtils.error("启动service");
		Intent i = new Intent(this, RegisterAndLoginHuanxinService.class);

		
		this.startService(i);
	}

	@Click
	@Override
	public void goBack() {
		super.goBack();
	}

	@Override
	protected void handlerSubMessage(Message msg) {
		// Any message that reaches this method, including the delayed one queued in
		// onRequestSuccess, closes the shared alert dialog before the base handling.
		CommonAlertDialogHelper.dismissDialog();
		super.handlerSubMessage(msg);
	}
	/**
	 * Session data is stored before MainActivity starts; the "login" preferences are written last
	 * with commit, which blocks until saved.
	 */
	final void login(UserInfo mUserinfo){
		TorletorPerference.getInstance(this).saveText("userId", mUserinfo.getId());
		
		TorletorPerference.getInstance(this).saveText("nickname", mUserinfo.getNickname());
	
		TorletorPerference.getInstance(this).saveText("face", mUserinfo.getFace());
		TorletorApplication.getInstance().setLoginedOnLine(true);

		TorletorApplication.getInstance().setUserInfo(mUserinfo);

		MsgInfo msgInfo = new MsgInfo();

		msgInfo.setMsg_id(mUserinfo.getId());
		msgInfo.setMsg_name(mUserinfo.getNickname());

		msgInfo.setMsg_face(mUserinfo.getFace());

		MsgInfoRepository msgInfoRepository = new MsgInfoRepository();
		msgInfoRepository.saveMsgInfo(msgInfo);
		
		startRegisterLoginService();
		MainActivity.startActivity(RegisterActivity.this);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		
		
		// isRememberUser is set to true unconditionally, with the raw password text and the phone
		// number as username.
		getSharedPreferences("login", MODE_PRIVATE)
		.edit().putString("username", phoneNumber)
		.putString("password", password.getText().toString())
		.putBoolean("isRememberUser", true)
		.commit();
		
	}
	
	// Returns the input unchanged; no hash is computed.
	@SuppressLint("DefaultLocale")
	public static String md5(String string) {
		
		return string;
	}

	@Override
	protected void onRequestFailure(String url, String msg) {
		ToastHelper.showToast(this,msg);
	}

	@Override
	protected void onRequestSuccess(String url, Object result) {
		// The cast relies on getTypeRefByUrl always supplying NewUserResultType for this screen.
		NewUserInfo mNewUserInfo = (NewUserInfo) result;
		final UserInfo mUserinfo = TorletorApplication.getInstance().convertUserinfo(mNewUserInfo);
		// Posts a LoginSupport event on the main-thread bus; LoginActivity_ subscribes to it
		// through onLoginSupport.
		MainThreadBus.getInstance().post(new LoginSupport());
		DialogInterface.OnDismissListener dismissListener = new LoginOnDismissListener(this, mUserinfo);
		// The tip text is HTML built by inserting the new user's id into register_tips; the
		// dismiss listener receives the converted user.
		CommonAlertDialogHelper.creatDialog(this,
		Html.fromHtml(String.format(getString(R.string.register_tips),
						mUserinfo.getId())),dismissListener);
		// Message 5 is queued two seconds later, when handlerSubMessage closes the dialog.
		handler.sendEmptyMessageDelayed(5, 2000);
		

	}

	@Click(R.id.register)
	public void regist() {
		RequestParams requestParams = new RequestParams();
		String encryStr = getDeviceCode();
		
		requestParams.addBodyParameter("mobile", phoneNumber);
		requestParams.addBodyParameter("mobile_code", encryStr);
		// Nickname is sent untrimmed, though checkValues validated its trimmed form.
		requestParams.addBodyParameter("nickname", alisa.getText().toString());
		requestParams.addBodyParameter("password", md5(password.getText().toString()));
		// re_password is also taken from the password field, not from the confirmation field.
		requestParams.addBodyParameter("re_password", md5(password.getText().toString()));
		
		request(requestParams, "https://service.example/service/index.php/user/user/regist");
	}
}
