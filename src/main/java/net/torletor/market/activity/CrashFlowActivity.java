/*
 * Shows one stock's cash flow statements as seven tabbed report pages under a title bar with the
 * stock's name and code. After views are bound, inidData registers the activity with AppManager
 * and fills the title bar from stockInfo. It then builds one CrashFlowFragment_ per report type,
 * all given the same stockInfo, and binds the tab strip to the pager.
 */
package net.torletor.market.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.base.model.StockInfo;
import net.torletor.base.utils.AppManager;
import net.torletor.market.adapter.pageradapter.CustomFragmentStatePagerAdapter;
import net.torletor.market.fragment.CompanyTorletorFragment;
import net.torletor.market.fragment.CrashFlowFragmentBuilder;
import net.torletor.market.fragment.CrashFlowFragment_;
import net.torletor.market.widget.CustomPagerSlidingTabStrip;
import net.torletor.news.widget.TopMenuBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 现金流量表
 * 
 * 
 */
@EActivity(2130903053)
public class CrashFlowActivity extends FragmentActivity{

	/**
	 * These views and the stockInfo extra are filled in by the annotation-driven subclass before
	 * inidData runs.
	 */
	@ViewById(2131230839)
	TopMenuBar mTopMenuBar;

	@ViewById(2131230840)
	TextView mTvStockName;

	@ViewById(2131230841)
	TextView mTvStockId;

	@ViewById(2131230842)
	CustomPagerSlidingTabStrip mPagerSlidingTab;

	@ViewById(2131230843)
	ViewPager mViewPager;

	@Extra
	StockInfo stockInfo;

	/**
	 * Both steps read stockInfo, which is injected from the intent before the views are bound.
	 */
	@AfterViews
	public void inidData() {
		AppManager.getInstance().addActivity(this);
		initTitleBar();

		initViewPager();
	}

	private void initViewPager() {

		// Titles from this array are handed to the adapter together with the fragment list below,
		// so keep both in the same order of report types.
		String[] tabs_array = getResources().getStringArray(2131558418);
		List<Fragment> fragments = new ArrayList();
		// Pages in order: quarters one to four, half year, last year and the year before. The
		// casts bring each arg result back to CrashFlowFragmentBuilder so the chain reaches
		// build().
		fragments.add(((CrashFlowFragmentBuilder) ((CrashFlowFragmentBuilder) CrashFlowFragment_.builder()
				.arg("stockInfo", stockInfo))
				.arg("reportType", CompanyTorletorFragment.ReportType.firstQuarter.getType())).build());
		fragments.add(((CrashFlowFragmentBuilder) ((CrashFlowFragmentBuilder) CrashFlowFragment_.builder()
				.arg("stockInfo", stockInfo))
				.arg("reportType", CompanyTorletorFragment.ReportType.secondQuarter.getType())).build());
		fragments.add(((CrashFlowFragmentBuilder) ((CrashFlowFragmentBuilder) CrashFlowFragment_.builder()
				.arg("stockInfo", stockInfo))
				.arg("reportType", CompanyTorletorFragment.ReportType.thirdQuarter.getType())).build());
		fragments.add(((CrashFlowFragmentBuilder) ((CrashFlowFragmentBuilder) CrashFlowFragment_.builder()
				.arg("stockInfo", stockInfo))
				.arg("reportType", CompanyTorletorFragment.ReportType.forthQuarter.getType())).build());
		fragments.add(((CrashFlowFragmentBuilder) ((CrashFlowFragmentBuilder) CrashFlowFragment_.builder()
				.arg("stockInfo", stockInfo))
				.arg("reportType", CompanyTorletorFragment.ReportType.halfAnnual.getType())).build());
		fragments.add(((CrashFlowFragmentBuilder) ((CrashFlowFragmentBuilder) CrashFlowFragment_.builder()
				.arg("stockInfo", stockInfo))
				.arg("reportType", CompanyTorletorFragment.ReportType.lastAnnual.getType())).build());
		fragments.add(((CrashFlowFragmentBuilder) ((CrashFlowFragmentBuilder) CrashFlowFragment_.builder()
				.arg("stockInfo", stockInfo))
				.arg("reportType", CompanyTorletorFragment.ReportType.beforeLastAnnual.getType())).build());
		PagerAdapter mPagerAdapter =new CustomFragmentStatePagerAdapter(getSupportFragmentManager(), tabs_array, fragments);
		mViewPager.setAdapter(mPagerAdapter);
		// A limit equal to the page count (7) keeps every report fragment alive, so switching tabs
		// does not recreate them.
		mViewPager.setOffscreenPageLimit(fragments.size());

		// Converts 4 dp to pixels for the gap between pages; at density 1.5 that is 6 px, and the
		// int cast truncates any fraction.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		mViewPager.setPageMargin(pageMargin);

		/**
		 * 固定tab，否则可以水平滚动
		 */
		mPagerSlidingTab.setShouldExpand(true);
		mPagerSlidingTab.setTabPaddingLeftRight(24);
		// Bound last, once the pager already has its adapter.
		mPagerSlidingTab.setViewPager(mViewPager);
	}

	protected void initTitleBar() {

		// A null or empty name or code falls back to an empty string.
		mTvStockName.setText(TextUtils.isEmpty(stockInfo.stockName) ? "" : stockInfo.stockName);
		mTvStockId.setText(TextUtils.isEmpty(stockInfo.stockId) ? "" : stockInfo.stockId);
		mTopMenuBar.setTitle(getString(2131362221));
		Button left_btn =mTopMenuBar.getLeftButton();
		Drawable drawable = getResources().getDrawable(2130838197);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// intrinsic size first or the icon would not show.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		left_btn.setCompoundDrawables(drawable, null, null, null);
		left_btn.setOnClickListener(new CrashFlowBackClickListener(this));
	}
}
