/*
 * Shows a company's profit figures as seven swipeable report pages. inidData registers the
 * activity with AppManager, then initTitleBar fills the stock name and id header and sets the
 * title and back button. Next, initViewPager builds one CompanyProfitFragment_ per report period,
 * each given the stockInfo extra and a reportType string, and attaches them with the
 * profit_category titles to the pager through CustomFragmentStatePagerAdapter. All views are bound
 * by raw numeric ids.
 */
package net.torletor.market.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.model.StockInfo;
import net.torletor.base.utils.AppManager;
import net.torletor.market.adapter.pageradapter.CustomFragmentStatePagerAdapter;
import net.torletor.market.fragment.CompanyTorletorFragment;
import net.torletor.market.fragment.CompanyProfitFragment_;
import net.torletor.market.widget.CustomPagerSlidingTabStrip;
import net.torletor.news.widget.TopMenuBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_company_profit)
public class CompanyProfitActivity extends FragmentActivity {

    /**
     * Filled from the "stockInfo" extra. Unlike BalanceSheetActivity, nothing here checks it for
     * null before use, so it must be set by the time the views are bound.
     */
    @Extra
    StockInfo stockInfo;

    @ViewById(2131230796)
    TextView mTvStockId;

    @ViewById(2131230795)
    TextView mTvStockName;

    @ViewById(2131230794)
    TopMenuBar mTopMenuBar;

    @ViewById(2131230797)
    CustomPagerSlidingTabStrip mPagerSlidingTab;

    @ViewById(2131230798)
    ViewPager mViewPager;

    /**
     * An empty or null name or id is shown as blank text rather than "null". The back drawable
     * gets explicit bounds because setCompoundDrawables expects them already set.
     */
    protected void initTitleBar() {
        mTvStockName.setText(TextUtils.isEmpty(stockInfo.stockName) ? "" : stockInfo.stockName);
        mTvStockId.setText(TextUtils.isEmpty(stockInfo.stockId) ? "" : stockInfo.stockId);
        mTopMenuBar.setTitle(getString(R.string.market_company_profit));
        Button leftButton = mTopMenuBar.getLeftButton();
        Drawable d = getResources().getDrawable(R.drawable.btn_back);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        leftButton.setCompoundDrawables(d, null, null, null);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs once the views are bound; initTitleBar and initViewPager both read stockInfo and the
     * bound views.
     */
    @AfterViews
    public void inidData() {
        AppManager.getInstance().addActivity(this);
        initTitleBar();
        initViewPager();
    }

    private void initViewPager() {
        // profit_category supplies the tab titles, which go to the adapter alongside the seven
        // fragments, so its entries follow the page order listed below.
        String[] titles = getResources().getStringArray(R.array.profit_category);
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        // Report types come from CompanyTorletorFragment.ReportType, not
        // BalanceSheetActivity.ReportType. Order: first, second, third, fourth quarter, half year,
        // last annual, before-last annual.
        Fragment fragment = CompanyProfitFragment_.builder().arg("stockInfo", stockInfo)
                .arg("reportType", CompanyTorletorFragment.ReportType.firstQuarter.getType())
                .build();
        fragmentList.add(fragment);

        fragment = CompanyProfitFragment_.builder().arg("stockInfo", stockInfo)
                .arg("reportType", CompanyTorletorFragment.ReportType.secondQuarter.getType())
                .build();
        fragmentList.add(fragment);

        fragment = CompanyProfitFragment_.builder().arg("stockInfo", stockInfo)
                .arg("reportType", CompanyTorletorFragment.ReportType.thirdQuarter.getType())
                .build();
        fragmentList.add(fragment);

        fragment = CompanyProfitFragment_.builder().arg("stockInfo", stockInfo)
                .arg("reportType", CompanyTorletorFragment.ReportType.forthQuarter.getType())
                .build();
        fragmentList.add(fragment);

        fragment = CompanyProfitFragment_.builder().arg("stockInfo", stockInfo)
                .arg("reportType", CompanyTorletorFragment.ReportType.halfAnnual.getType())
                .build();
        fragmentList.add(fragment);

        fragment = CompanyProfitFragment_.builder().arg("stockInfo", stockInfo)
                .arg("reportType", CompanyTorletorFragment.ReportType.lastAnnual.getType())
                .build();
        fragmentList.add(fragment);

        fragment = CompanyProfitFragment_.builder().arg("stockInfo", stockInfo)
                .arg("reportType", CompanyTorletorFragment.ReportType.beforeLastAnnual.getType())
                .build();
        fragmentList.add(fragment);

        CustomFragmentStatePagerAdapter mAdapter = new CustomFragmentStatePagerAdapter(
                getSupportFragmentManager(), titles, fragmentList);
        mViewPager.setAdapter(mAdapter);
        // With seven pages the limit is 7, so every page stays attached however far the user
        // swipes.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        // A gap of 4 dp between pages, converted to pixels; at density 3.0 it is 12 px.
        final int pageMargin = (int)TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);
        mPagerSlidingTab.setShouldExpand(true);
        mPagerSlidingTab.setTabPaddingLeftRight(24);
        mPagerSlidingTab.setViewPager(mViewPager);
        mPagerSlidingTab.setViewPager(mViewPager);
    }

}
