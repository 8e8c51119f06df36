/*
 * Subclasses SplashActivity to prepare the window and animation before the base onCreate, and to
 * bind the logo once the layout is set. onCreate installs this class's notifier, registers the
 * activity, loads the fade animation, sets the fullscreen and no-title window options, runs the
 * base onCreate and restores the previous notifier. Setting the layout fires the notifier, and
 * onViewChanged binds the logo and starts playSplashAnimation.
 */
package net.torletor.login.activity;

import net.torletor.R;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_ extends SplashActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  private void initWindowAndAnimation(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Loaded before any view binding, so fadeAnimation is ready when playSplashAnimation runs.
    fadeAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
    this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
    // requestWindowFeature must come before content is set, which is why it runs before
    // super.onCreate and setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    initWindowAndAnimation(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_splash_layout);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5 the first back press goes to onBackPressed, which SplashActivity leaves
    // empty.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The logo field is bound to the view with id splash.
    logoImage = (ImageView) hasViews.findViewById(R.id.splash);
    // Needs the layout to contain that id, because playSplashAnimation calls startAnimation on
    // logoImage.
    playSplashAnimation();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    notifier.notifyViewChanged(this);
  }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
