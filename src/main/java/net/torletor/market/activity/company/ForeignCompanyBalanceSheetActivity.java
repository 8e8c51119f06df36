/*
 * Shows a stock's foreign balance sheet as swipeable pages. The stockInfo extra and the view
 * fields are filled in by the subclass ForeignCompanyBalanceSheetActivity_, which then calls
 * initViews. initViews writes the stock name and id, builds five page fragments that differ only
 * in year, quarter and period-type arguments, and gives them with titles from a string-array
 * resource to one adapter. That adapter drives both the ViewPager and the tab strip.
 */
package net.torletor.market.activity.company;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torletor.base.model.StockInfo;
import net.torletor.base.utils.AppManager;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.R;
import net.torletor.market.adapter.company.ForeignFinancialFragmentAdapter;
import net.torletor.market.fragment.ForeignCompanyBalanceSheetFragmentBuilder;
import net.torletor.market.fragment.ForeignCompanyBalanceSheetFragment_;
import net.torletor.market.widget.CustomPagerSlidingTabStrip;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_main_activity_review)
public class ForeignCompanyBalanceSheetActivity extends FragmentActivity {


    /**
     * Argument keys that pick each page's period. Their values are passed as strings, not numbers.
     */
    private static final String FINANCIAL_PERIOD_TYPE = "periodTypeId";
    private static final String FINANCIAL_QUARTER = "fiscalQuarter";
    private static final String FINANCIAL_YEAR = "fiscalYear";
    
    @ViewById(R.id.headview)
    CommonHeaderView headView;
    @ViewById(R.id.tv_stock_name)
    TextView stockNameView;
    @ViewById(R.id.tv_stock_id)
    TextView stockIdView;
    /**
     * Stays null when the launching intent lacks this extra. initStock then skips the labels, but
     * the fragments still receive a null stockInfo argument.
     */
    @Extra("stockInfo")
    StockInfo stockInfo;
    @ViewById(R.id.vg_pagerSlidingTagStrip)
    CustomPagerSlidingTabStrip pagerSlidingTagStrip;
    @ViewById(R.id.vg_viewpager)
    ViewPager viewPager;
    
    ForeignFinancialFragmentAdapter adapter;

    /**
     * Called from initViews after the views are bound, so the two text views are set by then.
     */
    private void initStock() {
        if (stockInfo != null) {
            stockNameView.setText(stockInfo.stockName);
            stockIdView.setText(stockInfo.stockId);
        }
    }

    /**
     * Page order is the order of this list. Both lists go to the same adapter, so when adding or
     * removing a page, change the balance_sheet_titles_foreign entries in step with it.
     */
    private List<Fragment> populateFragments() {
        List<Fragment> fragments =new ArrayList<>();
        ForeignCompanyBalanceSheetFragmentBuilder builder1=ForeignCompanyBalanceSheetFragment_.builder()
                .arg("stockInfo", stockInfo)
                .arg(FINANCIAL_YEAR, "2015")
                .arg(FINANCIAL_QUARTER, "1").
                arg(FINANCIAL_PERIOD_TYPE, "2");
        // Each builder is used once. build() creates a new fragment carrying the arguments chained
        // above.
        fragments.add(builder1.build());
        ForeignCompanyBalanceSheetFragmentBuilder builder2=ForeignCompanyBalanceSheetFragment_.builder()
                .arg("stockInfo", stockInfo)
                .arg(FINANCIAL_YEAR, "2015")
                .arg(FINANCIAL_QUARTER, "1").
                arg(FINANCIAL_PERIOD_TYPE, "10");
        fragments.add(builder2.build());
        ForeignCompanyBalanceSheetFragmentBuilder builder3=ForeignCompanyBalanceSheetFragment_.builder()
                .arg("stockInfo", stockInfo)
                .arg(FINANCIAL_YEAR, "2014")
                .arg(FINANCIAL_QUARTER, "1").
                arg(FINANCIAL_PERIOD_TYPE, "1");
        fragments.add(builder3.build());

        ForeignCompanyBalanceSheetFragmentBuilder builder4=ForeignCompanyBalanceSheetFragment_.builder()
                .arg("stockInfo", stockInfo)
                .arg(FINANCIAL_YEAR, "2015")
                .arg(FINANCIAL_QUARTER, "3").
                arg(FINANCIAL_PERIOD_TYPE, "2");
        fragments.add(builder4.build());
        ForeignCompanyBalanceSheetFragmentBuilder builder5=ForeignCompanyBalanceSheetFragment_.builder()
                .arg("stockInfo", stockInfo)
                .arg(FINANCIAL_YEAR, "2013")
                .arg(FINANCIAL_QUARTER, "1").
                arg(FINANCIAL_PERIOD_TYPE, "1");
        fragments.add(builder5.build());
        return fragments;
    }

    /**
     * Arrays.asList returns a fixed-size view of the resource array, so the adapter cannot add
     * titles to it.
     */
    private List<String> populateTitles() {
        String[] types=getResources().getStringArray(R.array.balance_sheet_titles_foreign);
        return Arrays.asList(types);
    }

    /**
     * Wired to the back button by the subclass's click listener. finish() closes only this screen.
     */
    @Click(R.id.ibtn_back)
    public void goBack() {
        finish();
    }

    /**
     * Runs from onViewChanged once the layout is set. The header title is a string resource and
     * the tab content comes from populateFragments and populateTitles.
     */
    @AfterViews
    public void initViews() {
        AppManager.getInstance().addActivity(this);
        initStock();
        headView.setTitle(getResources().getString(R.string.balance_sheet));
        adapter = new ForeignFinancialFragmentAdapter(getSupportFragmentManager(),populateFragments(),populateTitles());
        viewPager.setAdapter(adapter);
        // Converts 4 dp to pixels for the screen density. For example, at density 2.0 this is 8.0,
        // and the int cast truncates any fraction.
        final int pageMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMarginPx);
        pagerSlidingTagStrip.setShouldExpand(true);
        pagerSlidingTagStrip.setTabPaddingLeftRight(24);
        // Comes after setAdapter so that the pager already holds its pages when the strip attaches
        // to it.
        pagerSlidingTagStrip.setViewPager(viewPager);
    }
}
