/*
 * Adds launch helpers, stockInfo extra injection and view binding to CrashFlowActivity. onCreate
 * registers the activity on its own notifier and reads the extra before the superclass runs, then
 * sets the layout. That call notifies onViewChanged, which binds five views and calls inidData.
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

import net.torletor.base.model.StockInfo;
import net.torletor.market.widget.CustomPagerSlidingTabStrip;
import net.torletor.news.widget.TopMenuBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CrashFlowActivity_ extends CrashFlowActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public static final String STOCK_INFO_EXTRA = "stockInfo";

    public CrashFlowActivity_()
    {
    }

    private void init_(Bundle bundle)
    {
        // Registers on whichever notifier is current at this moment, which onCreate has just set
        // to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_()
    {
        // Extras without the stockInfo key leave the field unchanged.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("stockInfo"))
            stockInfo = (StockInfo)bundle.getSerializable("stockInfo");
    }

    /**
     * The overloads return a new intent builder bound to a Context, a framework Fragment or a
     * support Fragment.
     */
    public static CrashFlowActivityIntentBuilder intent(Context context)
    {
        return new CrashFlowActivityIntentBuilder(context);
    }

    public static CrashFlowActivityIntentBuilder intent(Fragment fragment)
    {
        return new CrashFlowActivityIntentBuilder(fragment);
    }

    public static CrashFlowActivityIntentBuilder intent(android.support.v4.app.Fragment fragment)
    {
        return new CrashFlowActivityIntentBuilder(fragment);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // On platform levels below 5, a first, non-repeated press of key code 4 calls
        // onBackPressed; the event is always passed on to the superclass as well.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public void onCreate(Bundle bundle)
    {
        // init_ runs before super.onCreate so stockInfo is set before any view binding.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(2130903053);
    }

    public void onViewChanged(HasViews hasviews)
    {
        mPagerSlidingTab = (CustomPagerSlidingTabStrip)hasviews.findViewById(2131230842);
        mTvStockName = (TextView)hasviews.findViewById(2131230840);
        mViewPager = (ViewPager)hasviews.findViewById(2131230843);
        mTopMenuBar = (TopMenuBar)hasviews.findViewById(2131230839);
        mTvStockId = (TextView)hasviews.findViewById(2131230841);
        // Runs on every notify, so a second setContentView would add the activity to AppManager
        // again and rebuild the pager.
        inidData();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A new intent updates stockInfo, but the title bar and pages keep the values they were built
     * with.
     */
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        injectExtras_();
    }
    /**
     * Delegates to the activity's own lookup; onViewChanged reaches it through the HasViews
     * parameter.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
