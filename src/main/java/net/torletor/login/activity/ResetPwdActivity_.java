/*
 * Subclasses ResetPwdActivity to fill its extras, input-method service and views, and to route
 * clicks. onCreate installs this class's notifier, and init_ registers the activity with it,
 * resolves the InputMethodManager and reads the extras. onCreate then runs the base onCreate and
 * restores the previous notifier. The layout is inflated last. Each setContentView overload fires
 * the notifier, and onViewChanged binds the password fields and buttons, attaches the confirm and
 * goBack listeners and calls init. The static factories return a ResetPwdIntentBuilder, and
 * setIntent re-reads the extras.
 */
package net.torletor.login.activity;

import net.torletor.R;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import net.torletor.base.widget.AutotipEditTextWithDelete;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPwdActivity_ extends ResetPwdActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Keys the launching code must use for the mobile number and code extras.
   */
  public static final String MOBILE_NUMBER_EXTRA = "mobileNumber";
  public static final String CODE_EXTRA = "code";

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Resolved before super.onCreate, so manager is already set when the base class starts.
    manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    injectExtras_();
  }

  /**
   * An absent key keeps the field's current value, and null extras change nothing.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey(CODE_EXTRA)) {
        code = extras_.getString(CODE_EXTRA);
      }
      if (extras_.containsKey(MOBILE_NUMBER_EXTRA)) {
        mobileNumber = extras_.getString(MOBILE_NUMBER_EXTRA);
      }
    }
  }

  public static ResetPwdIntentBuilder intent(Fragment fragment) {
    return new ResetPwdIntentBuilder(fragment);
  }

  public static ResetPwdIntentBuilder intent(android.support.v4.app.Fragment fragment) {
    return new ResetPwdIntentBuilder(fragment);
  }

  public static ResetPwdIntentBuilder intent(Context context) {
    return new ResetPwdIntentBuilder(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The listener registration in init_ goes to the current notifier, so this one is swapped in
    // first and the previous one put back after.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Inflating here fires onViewChanged, which ends in init and may finish the screen.
    setContentView(R.layout.activity_reset_password_layout);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // On platforms below API level 5, the first back press is sent to onBackPressed. The event
    // still reaches super.
    if (( SdkVersionHelper.getSdkInt() < 5 )
        && (keyCode == KeyEvent.KEYCODE_BACK)
        && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Views missing from the layout bind as null and get no listener.
    comform_password = ((AutotipEditTextWithDelete) hasViews.findViewById(R.id.comform_password));
    password = ((AutotipEditTextWithDelete) hasViews.findViewById(R.id.password));
    confirm = ((Button) hasViews.findViewById(R.id.confirm));
    if (confirm != null) {
      confirm.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ResetPwdActivity_.this.confirm();
        }
      });
    }
    {
      View view = hasViews.findViewById(R.id.goBack);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            ResetPwdActivity_.this.goBack();
          }
        });
      }
    }
    // Called after binding, so the empty-extras check runs once the views exist.
    init();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Re-reads the extras from the replacement intent. init is not run again, so new values are not
   * re-validated here.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
