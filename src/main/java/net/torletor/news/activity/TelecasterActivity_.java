/*
 * Subclass of TelecasterActivity that binds views, click handling and thread switching at runtime.
 * Each setContentView fires onViewChanged, which finds the list view, binds the back button to
 * goBack and then calls initViews. postTelecasterList and resultOnUi run the parent's logic on a
 * background executor and on the main thread respectively. Static intent methods return a
 * TelecasterIntentBuilder.
 */
package net.torletor.news.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.torletor.R;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.widget.PageListView;
import net.torletor.news.model.Telecaster;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TelecasterActivity_ extends TelecasterActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this activity. Every setContentView fires it, so view binding follows each
     * layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier so that init_ registers the listener on it, and
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, so initViews runs only after the
        // layout exists.
        setContentView(R.layout.activity_news_telecaster);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From Eclair onward the framework handles the back key itself. On older SDKs only the
        // first press, not auto-repeats, calls onBackPressed.
        if (SdkVersionHelper.getSdkInt() >= Build.VERSION_CODES.ECLAIR) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static TelecasterIntentBuilder intent(Context context) {
        return new TelecasterIntentBuilder(context);
    }

    public static TelecasterIntentBuilder intent(Fragment fragment) {
        return new TelecasterIntentBuilder(fragment);
    }

    public static TelecasterIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new TelecasterIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        telecasterListView = ((PageListView) hasViews.findViewById(R.id.telecaster_list_view));
        View view_goBack = hasViews.findViewById(R.id.title_back);
        // The click listener is attached only when the layout contains a title_back view.
        if (view_goBack != null) {
            view_goBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
        }
        // Called last so that telecasterListView is already bound when initViews configures it.
        initViews();
    }

    @Override
    public void postTelecasterList(final String userId, final String page) {
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            TelecasterActivity_.super.postTelecasterList(userId, page);
                        } catch (Throwable e) {
                            // Errors thrown during the request are passed to the default
                            // uncaught-exception handler instead of being lost on the executor
                            // thread.
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
    }

    @Override
    public void resultOnUi(final HttpBaseResult<List<Telecaster>> result) {
        // Posts to a main-looper Handler so that the parent's list and dialog updates run on the
        // UI thread, even when called from the background task.
        handler_.post(
                new Runnable() {
                    @Override
                    public void run() {
                        TelecasterActivity_.super.resultOnUi(result);
                    }
                });
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
