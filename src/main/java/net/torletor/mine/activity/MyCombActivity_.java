/*
 * Subclass that binds views and wires clicks for the paged list screen at run time. onCreate
 * installs this instance's notifier around the parent's onCreate and then sets the layout. Each
 * setContentView variant fires the notifier, and onViewChanged then binds the list, attaches the
 * back-button handler and calls initAll, which starts the first page load. The static intent
 * methods return a builder that starts the screen from a context or from either kind of fragment.
 */
package net.torletor.mine.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.torletor.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCombActivity_
    extends MyCombActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static MyCombActivityIntentBuilder intent(Context context) {
        return new MyCombActivityIntentBuilder(context);
    }

    public static MyCombActivityIntentBuilder intent(Fragment supportFragment) {
        return new MyCombActivityIntentBuilder(supportFragment);
    }

    public static MyCombActivityIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new MyCombActivityIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lets init_ register this instance with its own notifier. The previous notifier
        // is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, so initAll and the first request run from here.
        setContentView(R.layout.activity_mine_comb_list_layout);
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
        // pageList must be bound before initAll, which uses it straight away.
        pageList = ((PullToRefreshListView) hasViews.findViewById(R.id.page_list));
        {
            View view = hasViews.findViewById(R.id.btn_commons_back);
            // When the layout has no back button, that click is simply left without a handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        goBack();
                    }

                }
                );
            }
        }
        // initAll is called last, after the list and the back handler are wired.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, only the first, non-repeated back press is routed to onBackPressed by
        // hand.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && ((event.getRepeatCount() == 0))) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        // Plain forward to the activity lookup, as HasViews requires.
        return super.findViewById(id);
    }

}
