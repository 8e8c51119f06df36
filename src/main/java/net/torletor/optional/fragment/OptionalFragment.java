/*
 * Hosts three pages in a ViewPager that can't be swiped: combinations, stock index and the
 * optional stock list. A tab strip and a title bar handle navigation. init builds the pages in
 * that order and binds them to the pager. It then waits 200 ms before giving the tab strip its
 * titles, linking it to the pager and selecting tab 0. The search button picks the combination or
 * stock search from the current tab. The title bar's items open the market screen, the stock
 * search or the create-combination screen.
 */
package net.torletor.optional.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.view.TitleTabView2;
import net.torletor.market.activity.MarketActivity;
import net.torletor.market.fragment.StockIndexFragment_;
import net.torletor.news.adapter.CustomFragmentPagerAdapter;
import net.torletor.news.widget.ViewPager;
import net.torletor.optional.activity.CreateCombActivity;
import net.torletor.optional.view.ItemClickListener;
import net.torletor.optional.view.OptionalTitleBar;
import net.torletor.search.activity.SearchActivity;
import net.torletor.search.fragment.SearchFragment;

/**
 * 自选行情首页
 **/
public class OptionalFragment extends AbstractBaseFragment implements ItemClickListener {
	/**
	 * Tab index of the combination page, which matches its position 0 in fragmentList.
	 */
	private static final int TAG_COMB = 0;
	private static final int TAG_STOCK_INDEX = 1;
	private static final int TAG_OTHER = 2;
	private final static int TYPE_STOCK = 1;// 股票
	private final static int TYPE_FOREIGNCURRENCY = 2;// 外币
	private final static int TYPE_GOODS = 3;// 贵金属
	private final static int TYPE_BOND = 4;// 运行债券
	private final static int TYPE_STOCK_INDEX = 0;// 股票指数

	TitleTabView2 title_tab;
	ViewPager viewPager;
	private OptionalTitleBar titlebar;
	private List<Fragment> fragmentList;
	private OptionalCombFragment combFragment;
	private OptionalListFragment optionFragment;
	private View search_btn;
	private Handler handler = new Handler();

	private void init(View view) {
		titlebar = (OptionalTitleBar) view.findViewById(R.id.optional_titlebar);
		titlebar.setOnItemClick(this);

		// The order of adding sets the page order, and the tab indexes such as TAG_COMB count from
		// it.
		fragmentList = new ArrayList<Fragment>();
		//组合行情的listFragment
		combFragment = new OptionalCombFragment();
		//股票指数fragment
		Fragment fragment = StockIndexFragment_.builder().build();
		//自选行情fragment
		optionFragment = new OptionalListFragment();
		//fragment加载到数据表中
		fragmentList.add(combFragment);
		fragmentList.add(fragment);
		fragmentList.add(optionFragment);

		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		//预加载fragment数
		viewPager.setOffscreenPageLimit(3);
		// The child fragment manager is used because the pages are nested inside this fragment
		// rather than the activity.
		viewPager.setAdapter(new CustomFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
		//禁止通过手势左右移动viewPager
		viewPager.setCanScroll(false);

		title_tab = (TitleTabView2) view.findViewById(R.id.title_tab);
		// The tab strip is configured 200 ms after init returns. Until then it has no titles and
		// is not tied to the pager, so getCurrentItem in the search handler reads an unlinked
		// strip.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				title_tab.setTitles(R.array.stock_tab);
				title_tab.setViewPager(viewPager);
				// Selects the first tab, the combination page.
				title_tab.setTitleItem(0);
			}
		}, 200);

		search_btn = view.findViewById(R.id.search_btn);
		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The combination tab searches combinations. Every other tab searches stocks.
				if (title_tab.getCurrentItem() == TAG_COMB) {
					//跳转至搜索页面
					SearchActivity.startActivity(context, SearchFragment.SearchType.comb);
				} else {
					SearchActivity.startActivity(context, SearchFragment.SearchType.stock);
				}
			}
		});
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
		// Inflated without a parent, so the root's layout_ attributes from XML are not turned into
		// layout params here.
		View view = LayoutInflater.from(context).inflate(R.layout.fragment_option_layout, null);
		init(view);
		return view;
	}

	@Override
	public void onItemClick(View view, OptionalTitleBar.ItemType itemType) {
		// Compares against the enum constants one by one. Any other item type does nothing.
		if (OptionalTitleBar.ItemType.left.equals(itemType)) {
			//跳转至市场页面
			MarketActivity.startActivity(getActivity());
		} else if (OptionalTitleBar.ItemType.right.equals(itemType)) {
			// Always opens the stock search, unlike search_btn, which checks the current tab.
			SearchActivity.startActivity(context, SearchFragment.SearchType.stock);
		} else if (OptionalTitleBar.ItemType.combination.equals(itemType)) {
			CreateCombActivity.startActivity(context);
		}
	}
}
