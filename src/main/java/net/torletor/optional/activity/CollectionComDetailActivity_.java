/*
 * Does the wiring that the annotations on CollectionComDetailActivity ask for. It copies intent
 * extras into the annotated fields, binds the title bar after the content view is set, and then
 * calls initView. onCreate registers this object with its own OnViewChangedNotifier and injects
 * the extras before the parent's onCreate. It then restores the previous notifier and only after
 * that sets the layout, which triggers onViewChanged. Static intent methods return a builder for
 * launching it from a context or from either kind of fragment.
 */
package net.torletor.optional.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.R;
import net.torletor.news.widget.TopMenuBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectionComDetailActivity_ extends CollectionComDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys matching the field names plus the user_id key; they must agree with the keys
     * callers put in the intent.
     */
    public final static String GROUP_ID_EXTRA = "group_id";
    public final static String GROUP_NAME_EXTRA = "group_name";
    public final static String SHOW_BTN_EXTRA = "showBtn";
    public final static String USER_ID_EXTRA = "user_id";
    private final OnViewChangedNotifier onViewChangedNotifier_ =
        new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only for the span of init_ and the parent's onCreate, so the
        // registration lands on this activity's notifier and not on another one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_collection_comb_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies listeners, so onViewChanged and initView run again
        // each time a content view is set.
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extras; fields whose keys are absent keep their earlier
        // values.
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 does the first back key press call onBackPressed here.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the title bar before initView, so the field is set when the title bar code runs.
        titleBar = ((TopMenuBar) hasViews.findViewById(R.id.title_bar));
        initView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // An intent without extras leaves every field at its default; for example, group_id stays
        // 0.
        if (extras_!= null) {
            if (extras_.containsKey(USER_ID_EXTRA)) {
                userId = extras_.getString(USER_ID_EXTRA);
            }
            if (extras_.containsKey(GROUP_NAME_EXTRA)) {
                group_name = extras_.getString(GROUP_NAME_EXTRA);
            }
            if (extras_.containsKey(SHOW_BTN_EXTRA)) {
                showBtn = extras_.getBoolean(SHOW_BTN_EXTRA);
            }
            if (extras_.containsKey(GROUP_ID_EXTRA)) {
                group_id = extras_.getInt(GROUP_ID_EXTRA);
            }
        }
    }

    public static CollectionComDetailIntentBuilder intent(Context context) {
        return new CollectionComDetailIntentBuilder(context);
    }

    public static CollectionComDetailIntentBuilder intent(Fragment fragment) {
        return new CollectionComDetailIntentBuilder(fragment);
    }

    public static CollectionComDetailIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CollectionComDetailIntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
