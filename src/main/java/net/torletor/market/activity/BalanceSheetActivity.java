/*
 * Shows a stock's balance sheet as five swipeable report pages. Once the views are bound, initData
 * registers the activity with AppManager, fills the stock name and id header, and sets the top bar
 * title and back button. It then calls initViewPager, which builds one BalanceSheetSeasonFragment_
 * per ReportType value and hands them, with the balance_category titles, to a
 * CustomFragmentStatePagerAdapter. The stockInfo extra is the state they share: every page
 * receives it unchanged, together with its own reportType string, and the tab strip follows the
 * pager.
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
import net.torletor.market.fragment.BalanceSheetSeasonFragment_;
import net.torletor.market.widget.CustomPagerSlidingTabStrip;
import net.torletor.news.widget.TopMenuBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_balance_sheet)
public class BalanceSheetActivity extends FragmentActivity {

    @Extra
    StockInfo stockInfo;

    @ViewById
    TextView mTvStockId, mTvStockName;

    @ViewById
    TopMenuBar mTopMenuBar;

    @ViewById
    CustomPagerSlidingTabStrip mPagerSlidingTab;

    @ViewById
    ViewPager mViewPager;

    /**
     * Runs only after the views are bound. If stockInfo is null, the two header labels keep their
     * layout text, but the pager is still built and each page receives the null stockInfo.
     */
    @AfterViews
    public void initData() {
        AppManager.getInstance().addActivity(this);
        if (stockInfo != null) {
            mTvStockName.setText(TextUtils.isEmpty(stockInfo.stockName) ? "" : stockInfo.stockName);
            mTvStockId.setText(TextUtils.isEmpty(stockInfo.stockId) ? "" : stockInfo.stockId);
        }
        mTopMenuBar.setTitle(getString(R.string.market_balance_sheet));
        Button leftButton = mTopMenuBar.getLeftButton();
        // setCompoundDrawables expects the drawable's bounds to be set already, so they are set to
        // its intrinsic size first; a 24x24 icon gets bounds (0,0,24,24).
        Drawable d = getResources().getDrawable(R.drawable.btn_back);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        leftButton.setCompoundDrawables(d, null, null, null);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        // Pages are added in the order firstQuarter, halfAnnual, lastAnnual, thirdQuarter,
        // beforeLastAnnual. The titles and fragments go to the adapter as two parallel sequences,
        // so balance_category lists its entries in that same order.
        String[] titles = getResources().getStringArray(R.array.balance_category);
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        Fragment fragment = BalanceSheetSeasonFragment_.builder().arg("stockInfo", stockInfo)
                .arg("reportType", ReportType.firstQuarter.getType()).build();
        fragmentList.add(fragment);

        fragment = BalanceSheetSeasonFragment_.builder().arg("stockInfo", stockInfo)
                .arg("reportType", ReportType.halfAnnual.getType()).build();
        fragmentList.add(fragment);

        fragment = BalanceSheetSeasonFragment_.builder().arg("stockInfo", stockInfo)
                .arg("reportType", ReportType.lastAnnual.getType()).build();
        fragmentList.add(fragment);

        fragment = BalanceSheetSeasonFragment_.builder().arg("stockInfo", stockInfo)
                .arg("reportType", ReportType.thirdQuarter.getType()).build();
        fragmentList.add(fragment);

        fragment = BalanceSheetSeasonFragment_.builder().arg("stockInfo", stockInfo)
                .arg("reportType", ReportType.beforeLastAnnual.getType()).build();
        fragmentList.add(fragment);

        CustomFragmentStatePagerAdapter mAdapter = new CustomFragmentStatePagerAdapter(
                getSupportFragmentManager(), titles, fragmentList);
        mViewPager.setAdapter(mAdapter);
        // The limit equals the page count (5), so every page stays in range of the selected page
        // and none is torn down while swiping.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        // Converts 4 dp to pixels for this screen: at density 2.0 the gap between pages is 8 px,
        // and the cast drops any fraction.
        final int pageMargin = (int)TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);
        mPagerSlidingTab.setShouldExpand(true);
        mPagerSlidingTab.setTabPaddingLeftRight(24);
        mPagerSlidingTab.setViewPager(mViewPager);
    }

    /**
     * Tags passed as each page's reportType argument. getType returns a string identical to the
     * constant's name, e.g. halfAnnual gives "halfAnnual".
     */
    public enum ReportType {

        firstQuarter("firstQuarter"),
        halfAnnual("halfAnnual"),
        lastAnnual("lastAnnual"),
        thirdQuarter("thirdQuarter"),
        beforeLastAnnual("beforeLastAnnual");

        private String type;

        ReportType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
