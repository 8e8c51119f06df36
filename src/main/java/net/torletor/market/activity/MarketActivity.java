/*
 * Market home screen holding five pages (individual stocks, indices, foreign exchange, goods and
 * bonds), switched by a title tab row above a pager. onCreate sets the layout before initView,
 * because initView and initTitleBar look up their views in it. initView builds the fragment list
 * in page order, hands it to the pager and selects the first tab.
 */
package net.torletor.market.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.torletor.base.activity.news.BaseActivity;
import net.torletor.base.view.TitleTabView;
import net.torletor.market.fragment.OtherMarketFragment;
import net.torletor.market.fragment.StockIndexFragment_;
import net.torletor.market.fragment.StockMarketFragment;
import net.torletor.news.adapter.CustomFragmentPagerAdapter;
import net.torletor.news.widget.TopMenuBar;
import net.torletor.news.widget.ViewPager;

/**
 * 市场行情主页
 * 
 * 
 */
public class MarketActivity extends BaseActivity {
	private ViewPager stock_market_viewpager;
	private List<Fragment> framentList = new ArrayList<Fragment>();
	private TitleTabView titleTabView;
	private StockMarketFragment stockFragment;
	private StockMarketFragment stockIndexFragment;
	private OtherMarketFragment foreignCurrencyFragment;// 外汇
	private OtherMarketFragment goodsFragment;// 商品
	private OtherMarketFragment bondFragment;
	private ArrayList<RelativeLayout> layoutList;
	public static final String TYPE = "type";
	/**
	 * These are type values passed to the fragments' newInstance, not page positions: position 0
	 * holds the TYPE_STOCK (1) page and position 1 the index page.
	 */
	public static final int TYPE_STOCK = 1;// 个股
	public static final int TYPE_STOCK_INDEX = 0;// 指数
	private static final int TYPE_FOREIGNCURRENCY = 2;// 外汇
	private static final int TYPE_GOODS = 3;// 商品
	private static final int TYPE_BOND = 4;

	/**
	 * With FLAG_ACTIVITY_CLEAR_TOP, if a MarketActivity is already in the task, the activities
	 * above it are removed instead of another copy being stacked on top.
	 */
	public static void startActivity(Context mContext) {
		Intent intent = new Intent(mContext, MarketActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
	}

	@Override
	protected void initTitleBar() {
		TopMenuBar mTopMenuBar = (TopMenuBar) findViewById(2131230767);
		mTopMenuBar.setTitle(getString(2131362459));
		Button left_btn = mTopMenuBar.getLeftButton();
		Drawable drawable = getResources().getDrawable(2130838197);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		left_btn.setCompoundDrawables(drawable, null, null, null);
		// Clicks come back to this activity's onClick.
		left_btn.setOnClickListener(this);
		mTopMenuBar.hideRightButton();
	}

	public void initView() {
		initTitleBar();

		stockFragment = StockMarketFragment.newInstance(TYPE_STOCK);//个股
		framentList.add(stockFragment);
		// Unlike the other pages, the index page is built without a type value.
		framentList.add(StockIndexFragment_.builder().build());//指数
		foreignCurrencyFragment = OtherMarketFragment.newInstance(TYPE_FOREIGNCURRENCY);//货币
		framentList.add(foreignCurrencyFragment);
		goodsFragment = OtherMarketFragment.newInstance(TYPE_GOODS);//商品
		framentList.add(goodsFragment);
		bondFragment = OtherMarketFragment.newInstance(TYPE_BOND);//债券
		framentList.add(bondFragment);

		stock_market_viewpager = (ViewPager) findViewById(2131231112);
		// A limit of 5 covers every page, so none is destroyed when switching tabs.
		stock_market_viewpager.setOffscreenPageLimit(5);
		stock_market_viewpager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), framentList));
		stock_market_viewpager.setCanScroll(false);

		titleTabView = (TitleTabView) findViewById(2131231111);
		titleTabView.setTitles(2131558424, 2131558402);
		titleTabView.setViewPager(stock_market_viewpager);
		// Selects position 0, the individual stock page.
		titleTabView.setTitleItem(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only this view id finishes the activity; other ids are ignored.
		case 2131231553:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903127);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
