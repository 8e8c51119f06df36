/*
 * Subclasses RegisterFetchCodeActivity to fill its fields from intent extras and from the inflated
 * layout, and to route button clicks to its methods. onCreate swaps in this class's notifier,
 * registers the activity with it in init_, runs the base onCreate and puts the previous notifier
 * back. It then inflates the layout. Each setContentView overload fires the notifier, which calls
 * onViewChanged to bind views, attach listeners and finally run afterInitViews. The static intent
 * factories return a RegisterFetchCodeIntentBuilder for opening this screen. setIntent re-reads
 * the extras when the intent is replaced.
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
import android.widget.Button;
import android.widget.TextView;

import net.torletor.base.widget.AutotipEditTextWithDelete;
import net.torletor.login.widget.CantactAutoCompleteEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterFetchCodeActivity_ extends RegisterFetchCodeActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Collects this activity as a listener while it is the current notifier during onCreate;
   * setContentView then fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Keys read by injectExtras_; the launching code must put its extras under these exact names.
   */
  public static final String NUMBER_EXTRA = "number";
  public static final String FINDPWD_MODE_EXTRA = "findpwdMode";

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  /**
   * A missing key leaves its field unchanged, and a null extras bundle changes nothing. A
   * replacement intent therefore never clears an earlier value.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey(FINDPWD_MODE_EXTRA)) {
        findpwdMode = extras_.getBoolean(FINDPWD_MODE_EXTRA);
      }
      if (extras_.containsKey(NUMBER_EXTRA)) {
        number = extras_.getString(NUMBER_EXTRA);
      }
    }
  }

  public static RegisterFetchCodeIntentBuilder intent(Fragment fragment) {
    return new RegisterFetchCodeIntentBuilder(fragment);
  }

  public static RegisterFetchCodeIntentBuilder intent(android.support.v4.app.Fragment fragment) {
    return new RegisterFetchCodeIntentBuilder(fragment);
  }

  public static RegisterFetchCodeIntentBuilder intent(Context context) {
    return new RegisterFetchCodeIntentBuilder(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ registers with whichever notifier is current, so this one must be installed first and
    // the previous one restored afterwards.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // Runs after init_, so findpwdMode and number already hold their extras when the base onCreate
    // executes.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Inflation happens after the base onCreate; the overridden setContentView then triggers
    // onViewChanged.
    setContentView(R.layout.activity_register_getcode_layout);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // onBackPressed exists from API level 5. Below that, a first, non-repeated back key press is
    // routed to it here, and the key is still passed to super.
    if (( SdkVersionHelper.getSdkInt() < 5 )
        && (keyCode == KeyEvent.KEYCODE_BACK)
        && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A view missing from the layout binds as null. The field is still assigned, but no listener
    // is attached to it.
    mobileNumber = ((CantactAutoCompleteEditText) hasViews.findViewById(R.id.mobileNumber));
    sendcode = ((Button) hasViews.findViewById(R.id.sendcode));
    nextStep = ((Button) hasViews.findViewById(R.id.register_next_step));
    title = ((TextView) hasViews.findViewById(R.id.title));
    validCode = ((AutotipEditTextWithDelete) hasViews.findViewById(R.id.validCode));
    if (sendcode != null) {
      sendcode.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          RegisterFetchCodeActivity_.this.getValidCode();
        }
      });
    }
    {
      // goBack has no field, so this view is looked up only to attach its listener.
      View view = hasViews.findViewById(R.id.goBack);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            RegisterFetchCodeActivity_.this.goBack();
          }
        });
      }
    }
    if (nextStep != null) {
      nextStep.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          RegisterFetchCodeActivity_.this.nextStep();
        }
      });
    }
    // Runs last, so every bound field and click listener is in place when afterInitViews runs.
    afterInitViews();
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
   * Keeps number and findpwdMode in step with a replaced intent, under the keep-if-absent rule of
   * injectExtras_.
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
