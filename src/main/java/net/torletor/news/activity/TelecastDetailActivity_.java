/*
 * Wires the annotated telecast detail activity to the Android lifecycle. onCreate swaps in its own
 * notifier, registers the activity, takes newsInfo from the extra or from saved state, restores
 * the previous notifier and then sets the layout. Setting the layout fires the notifier, so
 * onViewChanged binds the comment list and back button and then calls initViews. newsInfo is
 * written to the saved state so that a re-created activity gets the same telecast.
 */
package net.torletor.news.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.R;
import net.torletor.base.widget.PageListView;
import net.torletor.news.model.NewsInfo;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class the intent builder starts: injects and saves newsInfo, binds the views and runs
 * initViews.
 */
public final class TelecastDetailActivity_ extends TelecastDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds only this activity as a listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String NEWS_INFO_EXTRA = "newsInfo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ targets the current notifier, which is why this
        // one is swapped in first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // newsInfo is already set at this point, so initViews can build the header and the first
        // request.
        setContentView(R.layout.activity_telecast_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        // On re-creation the saved value overrides the extra. onSaveInstanceState writes it under
        // the same key.
        if (savedInstanceState != null) {
            newsInfo = ((NewsInfo) savedInstanceState.getSerializable(NEWS_INFO_EXTRA));
        }
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(NEWS_INFO_EXTRA)) {
                newsInfo = ((NewsInfo) extras_.getSerializable(NEWS_INFO_EXTRA));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload fires the notifier, so initViews, with its header add and first request,
        // runs after each call.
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
        // Only newsInfo changes here; the header and comments already shown are not rebuilt.
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the extra's key so that init_ reads it back with the same constant.
        outState.putSerializable(NEWS_INFO_EXTRA, newsInfo);
    }

    public static TelecastDetailIntentBuilder intent(Context context) {
        return new TelecastDetailIntentBuilder(context);
    }

    public static TelecastDetailIntentBuilder intent(Fragment fragment) {
        return new TelecastDetailIntentBuilder(fragment);
    }

    public static TelecastDetailIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new TelecastDetailIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        commentListView = ((PageListView) hasViews.findViewById(R.id.telecast_note_comment_list_view));
        View view_goBack = hasViews.findViewById(R.id.goBack);
        // The listener is attached only if the layout has a goBack view.
        if (view_goBack != null) {
            view_goBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
        }
        // Runs last because initViews uses commentListView right away.
        initViews();
    }

    @Override
    public View findViewById(int id) {
        // Delegates to Activity.findViewById for the HasViews lookups.
        return super.findViewById(id);
    }

}
