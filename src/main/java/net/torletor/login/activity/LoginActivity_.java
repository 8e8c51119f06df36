/*
 * Subclass of LoginActivity that finds the login screen's widgets once a layout is set and wires
 * its buttons and checkbox to the parent's handlers. onCreate installs its own
 * OnViewChangedNotifier while init_ registers this activity, restores the previous notifier, then
 * sets the layout. Each setContentView overload fires the notifier, which calls onViewChanged to
 * look up views by id, attach the LoginActivity_$1 to $4 listeners and then run afterInitAllView.
 * The static intent methods return a LoginIntentBuilder for starting the screen from a context or
 * from either kind of fragment.
 */
package net.torletor.login.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.widget.AutotipEditTextWithDelete;
import net.torletor.login.support.LoginSupport;
import net.torletor.login.widget.CantactAutoCompleteEditText;

import com.squareup.otto.Subscribe;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_ and super.onCreate, so the registration in
        // init_ lands on this activity's notifier rather than on whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, so the view fields stay null until this
        // line has run.
        setContentView(R.layout.activity_login);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Notifying after every content change rebinds the fields and listeners to the new view
        // tree.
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

    public static LoginIntentBuilder intent(Context context) {
        return new LoginIntentBuilder(context);
    }

    public static LoginIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new LoginIntentBuilder(supportFragment);
    }

    public static LoginIntentBuilder intent(Fragment fragment) {
        return new LoginIntentBuilder(fragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        register = ((Button) hasViews.findViewById(R.id.register));
        password = ((AutotipEditTextWithDelete) hasViews.findViewById(R.id.password));
        rememberpwd = ((CheckBox) hasViews.findViewById(R.id.rememberpwd));
        forgetPwd = ((TextView) hasViews.findViewById(R.id.login_txt_forget_pwd));
        username = ((CantactAutoCompleteEditText) hasViews.findViewById(R.id.username));
        login = ((Button) hasViews.findViewById(R.id.login_btn_login));
        // A lookup returns null when the layout lacks that id; the listener is then skipped
        // instead of failing.
        if (login!= null ) {
            login.setOnClickListener(new LoginActivity_$1(this));
        }
        if (register!= null ) {
            register.setOnClickListener(new LoginActivity_$2(this));
        }
        if (forgetPwd!= null ) {
            forgetPwd.setOnClickListener(new LoginActivity_$3(this));
        }
        if (rememberpwd!= null ) {
            rememberpwd.setOnCheckedChangeListener(new LoginActivity_$4(this));
        }
        // Runs only after all fields are bound, so the parent's setup can use them.
        afterInitAllView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed, so the
        // first, non-repeated press calls it here; the event still goes on to super.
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
    @Subscribe
    public void onLoginSupport(LoginSupport event) {
        super.onLoginSupport(event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
