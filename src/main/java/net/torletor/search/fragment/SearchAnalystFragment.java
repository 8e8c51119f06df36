/*
 * Shows a pageable list of analysts fetched in one of three modes: recommendations, a text search
 * that runs on every edit, or a country and industry filter run by the search button. loadData
 * picks the SearchApi call from search_mode. One callback then either replaces the list for page 1
 * or appends later pages, and it keeps the next page number in pageIndex. The filter values come
 * from a request started in initView. The drop-downs built by showPop stay closed until that reply
 * has filled countryList and industryList, and picking a value only records it until the search
 * button is pressed.
 */
package net.torletor.search.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractListFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.base.utils.DensityUtils;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.search.adapter.SearchAnalystAdapter;
import net.torletor.search.controller.SearchApi;
import net.torletor.search.model.AnalystInfo;
import net.torletor.search.model.AnalystSearchFilter;

/**
 * Search tab for analysts: recommended analysts first, then those matching the typed text, or the
 * chosen country and industry once the search button is pressed. Clearing the text brings the
 * recommendations back.
 */
public class SearchAnalystFragment extends AbstractListFragment implements View.OnClickListener {
	/**
	 * Values of search_mode; the field starts at 0, so the first load asks for recommendations.
	 */
	private static final int TUIJIAN_MODE = 0;
	private static final int SEARCH_MODE = 1;
	private static final int FILTER_SEARCH_MODE = 2;
	int search_mode;
	private String search_content;
	/** The chosen filters; empty means any. */
	String country = "";
	String industry = "";
	/**
	 * Filled by the filter request in initView; null until its reply arrives.
	 */
	List<String> countryList;
	List<String> industryList;
	private TextView country_info;
	private TextView hangye_info;
	SearchAnalystAdapter<AnalystInfo> adapter;

	public static SearchAnalystFragment newInstance() {
		return new SearchAnalystFragment();
	}

	@Override
	protected int getTitleListLayoutId() {
		return R.layout.search_analyst_layout;
	}

	@Override
	protected void initView(View view) {
		country_info = (TextView) view.findViewById(R.id.country_info);
		country_info.setOnClickListener(this);
		hangye_info = (TextView) view.findViewById(R.id.hangye_info);
		hangye_info.setOnClickListener(this);
		view.findViewById(R.id.search_btn).setOnClickListener(this);
		EditText search_edit = (EditText) view.findViewById(R.id.search_edit);
		search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each change sends a new page-1 request; an empty or blank text falls back to the
				// recommendations.
				search_content = s.toString().trim();
				search_mode = TextUtils.isEmpty(search_content) ? TUIJIAN_MODE : SEARCH_MODE;
				loadData(1, false);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		SearchApi.loadAnalystSearchFilter(new BeanResultCallback<ResultBean<AnalystSearchFilter>>() {
			@Override
			public void handleResult(ResultBean<AnalystSearchFilter> result) {
				countryList = result.data.country;
				industryList = result.data.industry;
			}
		});
	}

	@Override
	protected void loadData(int page, final boolean loadMore) {
		BeanResultCallback<ResultBean<List<AnalystInfo>>> callback = new BeanResultCallback<ResultBean<List<AnalystInfo>>>() {
			@Override
			public void handleResult(ResultBean<List<AnalystInfo>> result) {
				// pageIndex holds the next page to ask for: a first load sets it to 2, and each
				// appended page adds one.
				if (loadMore) {
					adapter.addData(result.data);
					pageIndex++;
				} else {
					adapter.setData(result.data);
					pageIndex = 2;
				}
			}

			@Override
			public void onEmpty() {
				// An empty first page clears the list; an empty later page leaves what is already
				// shown.
				if (!loadMore) {
					adapter.setData(null);
				}
			}

			@Override
			public void onFailure(int code, String message) {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinish() {
				// Closes the pull label whichever way the request ends.
				mPullToRefreshListView.onRefreshComplete();
			}
		};
		// Any other value, including the starting 0, loads recommendations.
		if (search_mode == SEARCH_MODE) {
			SearchApi.searchAnalystsByInput(page, search_content, callback);
		} else if (search_mode == FILTER_SEARCH_MODE) {
			// A filter that was never picked is sent as an empty string.
			SearchApi.searchAnalystsByCountryIndustry(page, country, industry, callback);
		} else {
			SearchApi.searchAnalystsByPage(page, callback);
		}
	}

	@Override
	protected void setAdapter(final ListView listView) {
		adapter = new SearchAnalystAdapter<AnalystInfo>(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AnalystInfo info = (AnalystInfo) listView.getItemAtPosition(position);
				// A position with no item behind it opens nothing.
				if (info != null) {
					PersonalPageActivity.startMe(context, info.user_id);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.country_info:
			showPop(v, countryList, true);
			break;
		case R.id.hangye_info:
			showPop(v, industryList, false);
			break;
		case R.id.search_btn:
			// The typed text is not sent in this mode, and typing again switches back to text
			// search.
			search_mode = FILTER_SEARCH_MODE;
			loadData(1, false);
			break;
		}
	}

	/** A drop-down of the filter values; picking one sets the country or the industry. */
	private void showPop(View anchor, List<String> items, final boolean isCountry) {
		// Before the filter reply arrives, or when its list is empty, the button does nothing.
		if (items == null || items.size() == 0) {
			return;
		}
		View view = LayoutInflater.from(context).inflate(R.layout.country_pop, null);
		// 150 dp wide, and only as tall as its rows need.
		final PopupWindow window = new PopupWindow(view, DensityUtils.getInstance().dip2px(150.0F),
				LayoutParams.WRAP_CONTENT);
		final ListView listView = (ListView) view.findViewById(R.id.country_list);
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_text, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String item = (String) listView.getItemAtPosition(position);
				if (isCountry) {
					// Only records the choice; the list reloads when the search button is pressed.
					country = item;
					country_info.setText(item);
				} else {
					industry = item;
					hangye_info.setText(item);
				}
				window.dismiss();
			}
		});
		// Focusable so the window takes input; the background alpha of 204 out of 255 is 80
		// percent opaque.
		window.setFocusable(true);
		window.setBackgroundDrawable(new ColorDrawable(Color.argb(204, 52, 52, 64)));
		window.showAsDropDown(anchor, 0, 0);
	}
}
