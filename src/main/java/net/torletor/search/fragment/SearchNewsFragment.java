/*
 * Runs a news search screen with a collapsible filter bar. When it is built it loads the country
 * and industry choices from the server, and the list starts in recommendation mode. Tapping the
 * country or industry field opens a popup, and the chosen item is written into that field's text.
 * The search button reads those texts, the keyword box and the two order buttons, then sends a
 * filtered search. search_mode decides whether later list loads repeat the recommendation call or
 * the filtered search, and pageIndex is the next page to fetch. Tapping a result opens the detail
 * screen.
 */
package net.torletor.search.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractListFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.base.view.BooleanChangeListener;
import net.torletor.base.view.FilterBarView;
import net.torletor.news.activity.DetailNewsActivity_;
import net.torletor.news.model.NewsInfo;
import net.torletor.news.model.NewsInfo2;
import net.torletor.search.adapter.PopGridAdapter;
import net.torletor.search.adapter.SearchNewsAdapter;
import net.torletor.search.controller.SearchApi;
import net.torletor.search.model.NewsCountryItemChild;
import net.torletor.search.model.NewsIndustryItemBean;
import net.torletor.search.model.NewsSearchFilter;
import net.torletor.base.utils.DensityUtils;

public class SearchNewsFragment extends AbstractListFragment implements OnClickListener {

	TextView country_info;
	TextView hangye_info;

	/**
	 * Continent names in first-seen order from the filter response; these are the keys of
	 * countryList and the rows of the continent popup list.
	 */
	List<String> countryKeyList;

	/**
	 * Maps each continent name to its country names.
	 */
	HashMap<String, List<String>> countryList;

	List<String> industryList;

	private EditText search_edit;

	private RadioButton order_time;
	private RadioButton order_hot;

	private Button search_btn;

	Toast toast;

	FilterBarView result_title;

	SearchNewsAdapter<NewsInfo2> adapter;

	private View country_div;
	private View hangye_div;

	View fitlebar_grp;
	private FilterBarView fitlerBar;

	private String search_content;

	private static final int TUIJIAN_MODE = 0x00;
	private static final int FILTER_SEARCH_MODE = 0x02;
	private static final int SEARCH_MODE = 0x01;

	/**
	 * Read by loadData. It starts as TUIJIAN_MODE by field default and becomes FILTER_SEARCH_MODE
	 * once a filtered search returns data, or comes back empty on a non-paging load.
	 */
	int search_mode;

	/**
	 * While either position is -1, doSearchForFilter sends an empty string in place of whatever
	 * the matching field shows.
	 */
	int select_country_positon = -1;
	int select_hangye_positon = -1;

	/**
	 * refresh true appends the next page to the rows, and false replaces them with the given page.
	 */
	private void doSearchForFilter(final int page, final boolean refresh) {
		showProgress();

		String country2 = getCountryString();
		String country, content;
		country = country2;
		if (select_country_positon == -1) {
			country = "";
		}
		String inter2 = getIndustryString();
		String inter = inter2;
		if (select_hangye_positon == -1) {
			inter = "";
		}

		content = search_edit.getText().toString().trim();
		String hit = "", hotup = "";

		// Each order flag is sent only when its radio button is checked, otherwise as an empty
		// string. For example, with order_hot checked, hotup is "hot" and hit is "".
		hotup = order_hot.isChecked() ? "hot" : "";
		// 最新
		hit = order_time.isChecked() ? "create_time" : "";
		SearchApi.searchNews(country, inter, page, hotup, hit, content, new BeanResultCallback() {

			@Override
			public void onEmpty() {
				// On a fresh search an empty result clears the list and shows a toast, while on a
				// paging load the rows already shown stay. In both cases pulling is disabled
				// because there is nothing more to fetch.
				if (!refresh) {
					Toast.makeText(context, R.string.empty_search, Toast.LENGTH_LONG).show();
					adapter.setData(null);

					search_mode = FILTER_SEARCH_MODE;
					result_title.setContent(getString(R.string.filter_promt));
				}
				mPullToRefreshListView.setEnabled(false);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				toast.show();
			}

			@Override
			public void onData(Object response) {
				handleSuccess((ResultBean<List<NewsInfo2>>) response);
			}

			public void handleSuccess(ResultBean<List<NewsInfo2>> r) {
				// Paging appends and advances pageIndex. A fresh search replaces the rows and sets
				// pageIndex to 2, so the next pull asks for page 2.
				if (refresh) {
					adapter.addData(r.data);
					pageIndex++;
				} else {
					adapter.setData(r.data);
					pageIndex = 2;
				}
				search_mode = FILTER_SEARCH_MODE;
				result_title.setContent(getString(R.string.filter_promt));
				mPullToRefreshListView.setEnabled(true);
			}

			@Override
			public void onFinish() {
				// This runs for success, empty and failure alike, so the progress view and the
				// refresh spinner are cleared on every outcome.
				dismissProgress();
				mPullToRefreshListView.onRefreshComplete();
			}

		});
	}

	private String getCountryString() {
		return country_info.getText().toString().trim();
	}

	private String getIndustryString() {
		return hangye_info.getText().toString().trim();
	}

	/**
	 * Fetches the choices that both popups read; it is called once, from initView. Until it
	 * answers, industryList is null and the industry popup does not open.
	 */
	private void loadFilterInfo() {
		showProgress();
		SearchApi.loadNewsSearchFilter(new BeanResultCallback() {

			@Override
			public void onData(Object r) {
				handleFilter((ResultBean<NewsSearchFilter>) r);
			}

			public void handleFilter(ResultBean<NewsSearchFilter> r) {
				// countryList is rebuilt from the response below and is null when the response has
				// no countries. industryList takes the response value on every load.
				if (countryList != null) {
					countryList.clear();
				}
				if (countryKeyList != null) {
					countryKeyList.clear();
				}
				if (industryList != null) {
					industryList.clear();
				}
				industryList = r.data.industry;
				countryList = getCountryList(r.data.country);

			}

			@Override
			public void onFinish() {
				dismissProgress();
			}

		});
	}

	/**
	 * Ignores refresh when data arrives: the rows are always replaced and pageIndex reset to 2. No
	 * progress view is shown, only the refresh spinner is completed.
	 */
	private void loadTuijian(final int page, final boolean refresh) {
		// recommendations always request the first page
		SearchApi.searchNewsByPage(1, new BeanResultCallback() {

			@Override
			public void onEmpty() {
				if (!refresh) {
					adapter.setData(null);
				}
				mPullToRefreshListView.setEnabled(false);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				toast.show();
			}

			@Override
			public void onData(Object response) {
				handleSuccess((ResultBean<List<NewsInfo2>>) response);
			}

			public void handleSuccess(ResultBean<List<NewsInfo2>> r) {
				adapter.setData(r.data);
				pageIndex = 2;
				mPullToRefreshListView.setEnabled(true);
			}

			@Override
			public void onFinish() {
				mPullToRefreshListView.onRefreshComplete();
			}

		});
	}

	public static SearchNewsFragment newInstance() {
		SearchNewsFragment r = new SearchNewsFragment();
		return r;
	}

	/**
	 * Opens a two-list popup under the country field. Tapping a continent on the left fills the
	 * right list with that continent's countries and passes currentCountry to the country adapter
	 * as its keyword. Tapping a country writes it into country_info and closes the popup.
	 */
	private void showCountryPop(View idnex_, final String currentCountry) {
		showCountryDiv();
		View cView = LayoutInflater.from(context).inflate(R.layout.search_country_pop, null);
		final PopupWindow popupWindow = new PopupWindow(cView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		final ListView continentListView = (ListView) cView.findViewById(R.id.search_filter_continent_list);

		final ListView countryListView = (ListView) cView.findViewById(R.id.search_filter_country_list);

		final CheckableTextAdapter countryAdapter = new CheckableTextAdapter(context);
		final HighlightTextAdapter continentAdapter = new HighlightTextAdapter(context);

		countryListView.setAdapter(countryAdapter);
		continentListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This holds the tapped continent row. Once any continent is tapped it is no
				// longer -1, so doSearchForFilter sends the country field's text.
				select_country_positon = position;
				final String key = (String) continentListView.getItemAtPosition(position);
				continentAdapter.setKeyword(key);
				if (!TextUtils.isEmpty(key)) {
					if (countryList != null) {
						List<String> dList = countryList.get(key);
						// A continent with no countries hides the right list rather than leaving
						// the previous continent's countries on view.
						if (dList != null && dList.size() > 0) {
							countryListView.setVisibility(View.VISIBLE);
							countryAdapter.setKeyword(currentCountry);
							countryAdapter.setData(dList);
						} else {
							countryListView.setVisibility(View.GONE);
						}
					}
				}
				continentAdapter.notifyDataSetChanged();
			}
		});
		countryListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String data = (String) countryListView.getItemAtPosition(position);
				country_info.setText(data);
				popupWindow.dismiss();
			}
		});

		continentAdapter.setData(countryKeyList);
		continentListView.setAdapter(continentAdapter);
		// However the popup closes, the markers under both fields are hidden again.
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				hiddenDiv();
			}
		});
		// Being focusable with a background drawable lets a touch outside the popup or the back
		// key close it.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.showAsDropDown(idnex_, 0, 0);

	}

	private void showHangyePop(View index) {
		// Nothing opens until loadFilterInfo has delivered a non-empty industry list.
		if (industryList == null || industryList.size() == 0) {
			return;
		}

		showHangyeDiv();
		View cView = LayoutInflater.from(context).inflate(R.layout.search_hangye_pop, null);
		final PopupWindow popupWindow = new PopupWindow(cView, DensityUtils.getInstance().dip2px(300),
				LayoutParams.WRAP_CONTENT);

		final GridView hangyeGrid = (GridView) cView.findViewById(R.id.search_filter_pop_hangye_grid);
		hangyeGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				// Marks an industry as picked, so the field's text is sent with the next search.
				select_hangye_positon = position;
				String item = (String) hangyeGrid.getItemAtPosition(position);
				hangye_info.setText(item);
			}
		});
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				hiddenDiv();
			}
		});
		PopGridAdapter popAdapter = new PopGridAdapter(context);
		hangyeGrid.setAdapter(popAdapter);
		popAdapter.setData(industryList);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc343440));
		popupWindow.showAsDropDown(index, 0, 0);
	}

	/**
	 * Groups the flat entries by CNContinent and records continents in first-seen order in a new
	 * countryKeyList. For example, (Asia, China), (Europe, France), (Asia, Japan) give keys [Asia,
	 * Europe], with Asia mapped to [China, Japan]. A null or empty input returns null and does not
	 * replace countryKeyList.
	 */
	protected HashMap<String, List<String>> getCountryList(List<NewsCountryItemChild> cList) {
		if (cList == null || cList.size() == 0) {
			return null;
		}

		countryKeyList = new ArrayList<String>();
		HashMap<String, List<String>> conMap = new HashMap<String, List<String>>();

		for (int i = 0; i < cList.size(); i++) {

			// This local list belongs to the current continent and is separate from the
			// countryList field.
			List<String> countryList = conMap.get(cList.get(i).CNContinent);
			if (countryList == null) {// 没有包含键
				countryKeyList.add(cList.get(i).CNContinent);
				countryList = new ArrayList<String>();
				conMap.put(cList.get(i).CNContinent, countryList);
			}
			countryList.add(cList.get(i).CNCountryName);
		}
		return conMap;
	}

	/**
	 * Collects the industry name of each non-null entry. A null or empty input returns null.
	 */
	protected List<String> getIndustryList(List<NewsIndustryItemBean> newsGroupItemBeans) {
		if (newsGroupItemBeans == null || newsGroupItemBeans.size() == 0) {
			return null;
		}
		List<String> typeList = new ArrayList<String>();

		for (int i = 0; i < newsGroupItemBeans.size(); i++) {
			NewsIndustryItemBean jsonObject = newsGroupItemBeans.get(i);
			if (jsonObject != null) {
				String typeName = jsonObject.industry;
				typeList.add(typeName);
			}
		}
		return typeList;
	}

	@Override
	protected int getTitleListLayoutId() {
		return R.layout.search_news_layout;
	}

	/**
	 * INVISIBLE keeps the markers' layout space, so the fields don't shift when the markers hide.
	 */
	public void hiddenDiv() {
		country_div.setVisibility(View.INVISIBLE);
		hangye_div.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initView(View contentView) {
		// One toast is built here and reused by every failure callback.
		toast = Toast.makeText(context, R.string.load_failed, Toast.LENGTH_LONG);

		search_edit = (EditText) contentView.findViewById(R.id.searchEdit);
		search_edit.setHint(context.getString(R.string.filter_text));

		fitlebar_grp = contentView.findViewById(R.id.nestedScrollView1);
		fitlerBar = (FilterBarView) contentView.findViewById(R.id.filterBar);
		fitlerBar.setFilterSelected(true);
		fitlerBar.setContent(getString(R.string.shaixuan));
		fitlerBar.setStatusChange(new BooleanChangeListener() {

			@Override
			public void onChecked(boolean isExpand) {
				// The filter group is shown while the bar is expanded and removed from layout
				// while it is collapsed.
				fitlebar_grp.setVisibility(isExpand ? View.VISIBLE : View.GONE);
			}
		});

		country_info = (TextView) contentView.findViewById(R.id.indexInfo);
		country_info.setOnClickListener(this);
		hangye_info = (TextView) contentView.findViewById(R.id.hangye_info);
		hangye_info.setOnClickListener(this);

		country_div = contentView.findViewById(R.id.indexLayout);
		hangye_div = contentView.findViewById(R.id.hangye_div);

		order_time = (RadioButton) contentView.findViewById(R.id.order_time);
		order_hot = (RadioButton) contentView.findViewById(R.id.order_hot);

		search_btn = (Button) contentView.findViewById(R.id.searchBtn);
		search_btn.setOnClickListener(this);

		result_title = (FilterBarView) contentView.findViewById(R.id.titleBar);
		result_title.setHiddenArray();
		result_title.setContent(getString(R.string.tuijian));

		loadFilterInfo();

	}

	@Override
	protected void loadData(int page, boolean refresh) {
		// Only recommendation and filtered-search modes are dispatched; any other value loads
		// nothing.
		if (search_mode == TUIJIAN_MODE) {
			loadTuijian(page, refresh);
		} else if (search_mode == FILTER_SEARCH_MODE) {
			doSearchForFilter(page, refresh);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.indexInfo:
			final String currentCountry = country_info.getText().toString().trim();
			showCountryPop(v, currentCountry);
			break;
		case R.id.hangye_info:
			showHangyePop(v);
			break;
		case R.id.searchBtn:
			// A button tap always starts a new search from page 1, replacing the current rows.
			doSearchForFilter(1, false);
			break;
		}
	}

	protected void resetAdapterData() {
		adapter.setData(null);
	}

	@Override
	protected void setAdapter(final ListView listView) {
		adapter = new SearchNewsAdapter<NewsInfo2>(context);
		listView.setAdapter(adapter);

		// 15dp of side padding, converted to pixels for the screen's density.
		int paddingDImen = DensityUtils.getInstance().dip2px(15);
		listView.setPadding(paddingDImen, 0, paddingDImen, 0);
		listView.setDivider(null);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position >= 0) {
					NewsInfo2 item = (NewsInfo2) listView.getItemAtPosition(position);
					if (item != null) {
						// Copies the row into the NewsInfo shape the detail screen receives as its
						// newsInfo extra. Counts become strings, hits and hit both take the hit
						// count, and only the first image URL is kept, or an empty string when
						// there are none.
						NewsInfo newsInfo = new NewsInfo();
						newsInfo.article_id = item.article_id;
						newsInfo.accout = 0;
						newsInfo.comment = item.comment + "";
						newsInfo.dateTime = item.create_time;
						newsInfo.expire = false;
						newsInfo.good = item.good + "";
						newsInfo.hits = item.hit + "";
						newsInfo.hit = item.hit + "";
						newsInfo.imgUrl = item.img_arr == null || item.img_arr.size() <= 0 ? "" : item.img_arr.get(0);
						newsInfo.introtext = item.intro_text;
						newsInfo.read_news_url = item.read_news_url;
						newsInfo.share = item.share + "";
						newsInfo.share_url = item.share_url;
						newsInfo.title = item.title;
						newsInfo.type = 2;
						newsInfo.userIndustry = item.industry;
						newsInfo.userName = item.nickname;
						newsInfo.userUrl = item.face;
						DetailNewsActivity_.intent(context).extra("newsInfo", newsInfo).start();
					}
				}
			}

		});
	}

	public void showCountryDiv() {
		country_div.setVisibility(View.VISIBLE);
	}

	public void showHangyeDiv() {
		hangye_div.setVisibility(View.VISIBLE);
	}

}
