/*
 * Subclass that does the wiring that the annotations in AddNewHotPostActivity ask for. onCreate
 * installs its own view-change notifier, reads the info extra, runs the parent onCreate, restores
 * the previous notifier and sets the layout. Setting the layout fires onViewChanged, which looks
 * up head and content, attaches click listeners that call goBack and createHot, and finally calls
 * initAll. The static intent overloads return a builder for launching the screen from a Context or
 * from either kind of Fragment.
 */
package net.torletor.countrydata.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import net.torletor.R;
import net.torletor.base.widget.CommonHeaderView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddNewHotPostActivity_
    extends AddNewHotPostActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String INFO_EXTRA = "info";

    public static AddNewHotPostActivityIntentBuilder intent(Context context) {
        return new AddNewHotPostActivityIntentBuilder(context);
    }

    public static AddNewHotPostActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AddNewHotPostActivityIntentBuilder(supportFragment);
    }

    public static AddNewHotPostActivityIntentBuilder intent(Fragment fragment) {
        return new AddNewHotPostActivityIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one, so the registration in
        // init_ lands on it; the old one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs last, so onViewChanged and thus initAll see the extras already injected and the
        // parent already created.
        setContentView(R.layout.activity_create_new_hot_post_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // An intent without extras leaves info null, which later makes createHot do nothing.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Because the key is checked first, a later intent without the info key keeps the
            // value already held.
            if (extras_.containsKey(INFO_EXTRA)) {
                info = extras_.getString(INFO_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the replacement intent; views and the header button are not
        // touched again.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content-view change rebinds the fields and reruns initAll, so a second call
        // restyles the header button again.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout lacking these ids leaves the fields null, and initAll then throws a
        // NullPointerException when it calls head.
        head = ((CommonHeaderView) hasViews.findViewById(R.id.head));
        content = ((EditText) hasViews.findViewById(R.id.content));
        View view_head_left_btn = hasViews.findViewById(R.id.goBack);
        if (view_head_left_btn!= null) {
            view_head_left_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBack();
                }

            }
            );
        }
        View view_right_btn = hasViews.findViewById(R.id.head_right_btn);
        if (view_right_btn!= null) {
            view_right_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    createHot();
                }

            }
            );
        }
        // Called after the fields are assigned because initAll reads head.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pre-Eclair devices have no onBackPressed dispatch of their own
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
