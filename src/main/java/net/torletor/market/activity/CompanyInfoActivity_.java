/*
 * Subclass of CompanyInfoActivity that supplies the AndroidAnnotations wiring. onCreate injects
 * the stockInfo extra into bean before super.onCreate and then inflates the layout. Every
 * setContentView variant triggers onViewChanged, which binds the five views and calls initAll.
 * setIntent re-reads the extra without rebinding views, and the static intent methods return a
 * CompanyInfoActivityIntentBuilder for a Context, a platform Fragment or a support Fragment.
 */
package net.torletor.market.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.model.StockInfo;
import net.torletor.base.widget.PagerSlidingTabStrip;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyInfoActivity_
    extends CompanyInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key for the bean field. The key differs from the field name, so callers must use
     * "stockInfo", not "bean".
     */
    public final static String BEAN_EXTRA = "stockInfo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while onViewChangedNotifier_ is the current notifier so that
        // registerOnViewChangedListener targets it. The old notifier is put back before the layout
        // is inflated.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_torletor_company_info_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Leaves bean unchanged when the extras are missing or lack the key; initAll then
        // dereferences whatever bean holds.
        if (extras_!= null) {
            if (extras_.containsKey(BEAN_EXTRA)) {
                this.bean = ((StockInfo)extras_.getSerializable(BEAN_EXTRA));
            }
        }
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5, a first back-key press is sent to onBackPressed and is then still passed to
        // super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bottomViewPage = ((ViewPager) hasViews.findViewById(R.id.bottomViewPage));
        sliding_tabs = ((PagerSlidingTabStrip) hasViews.findViewById(R.id.sliding_tabs));
        mBack = ((ImageView) hasViews.findViewById(R.id.mBack));
        mTvId = ((TextView) hasViews.findViewById(2131230871));
        mTvName = ((TextView) hasViews.findViewById(2131230870));
        initAll();
    }

    public static CompanyInfoActivityIntentBuilder intent(Context context) {
        return new CompanyInfoActivityIntentBuilder(context);
    }

    public static CompanyInfoActivityIntentBuilder intent(Fragment fragment) {
        return new CompanyInfoActivityIntentBuilder(fragment);
    }

    public static CompanyInfoActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CompanyInfoActivityIntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
