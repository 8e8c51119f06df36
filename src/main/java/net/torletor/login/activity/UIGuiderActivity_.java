/*
 * Subclasses UIGuiderActivity to set up the window and bind the ViewFlow. onCreate installs this
 * class's notifier, registers the activity, requests fullscreen and no title, runs the base
 * onCreate and restores the previous notifier. The layout is then set, which fires onViewChanged.
 * That binds viewFlow and calls initGuideViews. The static intent factory gives callers a
 * UIGuiderIntentBuilder.
 */
package net.torletor.login.activity;

import net.torletor.R;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import net.torletor.login.widget.ViewFlow;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UIGuiderActivity_ extends UIGuiderActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  /**
   * Only a Context factory exists, so this screen is opened from an activity or context, not
   * through a fragment builder.
   */
  public static UIGuiderIntentBuilder intent(Context context) {
    return new UIGuiderIntentBuilder(context);
  }

  private void initWindowAndNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
    // Done before super.onCreate and setContentView, because window features cannot be requested
    // once content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    initWindowAndNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_guid_layout);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5 the first back press is sent to onBackPressed, which finishes the guide.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The layout must contain viewFlow, because initGuideViews calls setAdapter on it right after
    // binding.
    viewFlow = (ViewFlow) hasViews.findViewById(R.id.viewFlow);
    initGuideViews();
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
