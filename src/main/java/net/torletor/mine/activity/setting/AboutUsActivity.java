/*
 * Shows an about screen whose version row displays the app's versionName, read from the package
 * manager, and closes when the back button is clicked. Once its views are bound it registers
 * itself with AppManager. A separate method opens the contact screen.
 */
package net.torletor.mine.activity.setting;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import net.torletor.R;
import net.torletor.base.utils.AppManager;
import net.torletor.mine.widget.ColorStartedItemView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_about_us_layout)
public class AboutUsActivity extends Activity {

	@ViewById
	ColorStartedItemView versionView;
	
	@Click(R.id.btn_back)
	public void goBack() {
		finish();
	}
	
	@AfterViews
	public void initVersion() {
		AppManager.getInstance().addActivity(this);
		// 获取软件版本号，对应AndroidManifest.xml下android:versionName
        try {
            PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
	        String appVersion = info.versionName;
	        String version = appVersion;
	        versionView.setRightText(version); 
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts ContactUsActivity_ through its intent builder; the View argument is not read.
	 */
	public void contactUs(View view) {
		ContactUsActivity_.intent(this).start();
	}
}
