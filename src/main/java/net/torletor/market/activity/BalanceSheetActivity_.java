/*
 * Subclass of BalanceSheetActivity that supplies the AndroidAnnotations wiring its annotations ask
 * for. onCreate reads the stockInfo extra before super.onCreate and then inflates the layout. Each
 * setContentView variant notifies onViewChangedNotifier_, which calls onViewChanged to bind the
 * annotated views and then run initData. The static intent methods return a
 * BalanceSheetActivityIntentBuilder for a Context, a platform Fragment or a support Fragment.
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
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.model.StockInfo;
import net.torletor.market.widget.CustomPagerSlidingTabStrip;
import net.torletor.news.widget.TopMenuBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BalanceSheetActivity_
    extends BalanceSheetActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key that matches the field name stockInfo. The value must be stored as a Serializable
     * StockInfo for the cast in injectExtras_ to succeed.
     */
    public final static String STOCK_INFO_EXTRA = "stockInfo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped in only around init_ and super.onCreate, so
        // registerOnViewChangedListener attaches this activity to onViewChangedNotifier_. The
        // previous notifier is restored before setContentView, whose notification then reaches
        // onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_balance_sheet);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no stockInfo key, the field keeps its current value, which is null on
        // first creation.
        if (extras_!= null) {
            if (extras_.containsKey(STOCK_INFO_EXTRA)) {
                this.stockInfo = ((StockInfo)extras_.getSerializable(STOCK_INFO_EXTRA));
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
        // Re-reads the extras from the new intent. The views are not rebound, so initData does not
        // run again and the header still shows the earlier stock.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5, a back-key press with no repeat is routed to onBackPressed; the event still
        // goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from setContentView after inflation. It binds each view by id and then calls
     * initData, so initData sees the views set here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mTvStockId = ((TextView) hasViews.findViewById(R.id.activity_balance_sheet_stock_id));
        mViewPager = ((ViewPager) hasViews.findViewById(R.id.activity_balance_sheet_pager));
        mTopMenuBar = ((TopMenuBar) hasViews.findViewById(R.id.balance_sheet_top_title_bar));
        mPagerSlidingTab = ((CustomPagerSlidingTabStrip) hasViews.findViewById(R.id.activity_balance_sheet_sliding_tabs));
        mTvStockName = ((TextView) hasViews.findViewById(R.id.activity_balance_sheet_stock_name));
        initData();
    }

    public static BalanceSheetActivityIntentBuilder intent(Context context) {
        return new BalanceSheetActivityIntentBuilder(context);
    }

    public static BalanceSheetActivityIntentBuilder intent(Fragment fragment) {
        return new BalanceSheetActivityIntentBuilder(fragment);
    }

    public static BalanceSheetActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new BalanceSheetActivityIntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
