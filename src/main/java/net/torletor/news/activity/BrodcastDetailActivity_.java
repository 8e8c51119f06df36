/*
 * Wires the annotated activity to the Android lifecycle. In onCreate it swaps in its own notifier
 * so that init_ registers the activity on it, and init_ reads the newsInfo and html5Url extras
 * before the base onCreate runs. Then it sets the layout. Every setContentView overload fires the
 * notifier, and onViewChanged binds the web view and back button and calls initViews. setIntent
 * reads the extras again.
 */
package net.torletor.news.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.R;
import net.torletor.news.model.NewsInfo;
import net.torletor.news.widget.ProgressWebView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class the intent builder starts: injects the extras, binds the views and runs initViews.
 */
public final class BrodcastDetailActivity_ extends BrodcastDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds only this activity as a listener, so notifications from it reach onViewChanged alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String NEWS_INFO_EXTRA = "newsInfo";
    public final static String HTML5_URL_EXTRA = "html5Url";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is restored once
        // super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Extras were injected in init_ above, so html5Url is already set when initViews loads the
        // page during this call.
        setContentView(R.layout.activity_brodcast_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, or without a key, the field keeps its current value, which is
        // null on a first create.
        if (extras_ != null) {
            if (extras_.containsKey(NEWS_INFO_EXTRA)) {
                newsInfo = ((NewsInfo) extras_.getSerializable(NEWS_INFO_EXTRA));
            }
            if (extras_.containsKey(HTML5_URL_EXTRA)) {
                html5Url = extras_.getString(HTML5_URL_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload fires the notifier, so initViews runs again after any later setContentView
        // call and loads the page again.
        onViewChangedNotifier_.notifyViewChanged(this);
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields change here; the page already loaded is not reloaded, and later
        // onSceneAction calls use the new newsInfo.
        injectExtras_();
    }

    public static BrodcastDetailIntentBuilder intent(Context context) {
        return new BrodcastDetailIntentBuilder(context);
    }

    public static BrodcastDetailIntentBuilder intent(Fragment fragment) {
        return new BrodcastDetailIntentBuilder(fragment);
    }

    public static BrodcastDetailIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new BrodcastDetailIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((ProgressWebView) hasViews.findViewById(R.id.webview));
        View view_goBack = hasViews.findViewById(R.id.goBack);
        // The click listener is attached only if the layout has a goBack view.
        if (view_goBack != null) {
            view_goBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
        }
        initViews();
    }

    @Override
    public View findViewById(int id) {
        // Delegates to Activity.findViewById; this is the lookup onViewChanged receives through
        // HasViews.
        return super.findViewById(id);
    }

}
