/*
 * Hosts four search tabs whose pages are added by addFragmentToList in the order news, stock,
 * analyst, comb, matching the ordinals of SearchType.TabType, so a type's ordinal is also its
 * ViewPager position. newInstance stores the starting SearchType in the arguments, handleArguments
 * reads it back, and setTitleTab inflates a custom header, wires its four tab labels and selects
 * that starting tab. Header taps and onItemClick both go through setSelectTv, which marks exactly
 * one label selected and jumps the pager without animation. SearchType wraps TabType in four
 * shared instances and maps ordinals back to instances and to localized titles.
 */
package net.torletor.search.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import net.torletor.R;
import net.torletor.base.fragment.AbstractTabFragment;
import net.torletor.news.widget.TopMenuBar;
import net.torletor.TorletorApplication;
import net.torletor.base.utils.DensityUtils;

/**
 * <p>
 * Description: 搜索页面
 */
public class SearchFragment extends AbstractTabFragment implements View.OnClickListener {
	private static final String EXTRA_TYPE = "type";
	/**
	 * Null when no arguments were given, in which case setTitleTab selects no label.
	 */
	private SearchType tab_type;
	private View tab_back,search_body;
	private TextView news_tv, stock_tv, analyst_tv, com_tv;
	private String title_name;

	public static SearchFragment newInstance(SearchType type) {
		SearchFragment f = new SearchFragment();
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_TYPE, type);
		f.setArguments(args);
		return f;
	}

	@Override
	protected void handleArguments() {
		Bundle args = getArguments();
		if (args != null) {
			tab_type = (SearchType) args.getSerializable(EXTRA_TYPE);
		}
	}

	@Override
	protected void initTopMenuBar(TopMenuBar topMenuBar) {
		topMenuBar.setVisibility(View.GONE);
	}

	@Override
	protected void initView(View mView) {

	}

	@Override
	protected void setTitleTab() {
		// The height is changed on the existing params object and then reapplied with
		// setLayoutParams, so the container lays itself out again at WRAP_CONTENT height.
		LayoutParams params = tab_p.getLayoutParams();
		params.height = LayoutParams.WRAP_CONTENT;
		tab_p.setLayoutParams(tab_p.getLayoutParams());

		// Inflated without a parent and then added to tab_p, so tab_p becomes the header's parent.
		View head = LayoutInflater.from(context).inflate(R.layout.header_search, null);
		tab_p.addView(head);
		tab_back = head.findViewById(R.id.tab_back);
		tab_back.setOnClickListener(this);		
		news_tv = (TextView) head.findViewById(R.id.tab_news);
		news_tv.setOnClickListener(this);
		
		stock_tv = (TextView) head.findViewById(R.id.tab_stock);
		stock_tv.setOnClickListener(this);
		analyst_tv = (TextView) head.findViewById(R.id.tab_analyst);
		analyst_tv.setOnClickListener(this);
		com_tv = (TextView) head.findViewById(R.id.tab_comb);
		com_tv.setOnClickListener(this);
		if (tab_type != null) {
			setSelectTv(tab_type.value());
		}
	}

	@Override
	public void onItemClick(View view, int postion) {
		setSelectTv(postion);
		updateTitle(postion);
	}

	@Override
	protected int getTabColorsId() {
		return R.array.search_tab_color;
	}

	@Override
	protected void addFragmentToList(List<Fragment> list) {
		list.add(SearchNewsFragment.newInstance());
		list.add(SearchStockFragment.newInstance());
		list.add(SearchAnalystFragment.newInstance());
		list.add(SearchCombFragment.newInstance());
	}

	@Override
	protected int getTabNamesId() {
		return R.array.SearchTabs;
	}

	/**
	 * Puts the drawable above the text with a 3dp gap converted to pixels.
	 */
	private void setTopDrawable(TextView tv, int drawableId) {
		Drawable drawable = context.getResources().getDrawable(drawableId);
		tv.setCompoundDrawablePadding(DensityUtils.getInstance().dip2px(3.0F));
		tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
	}

	/**
	 * Each label is selected only if its type's ordinal equals pos; for example pos 2 selects only
	 * analyst_tv. Passing false moves the pager without a smooth scroll.
	 */
	private void setSelectTv(int pos) {
		news_tv.setSelected(SearchType.news.equal(pos));
		stock_tv.setSelected(SearchType.stock.equal(pos));
		analyst_tv.setSelected(SearchType.analyst.equal(pos));
		com_tv.setSelected(SearchType.comb.equal(pos));
		viewPager.setCurrentItem(pos, false);
	}

	private void setTitleNameByType() {
		if (tab_type != null) {
			title_name = tab_type.getName();
		}
	}

	/**
	 * Unknown positions give a null type, and then the title is left as it was.
	 */
	private void updateTitle(int pos) {
		SearchType type = SearchType.getSearchType(pos);
		if (type != null) {
			topMenuBar.setTitle(type.getName());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the back tab and cancel_btn close the hosting activity.
		case R.id.tab_back: // 返回按钮
		case R.id.cancel_btn:
			getActivity().finish();
			break;
		case R.id.tab_news:
			setSelectTv(SearchType.news.value());
			break;
		case R.id.tab_stock:
			setSelectTv(SearchType.stock.value());
			break;
		case R.id.tab_analyst:
			setSelectTv(SearchType.analyst.value());
			break;
		case R.id.tab_comb:
			setSelectTv(SearchType.comb.value());
			break;
		}
	}

	/**
	 * Serializable so it can travel in the fragment arguments; equality compares TabType ordinals,
	 * not identity, so a copy read back from the Bundle still matches the static instances.
	 */
	public static final class SearchType implements Serializable {
		private static final long serialVersionUID = 1L;
		private TabType value;
		public static SearchType news, stock, analyst, comb;
		static {
			news = new SearchType(TabType.news);
			stock = new SearchType(TabType.stock);
			analyst = new SearchType(TabType.analyst);
			comb = new SearchType(TabType.comb);
		}

		private SearchType(TabType value) {
			this.value = value;
		}

		public int value() {
			return value.ordinal();
		}

		public boolean equal(int value) {
			return value() == value;
		}

		public boolean equal(SearchType type) {
			return value() == type.value();
		}

		/**
		 * Returns null for any value outside 0 to 3, for example -1 or 4.
		 */
		public static SearchType getSearchType(int value) {
			SearchType type = null;
			if (news.equal(value)) {
				type = news;
			} else if (stock.equal(value)) {
				type = stock;
			} else if (analyst.equal(value)) {
				type = analyst;
			} else if (comb.equal(value)) {
				type = comb;
			}
			return type;
		}

		/**
		 * Reads the strings through the application instance, so it does not need a fragment or
		 * activity context.
		 */
		public String getName() {
			String title = "";
			switch (value) {
			case news:
				title = TorletorApplication.getInstance().getString(R.string.searchNews);
				break;
			case stock:
				title = TorletorApplication.getInstance().getString(R.string.searchStock);
				break;
			case analyst:
				title = TorletorApplication.getInstance().getString(R.string.searchAnalyst);
				break;
			case comb:
				title = TorletorApplication.getInstance().getString(R.string.searchCombs);
				break;
			}
			return title;
		}

		/**
		 * Declaration order sets the ordinals 0 to 3 that serve as tab positions.
		 */
		public enum TabType {
			news, stock, analyst, comb
		}
	}
}
