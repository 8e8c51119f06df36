/*
 * Splash screen that fades in the logo and, after 2500 ms, opens the guide on the first launch and
 * the login screen afterwards. Either way the splash finishes itself with a fade. Destroying the
 * activity cancels the pending jump, and the back key does nothing.
 */
package net.torletor.login.activity;

import net.torletor.R;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.res.AnimationRes;

@EActivity(R.layout.activity_splash_layout)
@WindowFeature(Window.FEATURE_NO_TITLE)
@Fullscreen
public class SplashActivity extends Activity {

	@ViewById ImageView logoImage;

	@AnimationRes(android.R.anim.fade_in) Animation fadeAnimation;

	/**
	 * Created with the activity, so it posts to the UI thread that constructs activities.
	 */
	private Handler handler = new Handler();

	@AfterViews
	public void playSplashAnimation() {
		logoImage.startAnimation(fadeAnimation);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SharedPreferences preferences = getSharedPreferences("login", 0);
				// The stored flag is true once a launch has passed here. A missing flag defaults
				// to false, which counts as the first start, so the guide is shown exactly once.
				boolean isFirstStart = preferences.getBoolean("isFirstStart", false);
				if (!isFirstStart) {
					// commit writes synchronously, before the guide starts, so the next launch
					// goes to login.
					preferences.edit().putBoolean("isFirstStart", true).commit();
					UIGuiderActivity_.intent(SplashActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
					finish();
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				} else {
					LoginActivity_.intent(SplashActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
					finish();
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
			}
		}, 2500);
	}

	@Override
	protected void onDestroy() {
		// Removes the delayed runnable, so leaving within the 2500 ms starts no activity from a
		// destroyed screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the splash screen is shown.
	}
}
