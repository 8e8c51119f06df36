/*
 * Adds the androidannotations plumbing to the profile screen: intent factories, view binding,
 * click wiring and thread hops. onCreate registers this object on its own notifier, then
 * setContentView fires onViewChanged, which binds the fields, attaches listeners and calls
 * initAllInfo. updateQRImage and uploadHead are re-posted to the main looper, and createQRImage
 * runs on BackgroundExecutor.
 */
package net.torletor.mine.activity.setting;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.base.widget.CircleImageView;
import net.torletor.mine.widget.ColorStartedItemView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdatePersonInfoActivity_ extends UpdatePersonInfoActivity implements HasViews, OnViewChangedListener {

    /**
     * Its own notifier, so view-change callbacks reach only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Entry points for launching this screen from a Context or from either kind of fragment.
     */
    public static UpdatePersonInfoActivityIntentBuilder intent(Context context) {
        return new UpdatePersonInfoActivityIntentBuilder(context);
    }

    public static UpdatePersonInfoActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new UpdatePersonInfoActivityIntentBuilder(supportFragment);
    }

    public static UpdatePersonInfoActivityIntentBuilder intent(Fragment fragment) {
        return new UpdatePersonInfoActivityIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so init_ registers the listener there, then restores
        // the previous one after super.onCreate. The layout is set last, which triggers
        // onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903086);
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
        // Binds each row by id; a view missing from the layout leaves its field null.
        myrqImage = ((ColorStartedItemView) hasViews.findViewById(2131231030));
        userHeadIcon = ((CircleImageView) hasViews.findViewById(2131231025));
        address = ((ColorStartedItemView) hasViews.findViewById(2131231029));
        torletor_id = ((ColorStartedItemView) hasViews.findViewById(2131230944));
        alisa = ((ColorStartedItemView) hasViews.findViewById(2131231027));
        sex = ((ColorStartedItemView) hasViews.findViewById(2131231028));
        {
            // A click handler is attached only when its view exists, so a layout without that id
            // simply has no handler.
            View view = hasViews.findViewById(2131231028);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateSex();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(2131231027);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateNick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(2131231200);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBack();
                    }
                });
            }
        }
        // Called last, after every field is bound, because initAllInfo writes into them.
        initAllInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is back handled here: a first press (repeat count 0) calls
        // onBackPressed. The key always goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateQRImage(final Bitmap bitmap) {
        // Posts to the main looper even when already on it, so the work runs on a later message.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UpdatePersonInfoActivity_.super.updateQRImage(bitmap);
            }
        });
    }

    @Override
    public void uploadHead(final String head) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UpdatePersonInfoActivity_.super.uploadHead(head);
            }
        });
    }

    @Override
    public void createQRImage(final String url) {
        // Queued with no delay and an empty id and serial. Any Throwable is handed to the default
        // uncaught-exception handler rather than lost on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    UpdatePersonInfoActivity_.super.createQRImage(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
