/*
 * Adds launch helpers, stockInfo extra injection and view binding to CompanyProfitActivity.
 * onCreate makes this instance's notifier current while init_ registers the activity and reads the
 * extra. It then restores the previous notifier and sets the layout. That call notifies, and
 * onViewChanged binds five views and calls inidData, with stockInfo already set.
 */
package net.torletor.market.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.torletor.market.widget.CustomPagerSlidingTabStrip;
import net.torletor.news.widget.TopMenuBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyProfitActivity_ extends CompanyProfitActivity implements HasViews, OnViewChangedListener {

    /**
     * Bundle key that injectExtras_ looks up for the StockInfo extra.
     */
    public final static String STOCK_INFO_EXTRA = "stockInfo";
    /**
     * Only listeners registered while this is the current notifier, as init_ does, get its
     * view-changed calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Each overload returns a new intent builder bound to the given Context or Fragment.
     */
    public static CompanyProfitActivityIntentBuilder intent(Context context) {
        return new CompanyProfitActivityIntentBuilder(context);
    }

    public static CompanyProfitActivityIntentBuilder intent(Fragment fragment) {
        return new CompanyProfitActivityIntentBuilder(fragment);
    }

    public static CompanyProfitActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CompanyProfitActivityIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, since registerOnViewChangedListener adds to whichever
        // notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The setContentView call below still notifies, because the overrides call
        // onViewChangedNotifier_ directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903049);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, a first, non-repeated Back press calls onBackPressed; every key still
        // reaches the superclass.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on each notify, so a second setContentView rebinds these fields and calls inidData
        // again.
        mPagerSlidingTab = ((CustomPagerSlidingTabStrip) hasViews.findViewById(2131230797));
        mTvStockName = ((TextView) hasViews.findViewById(2131230795));
        mViewPager = ((ViewPager) hasViews.findViewById(2131230798));
        mTopMenuBar = ((TopMenuBar) hasViews.findViewById(2131230794));
        mTvStockId = ((TextView) hasViews.findViewById(2131230796));
        inidData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super means the views already exist when onViewChanged looks them up.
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
        // A later intent replaces stockInfo, but the bound views are not rebuilt.
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        // Without the key, stockInfo keeps its previous value, which is null on first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(STOCK_INFO_EXTRA)) {
                stockInfo = ((net.torletor.base.model.StockInfo) extras_.getSerializable(STOCK_INFO_EXTRA));
            }
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
