package net.torletor.mine.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.TorletorPerference;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.login.activity.LoginActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * 设置: change the password, read about the app, or log out.
 */
@EActivity(R.layout.activity_mine_setting_layout)
public class MineSettingActivity extends Activity {

	@AfterViews
	public void initAll() {
		AppManager.getInstance().addActivity(this);
	}

	@Click
	public void goBack() {
		finish();
	}

	@Click(R.id.setting_update_pwd)
	public void updatePassword() {
		UpdatePasswordActivity_.intent(this).start();
	}

	@Click(R.id.about_us)
	public void aboutUs() {
		AboutUsActivity_.intent(this).start();
	}

	/**
	 * Leaves chat, forgets the signed-in user, tells the main screen to forget the saved user name and
	 * password ("exit"), closes every screen and opens the log-in screen.
	 */
	@Click(R.id.exit)
	public void logout() {
		DemoHelper.getInstance().logout(true, null);
		TorletorPerference.getInstance(this).saveText("userId", "");
		TorletorApplication.getInstance().setLoginedOnLine(false);
		TorletorApplication.getInstance().setUserInfo(new UserInfo());
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("exit"));
		AppManager.getInstance().exit();
		LoginActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
		finish();
	}
}
