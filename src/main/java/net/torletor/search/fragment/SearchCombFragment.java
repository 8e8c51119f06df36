/*
 * Fills a list with SearchCombInfo rows from SearchApi. It starts in TUIJIAN_MODE, whose loads
 * call searchCombinationsByPage; the search button runs searchCombinationsByInput with the trimmed
 * text of search_edit and an order key taken from the radio buttons. Once that search answers,
 * even with no rows, search_mode becomes FILTER_SEARCH_MODE, so later loadData calls page the
 * keyword search instead. Both callbacks share pageIndex, the adapter and the pull-to-refresh
 * view: a fresh load replaces the rows, a load with load true appends them, and an empty reply
 * disables pull-to-refresh. Tapping a row whose ids are all present opens a detail screen.
 */
package net.torletor.search.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import java.util.List;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractListFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.base.view.BooleanChangeListener;
import net.torletor.base.view.FilterBarView;
import net.torletor.base.view.OnValueChangeListener;
import net.torletor.optional.activity.CollectionComDetailActivity_;
import net.torletor.search.adapter.SearchCombAdapter;
import net.torletor.search.controller.SearchApi;
import net.torletor.search.model.SearchCombInfo;
import net.torletor.base.utils.DensityUtils;

public class SearchCombFragment extends AbstractListFragment implements View.OnClickListener, OnValueChangeListener {
	private FilterBarView fitlerBar;
	View fitlebar_grp;
	private RadioButton yield_radio, fans_radio, time_radio;
	private EditText search_edit;
	private Button search_btn;
	FilterBarView result_title;
	private static final int SEARCH_MODE = 1;
	private static final int FILTER_SEARCH_MODE = 2;
	private static final int TUIJIAN_MODE = 0;
	/**
	 * Starts at 0, which equals TUIJIAN_MODE, so loads go through loadTuijian until a search has
	 * answered.
	 */
	int search_mode;
	SearchCombAdapter<SearchCombInfo> adapter;
	/**
	 * Built once in initView and reused for every failure callback, so each network failure shows
	 * this same Toast object.
	 */
	Toast toast;

	@Override
	protected int getTitleListLayoutId() {
		return R.layout.fragment_stock_list;
	}

	@Override
	protected void initView(View mView) {
		toast = Toast.makeText(context, R.string.netError, Toast.LENGTH_LONG);
		yield_radio = (RadioButton) mView.findViewById(R.id.yield_radio);
		fans_radio = (RadioButton) mView.findViewById(R.id.fans_radio);
		time_radio = (RadioButton) mView.findViewById(R.id.time_radio);
		search_edit = (EditText) mView.findViewById(R.id.search_edit);
		search_edit.setHint(context.getString(R.string.hint_comb_search));
		fitlebar_grp = mView.findViewById(R.id.filter_grp);
		fitlerBar = (FilterBarView) mView.findViewById(R.id.filter_bar);
		fitlerBar.setFilterSelected(true);
		fitlerBar.setContent(getString(R.string.filter_comb));
		// Ties the filter group's visibility to the bar's checked state; GONE removes the group
		// from layout instead of leaving blank space.
		fitlerBar.setStatusChange(new BooleanChangeListener() {

			@Override
			public void onChecked(boolean b) {
				fitlebar_grp.setVisibility(b ? View.VISIBLE : View.GONE);
			}
		});
		search_btn = (Button) mView.findViewById(R.id.search_btn);
		search_btn.setOnClickListener(this);
		result_title = (FilterBarView) mView.findViewById(R.id.result_title);
		// Starts with the recommand_comb title; the search callbacks replace it with
		// search_result_comb.
		result_title.setHiddenArray();
		result_title.setContent(getString(R.string.recommand_comb));
		loadFilterInfo();
	}

	private void loadFilterInfo() {

	}

	@Override
	public void onValueChange(View view, int mode, int modeIndex) {

	}

	/**
	 * Time ordering wins when its radio is checked, then fans; with neither checked, even with no
	 * radio selected, the key falls back to yield.
	 */
	private String getOrderString() {
		String order = null;
		if (time_radio.isChecked()) {
			order = "create_time";
		} else if (fans_radio.isChecked()) {
			order = "fans_num";
		} else {
			order = "yield";
		}
		return order;
	}

	/**
	 * Every success replaces the whole list and sets pageIndex to 2, whatever the value of load.
	 */
	private void loadTuijian(int pageNo, final boolean load) {
		SearchApi.searchCombinationsByPage(1, new BeanResultCallback() {
			@Override
			public void onFailure(int statusCode, String errMsg) {
				SearchCombFragment.this.toast.show();
			}

			@Override
			public void onSuccess(Object result) {
				showResult((ResultBean<List<SearchCombInfo>>) result);
			}

			void showResult(ResultBean<List<SearchCombInfo>> result) {
				adapter.setData(result.data);
				pageIndex = 2;
				mPullToRefreshListView.setEnabled(true);
			}

			@Override
			public void onFinish() {
				mPullToRefreshListView.onRefreshComplete();
			}

			// With load false the list is cleared; with load true the rows already shown stay and
			// only pull-to-refresh is turned off.
			@Override
			public void onEmpty() {
				if (!load) {
					adapter.setData(null);
				}
				// No more data, so pull-to-refresh is disabled until a load has rows again.
				mPullToRefreshListView.setEnabled(false);
			}
		});
	}

	/**
	 * Shows a progress indicator that onFinish dismisses. With load false rows are replaced and
	 * pageIndex reset to 2; with load true the page is appended and pageIndex advances, so after
	 * pages 1 and 2 it is 3.
	 */
	private void doSearchForFilter(int pageNo, final boolean load) {
		showProgress();
		SearchApi.searchCombinationsByInput(pageNo, search_edit.getText().toString().trim(), getOrderString(), new BeanResultCallback() {

			@Override
			public void onEmpty() {
				// An empty first page tells the user there is nothing, clears the old rows and
				// still switches mode and title, so later loadData calls repeat the keyword search
				// rather than the recommended list.
				if (!load) {
					Toast.makeText(context, R.string.noInfo, Toast.LENGTH_LONG).show();
					adapter.setData(null);
					search_mode = FILTER_SEARCH_MODE;
					result_title.setContent(getString(R.string.search_result_comb));
				}
				mPullToRefreshListView.setEnabled(false);
			}

			@Override
			public void onFailure(int statusCode, String errMsg) {
				SearchCombFragment.this.toast.show();
			}

			void showSearchResult(ResultBean<List<SearchCombInfo>> result) {
				if (load) {
					adapter.addData(result.data);
					pageIndex++;
				} else {
					adapter.setData(result.data);
					pageIndex = 2;
				}
				search_mode = FILTER_SEARCH_MODE;
				result_title.setContent(getString(R.string.search_result_comb));
				mPullToRefreshListView.setEnabled(true);
			}

			@Override
			public void onFinish() {
				dismissProgress();
				mPullToRefreshListView.onRefreshComplete();
			}

			@Override
			public void onSuccess(Object result) {
				showSearchResult((ResultBean<List<SearchCombInfo>>) result);
			}
		});
	}

	@Override
	protected void loadData(int pageNo, boolean load) {
		if (search_mode == TUIJIAN_MODE) {
			loadTuijian(pageNo, load);
		} else if (search_mode == FILTER_SEARCH_MODE) {
			doSearchForFilter(pageNo, load);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void resetAdapterData() {
		adapter.setData(null);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void setAdapter(final ListView listView) {
		adapter = new SearchCombAdapter<SearchCombInfo>(context);
		listView.setAdapter(adapter);
		// Side padding of 15dp converted to pixels for the current screen density; top and bottom
		// stay 0.
		int pad = DensityUtils.getInstance().dip2px(15.0F);
		listView.setPadding(pad, 0, pad, 0);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position >= 0) {
					SearchCombInfo item = (SearchCombInfo) listView.getItemAtPosition(position);
					// Opens the detail screen only when group_id and user_id are positive and
					// group_name is non-empty; user_id is sent as a String, while group_id keeps
					// its own type.
					if (item != null && item.group_id > 0 && !TextUtils.isEmpty(item.group_name) && item.user_id > 0) {
						CollectionComDetailActivity_.intent(getActivity()).extra("group_id", item.group_id).extra("group_name", item.group_name)
								.extra("user_id", String.valueOf(item.user_id)).extra("showBtn", true).start();
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			// Always restarts at page 1 with load false, so a new query replaces the current rows
			// and resets paging.
			doSearchForFilter(1, false);
			break;
		}
	}

	public static SearchCombFragment newInstance() {
		SearchCombFragment f = new SearchCombFragment();
		return f;
	}
}
