/*
 * Connects DetailNewsActivity to the Android lifecycle. onCreate reads newsInfo from the intent
 * extras or the saved state, and setContentView then triggers onViewChanged, which looks up the
 * views, attaches listeners and calls initViews. Methods meant to run off the UI thread are
 * overridden to queue BackgroundExecutor tasks, and methods meant to run on it are posted to a
 * main-looper Handler. Those tasks and runnables call back into the superclass bodies through the
 * super-prefixed methods. onActivityResult routes the comment publishing request code to onResult.
 */
package net.torletor.news.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import net.torletor.R;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.widget.PageListView;
import net.torletor.news.model.NewsInfo;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailNewsActivity_
        extends DetailNewsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives view-change notifications; onCreate makes it the current notifier so that init_
     * registers this activity with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Key for newsInfo in both the launching intent and the saved instance state.
     */
    public final static String NEWS_INFO_EXTRA = "newsInfo";
    /**
     * Bound to the main looper. resultOnUi and shareOnUi post to it, so their bodies run on the UI
     * thread even when called from a background task.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only the registration made in
        // init_ lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras and saved state are read before super.onCreate, so newsInfo is set before any
        // view callback.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout notifies onViewChanged, which binds the views and then calls
        // initViews.
        setContentView(R.layout.activity_news_detail_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        // Runs after injectExtras_, so on recreation a saved newsInfo replaces the intent's copy.
        restoreSavedInstanceState_(savedInstanceState);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or a missing key leave newsInfo unchanged.
        if (extras_ != null) {
            if (extras_.containsKey(NEWS_INFO_EXTRA)) {
                newsInfo = ((NewsInfo) extras_.getSerializable(NEWS_INFO_EXTRA));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any view may be missing from the layout; listeners are attached only to the views that
        // are found.
        newsCommnetListView = ((PageListView) hasViews.findViewById(R.id.news_comment_list_view));
        pageViewBox = ((CheckBox) hasViews.findViewById(R.id.news_pageview_btn));
        commentBox = ((Button) hasViews.findViewById(R.id.comment_btn));
        favoriteBox = ((CheckBox) hasViews.findViewById(R.id.favorite_btn));
        praiseBox = ((CheckBox) hasViews.findViewById(R.id.praise_btn));
        View view0 = hasViews.findViewById(R.id.share_btn);
        if (view0 != null) {
            view0.setOnClickListener(new ShareClickListener(this));
        }
        if (commentBox != null) {
            commentBox.setOnClickListener(new CommentClickListener(this));
        }
        if (favoriteBox != null) {
            // The favorite box is a CheckBox but gets a click listener, so every tap calls
            // favoriteNews.
            favoriteBox.setOnClickListener(new FavoriteClickListener(this));
        }
        View view1 = hasViews.findViewById(R.id.goBack);
        if (view1 != null) {
            view1.setOnClickListener(new BackClickListener(this));
        }
        if (praiseBox != null) {
            // The praise box reacts to checked changes rather than clicks.
            praiseBox.setOnCheckedChangeListener(new PraiseCheckedListener(this));
        }
        // Called last, so initViews sees bound views and attached listeners.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant re-runs onViewChanged, which rebinds the views and calls
        // initViews again.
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
        // A new intent replaces newsInfo only when it carries the key.
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that injectExtras_ and restoreSavedInstanceState_ read.
        outState.putSerializable(NEWS_INFO_EXTRA, newsInfo);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Overwrites newsInfo with the saved value, which is null if the key was never saved.
            newsInfo = ((NewsInfo) savedInstanceState.getSerializable(NEWS_INFO_EXTRA));
        }
    }

    /**
     * Returns a launch builder. The overloads start from a Context, a framework Fragment or a
     * support Fragment.
     */
    public static DetailNewsIntentBuilder intent(Context context) {
        return new DetailNewsIntentBuilder(context);
    }

    public static DetailNewsIntentBuilder intent(Fragment fragment) {
        return new DetailNewsIntentBuilder(fragment);
    }

    public static DetailNewsIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new DetailNewsIntentBuilder(supportFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. Case 10 equals REQUEST_PUBLISH_NEWS_COMMENTS (0x000a), so results from
        // both publish paths reach onResult.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                onResult(resultCode,data);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // onBackPressed arrived in API level 5; below it, the first non-repeated back
                // press calls it here. The event always goes on to super.
                if (SdkVersionHelper.getSdkInt() < 5
                        && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void favoriteNews() {
        // Queued with an empty id, no delay and an empty serial; the task calls superFavoriteNews.
        BackgroundExecutor.execute(new FavoriteNewsTask(this, "", 0, ""));
    }

    @Override
    public void getBitMapFromUrl(String imageUrl) {
        // The image URL travels in the task, which calls superGetBitMapFromUrl off the UI thread.
        BackgroundExecutor.execute(new ShareImageTask(this, "", 0, "", imageUrl));
    }

    @Override
    public void giveGoodToNews() {
        // Same pattern: the task calls superGiveGoodToNews.
        BackgroundExecutor.execute(new GiveGoodTask(this, "", 0, ""));
    }

    @Override
    public void resultOnUi(HttpBaseResult<Object> result, String message, boolean isGiveGood) {
        // Posted even when already on the UI thread, so the body runs later rather than
        // immediately.
        handler_.post(new ResultOnUiRunnable(this, result, message, isGiveGood));
    }

    @Override
    public void shareCount() {
        BackgroundExecutor.execute(new ShareCountTask(this, "", 0, ""));
    }

    @Override
    public void shareOnUi(String s, Bitmap bitmap) {
        // Posted to the main looper; when called from shareNews on the UI thread, it still runs
        // after shareNews returns.
        handler_.post(new ShareOnUiRunnable(this, s, bitmap));
    }

    // Entry points for the tasks and runnables to run the original implementations
    void superResultOnUi(HttpBaseResult<Object> result, String message, boolean isGiveGood) {
        // Reached from ResultOnUiRunnable on the main thread.
        super.resultOnUi(result, message, isGiveGood);
    }

    void superShareOnUi(String imageUrl, Bitmap bitmap) {
        super.shareOnUi(imageUrl, bitmap);
    }

    void superFavoriteNews() {
        super.favoriteNews();
    }

    void superGiveGoodToNews() {
        super.giveGoodToNews();
    }

    void superGetBitMapFromUrl(String imageUrl) {
        super.getBitMapFromUrl(imageUrl);
    }

    void superShareCount() {
        super.shareCount();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
