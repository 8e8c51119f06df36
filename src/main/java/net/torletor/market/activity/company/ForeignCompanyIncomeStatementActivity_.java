/*
 * Subclass that fills in the activity's annotated fields and click handler at run time. onCreate
 * swaps in this instance's OnViewChangedNotifier, registers itself, copies the stockInfo extra and
 * then restores the old notifier. setContentView then notifies the listener, whose onViewChanged
 * looks up every view, hooks the back button to goBack and calls initViews. Callers start the
 * activity through the static intent() methods, which return
 * ForeignCompanyIncomeStatementActivityIntentBuilder.
 */
package net.torletor.market.activity.company;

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
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.market.widget.CustomPagerSlidingTabStrip;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForeignCompanyIncomeStatementActivity_ extends ForeignCompanyIncomeStatementActivity
        implements HasViews, OnViewChangedListener {
    public static final String STOCK_INFO_EXTRA = "stockInfo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or a missing key leave stockInfo unchanged rather than clearing it.
        if (extras_!= null) {
            if (extras_.containsKey(STOCK_INFO_EXTRA)) {
                stockInfo = (StockInfo) extras_.getSerializable(STOCK_INFO_EXTRA);
            }
        }
    }

    public static ForeignCompanyIncomeStatementActivityIntentBuilder intent(Fragment fragment) {
        return new ForeignCompanyIncomeStatementActivityIntentBuilder(fragment);
    }

    public static ForeignCompanyIncomeStatementActivityIntentBuilder intent(Context context) {
        return new ForeignCompanyIncomeStatementActivityIntentBuilder(context);
    }

    public static ForeignCompanyIncomeStatementActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ForeignCompanyIncomeStatementActivityIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration inside init_ goes to whichever notifier is current. The swap
        // therefore has to come first and the restore after, which keeps each instance's notifier
        // separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, so views are bound and stockInfo is already
        // injected when initViews runs.
        setContentView(R.layout.activity_income_statement);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is a first back-key press turned into onBackPressed. Either
        // way, the event is still passed on to the parent.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stockIdView = (TextView) hasViews.findViewById(R.id.stockId);
        stockNameView = (TextView) hasViews.findViewById(R.id.stockName);
        headView = (CommonHeaderView) hasViews.findViewById(R.id.headerView);
        viewPager = (ViewPager) hasViews.findViewById(R.id.incomeStatementPager);
        pagerSlidingTagStrip = (CustomPagerSlidingTabStrip) hasViews.findViewById(R.id.tabs);
        View view_backBtn = hasViews.findViewById(R.id.backBtn);
        if (view_backBtn != null) {
            view_backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
        }
        // Runs last, after every field above is assigned. A view id absent from the layout leaves
        // its field null.
        initViews();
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
        // A replaced intent updates stockInfo but does not re-run initViews.
        injectExtras_();
    }
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
