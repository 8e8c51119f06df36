/*
 * Shows a paged, sortable list of country data with an area filter. Sort buttons, the area popup,
 * pull-to-refresh and load-more each update the shared query state and post a LoadCountryDataEvent
 * on the main-thread bus. The state is page, pagesize, country, orderBy and upOrDownOrder. Results
 * come back as a CountryList event, which replaces or appends rows depending on isLoadMore.
 * isRefreshing stops a second pull refresh or load-more from starting while one is outstanding.
 * Tapping a row opens the detail activity with that row's CountryInfo.
 */
package net.torletor.countrydata.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.countrydata.entry.CountryList;
import net.torletor.countrydata.entry.LoadCountryDataEvent;
import net.torletor.countrydata.activity.CountryDataDetailActivity_;
import net.torletor.countrydata.adapter.StateDataAdapter;
import net.torletor.countrydata.model.CountryInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.fragment_country_data_pageview_layout)
public class StateDataListView extends LinearLayout implements
		AdapterView.OnItemClickListener {

	@ViewById
	protected PageListView pageListView;

	/**
	 * The adapter shares this list, so it is changed in place and then notified.
	 */
	private List<CountryInfo> datas = new ArrayList<CountryInfo>();

	private StateDataAdapter stateAdpater;

	/**
	 * Set to true only by load-more. It decides whether results are appended and whether a failure
	 * rolls the page back.
	 */
	boolean isLoadMore = false;
	/**
	 * Pages start at 1. Each request asks for 32 rows.
	 */
	int page = 1;
	int pagesize = 32;
	/**
	 * Set only by the pull refresh and load-more paths. It is cleared by every CountryList event,
	 * including failed ones.
	 */
	boolean isRefreshing = false;
	
	@ViewById(R.id.sort_by_gdp_total)
	Button sortByGdpButton;
	@ViewById(R.id.sort_by_gdp_percent)
	Button sortByGdpPercentButton;
	@ViewById(R.id.sort_by_area)
	Button sortByAreaButton;
	@ViewById(R.id.sort_by_population)
	Button sortByPopulationButton;
	
	@ViewById
	CheckBox filter_by_area;
	
	PopupWindow filterByAreaPopupWindow= null;

	/**
	 * Starts as GDP rank in the "" direction, which matches the icon initAll puts on the GDP
	 * button. upOrDownOrder only ever holds "" or "desc".
	 */
	String orderBy = "GDPRank";
	String upOrDownOrder = "";

	/**
	 * Area key sent with every request. An area pick replaces it with an entry from
	 * lv_right_items_keys.
	 */
	String country = "0";

	public StateDataListView(Context context) {
		this(context, null);
	}

	/**
	 * Id of the sort button clicked last, or -1 before initAll records the GDP button.
	 */
	long lastSortId = -1;

	public StateDataListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StateDataListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
	}

	/**
	 * Clears the icons on all four buttons so that only the button setSortDrawable handles next
	 * shows one.
	 */
	private void clearAllSortIcon() {
		sortByGdpButton.setCompoundDrawables(null, null, null, null);
		sortByPopulationButton.setCompoundDrawables(null, null, null, null);
		sortByGdpPercentButton.setCompoundDrawables(null, null, null, null);
		sortByAreaButton.setCompoundDrawables(null, null, null, null);
	}

	/**
	 * Unchecking does nothing here. The popup's dismiss listener unchecks the box, which lands in
	 * this branch.
	 */
	@CheckedChange(R.id.filter_by_area)
	public void showMoreCountrys(boolean isChecked) {
		if(isChecked) initDrapDownAreaList();
	}
	
	/**
	 * Builds a new popup on each opening. The keys array and the values array are matched by
	 * position, so the tapped row picks both the label shown and the key sent.
	 */
	private void initDrapDownAreaList(){
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.country_list, null);
		final String [] countryKeys = getResources().getStringArray(R.array.lv_right_items_keys);
		ListView dropDownListView = (ListView) contentView.findViewById(R.id.lv_country_list);
		dropDownListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A new area restarts at page 1 in replace mode.
				page = 1;
				String areaName = (String) parent.getItemAtPosition(position);
				filter_by_area.setText(areaName);
				isLoadMore = false;
				country = countryKeys[position];
				MainThreadBus.getInstance().post(
						new LoadCountryDataEvent(page, pagesize, country,
								orderBy, upOrDownOrder));
				if(filterByAreaPopupWindow!= null && filterByAreaPopupWindow.isShowing()){
					filterByAreaPopupWindow.dismiss();
				}  
			}
		});
		dropDownListView.setAdapter(new ArrayAdapter<String>(getContext(),
				R.layout.rong_text_center, getResources().getStringArray(R.array.lv_right_items_values)));
		
		// The width is one fifth of this view's current width, so the view must already be laid
		// out.
		filterByAreaPopupWindow = new PopupWindow(contentView, this.getWidth() / 5,LayoutParams.WRAP_CONTENT);
		filterByAreaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				filter_by_area.setChecked(false);
			}
		});
		filterByAreaPopupWindow.setFocusable(true);
		// The colour has alpha zero, so the background draws as transparent. Together with focus,
		// it lets the popup handle outside touches and the back key.
		filterByAreaPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
		filterByAreaPopupWindow.showAsDropDown(findViewById(R.id.filter_view),0, 0);
	}

	/**
	 * With "", the button gets ic_sort_desc_active. With "desc", it gets ic_sort_asc_active. Any
	 * other value leaves the icons cleared.
	 */
	private void setSortDrawable(View view) {
		if (upOrDownOrder.equals("")) {
			Drawable descIcon = getResources().getDrawable(
					R.drawable.ic_sort_desc_active);
			descIcon.setBounds(0, 0, descIcon.getIntrinsicWidth(),
					descIcon.getIntrinsicHeight());
			((Button) view).setCompoundDrawables(null, null, descIcon, null);
		} else if (upOrDownOrder.equals("desc")) {
			Drawable ascIcon = getResources().getDrawable(
					R.drawable.ic_sort_asc_active);
			ascIcon.setBounds(0, 0, ascIcon.getIntrinsicWidth(),
					ascIcon.getIntrinsicHeight());
			((Button) view).setCompoundDrawables(null, null, ascIcon, null);
		}
	}

	/**
	 * A different button starts at "desc". The same button flips between "desc" and "". For
	 * example, after initAll the GDP button holds "", one GDP click gives "desc", a second gives
	 * "", and a later area click gives "desc". Unknown ids keep the previous orderBy.
	 */
	public void calClick(View view) {
		isLoadMore = false;
		if (lastSortId != view.getId()) {
			upOrDownOrder = "desc";
		} else {
			if (upOrDownOrder.equals(""))
				upOrDownOrder = "desc";
			else
				upOrDownOrder = "";
		}
		clearAllSortIcon();
		switch (view.getId()) {
		case R.id.sort_by_gdp_total:
			orderBy = "GDPRank";
			break;
		case R.id.sort_by_gdp_percent:
			orderBy = "GDP_Growth";
			break;
		case R.id.sort_by_area:
			orderBy = "AreaRank";
			break;
		case R.id.sort_by_population:
			orderBy = "PopulationRank";
			break;
		default:
			break;
		}
		setSortDrawable(view);
		// Sorting restarts at page 1, and since isLoadMore is false the result replaces the list.
		page = 1;
		MainThreadBus.getInstance().post(
				new LoadCountryDataEvent(page, pagesize, country, orderBy,
						upOrDownOrder));
		// Recorded after the request so the next click can tell a repeat from a switch of buttons.
		lastSortId = view.getId();
	}

	/**
	 * Marks GDP as the last sort, so the first GDP click toggles the direction instead of counting
	 * as a new button. No data request is posted here.
	 */
	@AfterViews
	public void initAll() {
		stateAdpater = new StateDataAdapter(getContext(), datas);
		pageListView.setAdapter(stateAdpater);
		pageListView.setPageListViewListener(pageListViewListener);
		pageListView.setOnItemClickListener(this);

		setSortDrawable(sortByGdpButton);
		lastSortId = sortByGdpButton.getId();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		MainThreadBus.getInstance().register(this);
	}

	/**
	 * On success the rows are replaced, or appended for load-more. A null list undoes the
	 * load-more page increment so the next load-more asks for the same page, and shows a toast.
	 * Either way both indicators stop, isRefreshing clears and any open area popup is dismissed.
	 */
	@Subscribe
	public void onCountryDataUpdateEvent(CountryList event) {
		if (event.countries != null) {
			if (!isLoadMore) {
				datas.clear();
			}
			datas.addAll(event.countries);
			stateAdpater.notifyDataSetChanged();
		} else {
			if (isLoadMore) {
				page -= 1;
			}
			ToastHelper.showToast(getContext(), "拉取数据失败");
		}
		pageListView.stopLoadMore();
		pageListView.stopRefresh();
		isRefreshing = false;
		if(filterByAreaPopupWindow!= null && filterByAreaPopupWindow.isShowing()){
			filterByAreaPopupWindow.dismiss();
		}
	}

	private PageListViewListener pageListViewListener = new PageListViewListener() {

		@Override
		public void onRefresh() {
			// While a request is outstanding, a new pull only stops its own indicator.
			if (isRefreshing)
				pageListView.stopRefresh();
			else {
				Log.i("kwalker", "kwalker onfreshing");
				isRefreshing = true;
				isLoadMore = false;
				// Restarts at page 1, and the result replaces the list.
				page = 1;
				MainThreadBus.getInstance().post(
						new LoadCountryDataEvent(page, pagesize, country,
								orderBy, upOrDownOrder));
			}
		}

		@Override
		public void onLoadMore() {
			// While a request is outstanding, a new load-more only stops its own indicator.
			// Otherwise the next page is requested in append mode.
			if (isRefreshing)
				pageListView.stopLoadMore();
			else {
				Log.i("kwalker", "kwalker onloadMore");
				isRefreshing = true;
				isLoadMore = true;
				page += 1;
				MainThreadBus.getInstance().post(
						new LoadCountryDataEvent(page, pagesize, country,
								orderBy, upOrDownOrder));
			}
		}

	};

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		MainThreadBus.getInstance().unregister(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's CountryInfo is passed to the detail activity as the "countryInfo" extra.
		final CountryInfo state = (CountryInfo) parent
				.getItemAtPosition(position);
		CountryDataDetailActivity_.intent(getContext()).extra("countryInfo", state).start();
	}

	/**
	 * Each of the four sort handlers passes its own button to calClick.
	 */
	@Click(R.id.sort_by_area)
	public void sortByArea() {
		calClick(sortByAreaButton);
	}

	@Click(R.id.sort_by_gdp_total)
	public void sortByGdp() {
		calClick(sortByGdpButton);
	}

	@Click(R.id.sort_by_gdp_percent)
	public void sortByGdpPercent() {
		calClick(sortByGdpPercentButton);
	}

	@Click(R.id.sort_by_population)
	public void sortByPopulation() {
		calClick(sortByPopulationButton);
	}
}
