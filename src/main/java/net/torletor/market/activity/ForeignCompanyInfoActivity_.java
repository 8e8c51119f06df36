/*
 * Adds launch helpers, stockInfo extra injection and view binding to ForeignCompanyInfoActivity.
 * onCreate registers the activity on its own notifier and reads the extra, then sets the layout.
 * That call notifies onViewChanged, which binds four views, hooks the back click to goBack and
 * calls initViews.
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
import net.torletor.base.widget.PagerSlidingTabStrip;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForeignCompanyInfoActivity_ extends ForeignCompanyInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The three setContentView overloads fire this notifier; it only knows listeners registered
     * while it was current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public static final String STOCK_INFO_EXTRA = "stockInfo";

    public ForeignCompanyInfoActivity_()
    {
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_()
    {
        Bundle bundle = getIntent().getExtras();
        // With no extras or no such key, stockInfo is left untouched; on a first launch it stays
        // null and initViews skips its setup.
        if(bundle != null && bundle.containsKey("stockInfo"))
            stockInfo = (StockInfo)bundle.getSerializable("stockInfo");
    }

    /**
     * Each overload returns a new intent builder for the given Context, framework Fragment or
     * support Fragment.
     */
    public static ForeignCompanyInfoActivityIntentBuilder intent(Context context)
    {
        return new ForeignCompanyInfoActivityIntentBuilder(context);
    }

    public static ForeignCompanyInfoActivityIntentBuilder intent(Fragment fragment)
    {
        return new ForeignCompanyInfoActivityIntentBuilder(fragment);
    }

    public static ForeignCompanyInfoActivityIntentBuilder intent(android.support.v4.app.Fragment fragment)
    {
        return new ForeignCompanyInfoActivityIntentBuilder(fragment);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Below platform level 5, a first, non-repeated press of key code 4 calls onBackPressed;
        // the superclass always gets the event.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public void onCreate(Bundle bundle)
    {
        // The swap comes first so init_ registers on onViewChangedNotifier_, and init_ comes
        // before super.onCreate so the extra is read before anything binds views.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(2130903082);
    }

    public void onViewChanged(HasViews hasviews)
    {
        stockNameView = (TextView)hasviews.findViewById(2131230996);
        viewPager = (ViewPager)hasviews.findViewById(2131230999);
        stockIdView = (TextView)hasviews.findViewById(2131230997);
        pagerSlidingTabStrip = (PagerSlidingTabStrip)hasviews.findViewById(2131230998);
        View view = hasviews.findViewById(2131230995);
        // Only wired when the layout contains the view, so a layout without it does not fail here.
        if(view != null)
            view.setOnClickListener(new ForeignCompanyInfoActivity_$1(this));
        initViews();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying after super means the views already exist when onViewChanged looks them up.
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
     * Re-reads stockInfo from the new intent; initViews does not run again, so the screen keeps
     * the old data.
     */
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        injectExtras_();
    }
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
