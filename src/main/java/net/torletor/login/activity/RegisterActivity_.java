/*
 * Subclass of RegisterActivity that fills phoneNumber from the intent extras and binds the
 * registration views and click handlers. onCreate installs its own notifier while init_ registers
 * the activity and injects extras, then sets the layout, which triggers onViewChanged. That method
 * looks up the nickname and two password fields and attaches RegisterActivity_$1 to the register
 * button and RegisterActivity_$2 to the back button. setIntent re-reads the extras, so a replaced
 * intent updates phoneNumber.
 */
package net.torletor.login.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.R;
import net.torletor.base.widget.AutotipEditTextWithDelete;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_
    extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key read by injectExtras_; RegisterFetchCodeActivity passes the number under this same
     * name.
     */
    public final static String PHONE_NUMBER_EXTRA = "phoneNumber";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Own notifier is current only around init_ and super.onCreate, then the previous one is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register_layout);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RegisterIntentBuilder intent(Context context) {
        return new RegisterIntentBuilder(context);
    }

    public static RegisterIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new RegisterIntentBuilder(supportFragment);
    }

    public static RegisterIntentBuilder intent(Fragment fragment) {
        return new RegisterIntentBuilder(fragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no phoneNumber key, the field keeps its existing value, which may be
        // null.
        if (extras_!= null ) {
            if (extras_.containsKey(PHONE_NUMBER_EXTRA)) {
                phoneNumber = extras_.getString(PHONE_NUMBER_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        comform_password = ((AutotipEditTextWithDelete) hasViews.findViewById(R.id.comform_password));
        alisa = ((AutotipEditTextWithDelete) hasViews.findViewById(R.id.user_alisa));
        password = ((AutotipEditTextWithDelete) hasViews.findViewById(R.id.password));
        // These two views are used only for their listeners, so they are not stored; a missing id
        // leaves that click unhandled.
        View view_register = hasViews.findViewById(R.id.register);
        if (view_register!= null ) {
            view_register.setOnClickListener(new RegisterActivity_$1(this));
        }
        View view_goback = hasViews.findViewById(R.id.goBack);
        if (view_goback!= null ) {
            view_goback.setOnClickListener(new RegisterActivity_$2(this));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps phoneNumber in step with the newest intent.
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the first non-repeated back press is routed to onBackPressed by hand;
        // the event still reaches super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
