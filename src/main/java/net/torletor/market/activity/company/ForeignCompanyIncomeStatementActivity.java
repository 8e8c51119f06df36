/*
 * Shows one stock's income statements as swipeable pages. The stock passed in by intent extra
 * fills the header labels, and each page is a ForeignCompanyIncomeStatementFragment_ built for one
 * reporting period. Setup runs in initViews once views are bound: it builds the fragment and title
 * lists, hands both to ForeignFinancialFragmentAdapter and links the ViewPager to the tab strip.
 * stockInfo is shared by the header and every page fragment, so it has to be injected before
 * initViews runs.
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

import net.torletor.R;
import net.torletor.base.model.StockInfo;
import net.torletor.base.utils.AppManager;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.market.adapter.company.ForeignFinancialFragmentAdapter;
import net.torletor.market.fragment.ForeignCompanyIncomeStatementFragment_;
import net.torletor.market.widget.CustomPagerSlidingTabStrip;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_income_statement)
public class ForeignCompanyIncomeStatementActivity extends FragmentActivity {
    /**
     * Read from the "stockInfo" extra. It stays null when the launching intent lacks that key.
     */
    @Extra("stockInfo")
    StockInfo stockInfo;

    @ViewById(R.id.stockName)
    TextView stockNameView;
    @ViewById(R.id.stockId)
    TextView stockIdView;
    @ViewById(R.id.headerView)
    CommonHeaderView headView;
    @ViewById(R.id.tabs)
    CustomPagerSlidingTabStrip pagerSlidingTagStrip;
    @ViewById(R.id.incomeStatementPager)
    ViewPager viewPager;

    ForeignFinancialFragmentAdapter adapter;

    /**
     * Each page fragment receives its period under these three argument keys.
     */
    private final static String FINANCIAL_YEAR = "fiscalYear";
    private final static String FINANCIAL_QUARTER = "fiscalQuarter";
    private final static String FINANCIAL_PERIOD_TYPE = "periodTypeId";

    private void initStock() {
        // Without a stock, the two labels keep whatever text the layout gives them.
        if (stockInfo != null) {
            stockNameView.setText(stockInfo.stockName);
            stockIdView.setText(stockInfo.stockId);
        }
    }

    /**
     * Builds seven pages in display order. The first four use year 2015 with quarters 1 to 4 and
     * period type 2. Then comes 2015 with quarter 10 and period type 1, then 2014 and 2013 with
     * quarter 1 and period type 1. Every value is a fixed string, and every page gets the same
     * stockInfo.
     */
    private List<Fragment> populateFragments() {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(ForeignCompanyIncomeStatementFragment_.builder().arg("stockInfo", stockInfo)
                .arg(FINANCIAL_YEAR, "2015").arg(FINANCIAL_QUARTER, "1").arg(FINANCIAL_PERIOD_TYPE, "2").build());
        fragments.add(ForeignCompanyIncomeStatementFragment_.builder().arg("stockInfo", stockInfo)
                .arg(FINANCIAL_YEAR, "2015").arg(FINANCIAL_QUARTER, "2").arg(FINANCIAL_PERIOD_TYPE, "2").build());
        fragments.add(ForeignCompanyIncomeStatementFragment_.builder().arg("stockInfo", stockInfo)
                .arg(FINANCIAL_YEAR, "2015").arg(FINANCIAL_QUARTER, "3").arg(FINANCIAL_PERIOD_TYPE, "2").build());
        fragments.add(ForeignCompanyIncomeStatementFragment_.builder().arg("stockInfo", stockInfo)
                .arg(FINANCIAL_YEAR, "2015").arg(FINANCIAL_QUARTER, "4").arg(FINANCIAL_PERIOD_TYPE, "2").build());
        fragments.add(ForeignCompanyIncomeStatementFragment_.builder().arg("stockInfo", stockInfo)
                .arg(FINANCIAL_YEAR, "2015").arg(FINANCIAL_QUARTER, "10").arg(FINANCIAL_PERIOD_TYPE, "1").build());
        fragments.add(ForeignCompanyIncomeStatementFragment_.builder().arg("stockInfo", stockInfo)
                .arg(FINANCIAL_YEAR, "2014").arg(FINANCIAL_QUARTER, "1").arg(FINANCIAL_PERIOD_TYPE, "1").build());
        fragments.add(ForeignCompanyIncomeStatementFragment_.builder().arg("stockInfo", stockInfo)
                .arg(FINANCIAL_YEAR, "2013").arg(FINANCIAL_QUARTER, "1").arg(FINANCIAL_PERIOD_TYPE, "1").build());

        return fragments;
    }

    private List<String> populateTitles() {
        // Titles come from R.array.report_type and are handed to the adapter beside the seven
        // fragments, so the array's order and length go with the page list.
        return Arrays.asList(getResources().getStringArray(R.array.report_type));
    }

    @Click(R.id.backBtn)
    public void goBack() {
        finish();
    }

    @AfterViews
    public void initViews() {
        // Registers this activity with the shared AppManager instance before any view setup.
        AppManager.getInstance().addActivity(this);
        initStock();
        headView.setTitle(getResources().getString(R.string.text_income_statement));

        adapter = new ForeignFinancialFragmentAdapter(
                getSupportFragmentManager(), populateFragments(), populateTitles());
        viewPager.setAdapter(adapter);

        // Converts 4 dp to pixels for the current screen, truncated by the cast. For example, a
        // density of 1.5 gives 4 × 1.5 = 6 px between pages.
        final int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        pagerSlidingTagStrip.setShouldExpand(true);
        pagerSlidingTagStrip.setTabPaddingLeftRight(12);
        pagerSlidingTagStrip.setViewPager(viewPager);
    }
}
