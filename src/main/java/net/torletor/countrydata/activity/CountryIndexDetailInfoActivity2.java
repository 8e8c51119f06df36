/*
 * Shows one country's index series as a filled line chart over a chosen date range, with summary
 * values, a description and a tabbed pager below. initAll fills the header from the
 * CountryIndexData extra, splits its DateRange into start and end, and through initChart starts
 * the first chart build on ThreadPool. Picking a new start or end date requests fresh data;
 * onRequestSuccess swaps countryIndex and rebuilds the chart off the UI thread, then hands the
 * finished LineData to handler. The pager's list scrolling slides the header out of view and back,
 * and re-clicking tab 1 opens an area filter popup whose choice is posted on MainThreadBus.
 */
package net.torletor.countrydata.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.garnobex.androidcharts.g.j;
import cn.garnobex.demo.chart.LineChartController;
import cn.sharesdk.onekeyshare.utils.OneKeyShareUtil;

import com.fasterxml.jackson.core.type.TypeReference;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.thread.ThreadPool;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.base.widget.OnTabItemClickListener;
import net.torletor.base.widget.PageScrollStateListener;
import net.torletor.base.widget.PagerSlidingTabStrip;
import net.torletor.countrydata.adapter.CurrencyNavAdapter;
import net.torletor.countrydata.component.mpchart.animation.Easing;
import net.torletor.countrydata.component.mpchart.data.Entry;
import net.torletor.countrydata.component.mpchart.data.LineData;
import net.torletor.countrydata.component.mpchart.data.LineDataSet;
import net.torletor.countrydata.component.mpchart.charts.CurrencyMarkerView;
import net.torletor.countrydata.component.mpchart.charts.LineChart;
import net.torletor.countrydata.component.mpchart.components.XAxis;
import net.torletor.countrydata.entry.CountryEntry;
import net.torletor.countrydata.model.CountryIndexData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_country_data_currency_detail)
public class CountryIndexDetailInfoActivity2 extends CommonBaseActivity implements
		OnTabItemClickListener, PageScrollStateListener {
	@ViewById
	LineChart mChart;
	@ViewById
	TextView start_time;
	@ViewById
	TextView end_time;

	@ViewById
	GridLayout base_head;

	@Extra
	String CatelogName;

	@Extra
	CountryIndexData countryIndex;

	@ViewById
	CommonHeaderView head;
	@ViewById
	PagerSlidingTabStrip sliding_tabs;
	@ViewById(2131230793)
	ViewPager bottomViewPage;
	@ViewById
	LinearLayout pageViewC;
	@ViewById(2131230800)
	TextView typeName;

	@ViewById(2131230801)
	TextView currencyView;
	@ViewById(2131230802)
	TextView highestView;
	@ViewById(2131230803)
	TextView lowestView;
	@ViewById(2131230804)
	TextView averageView;
	@ViewById(2131230805)
	TextView dateView;
	@ViewById(2131230807)
	TextView descriptionView;
	@ViewById(2131230806)
	ScrollView descriptionSrollView;

	private String startTime;
	private String endTime;

	private IWXAPI wxApi;

	cn.garnobex.demo.chart.AreaChartController areChartController;
	private LineChartController lineChartController;

	cn.garnobex.androidcharts.g.b lineData;

	GestureDetectorCompat gestureDetector;

	/**
	 * Parses startTime and endTime in setChartData; only the year and month prefix is read, so
	 * both "2015-03" and "2015-03-05" parse to the first of that month.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
	/**
	 * Matches each body entry's DateTime; its first ten characters become the x-axis label.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private SimpleDateFormat endFormat = new SimpleDateFormat("yyyyMMdd");

	CurrencyMarkerView currencyMarkerView;

	/**
	 * Smallest Value found in the current range; setChartData subtracts it from every point so the
	 * plotted series starts at 0, and the marker view is given it.
	 */
	private float lowest;

	private CurrencyNavAdapter currencyNavAdpater;

	/**
	 * Bottom of base_head, measured once after the first layout; pageViewC is translated down by
	 * this much while the header is shown.
	 */
	float default_tranportY = 0;
	/**
	 * Shared chart rebuild task, run on ThreadPool both by initChart and after each new response.
	 */
	private Runnable calcateValue = new Runnable() {
		@Override
		public void run() {
			setChartData();
		}

	};

	/**
	 * Finds the minimum Value among entries whose DateTime lies in [start, end], both bounds
	 * inclusive. found lets the first match set lowest, so negative values are handled; with no
	 * match lowest stays 0. Example: values 5, 3, 7 inside the range and 1 outside give lowest =
	 * 3. A parse error stops the scan and keeps whatever minimum was reached.
	 */
	private void caculateLowestPrice(Date start, Date end) {
		lowest = 0;
		boolean found = false;

		try {
			for (int i = 0; i < countryIndex.body.size(); i++) {
				Date tmp = timeFormat
						.parse(countryIndex.body.get(i).DateTime);
				if ((tmp.after(start) || tmp.equals(start))
						&& (tmp.before(end) || tmp.equals(end)))
					if (!found
							|| (countryIndex.body.get(i).Value < lowest)) {
						lowest = countryIndex.body.get(i).Value;
						found = true;
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the path part of the request URL, e.g. Country "United States" and CatelogName "GDP
	 * Rate" give "United_States/GDP_Rate/".
	 */
	private String getCountryName() {
		String resultStr = countryIndex.header.Country + "/" + CatelogName;
		if (!TextUtils.isEmpty(resultStr)) {
			resultStr = resultStr.replace(" ", "_") + "/";
		} else {
			resultStr = "";
		}
		return resultStr;
	}

	/**
	 * Reads the visible date labels rather than the fields, e.g. "2015-01-01/2015-06-30", and is
	 * appended after getCountryName's trailing slash.
	 */
	private String getDateParams() {
		String startTime = start_time.getText().toString();
		String endTime = end_time.getText().toString();
		String dateParam = startTime + "/" + endTime;
		return dateParam;
	}

	private void initAreaChart() {
		// initial chart view
		initChart();

		// init weichat shared
		initWeChat();
	}

	Rect visibleRect = new Rect();
	boolean isheadVisible = true;

	/**
	 * Hides or restores the header when a pager list's scroll state changes; isheadVisible keeps
	 * each translation from being applied again while the state is unchanged.
	 */
	AbsListView.OnScrollListener myScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Measures how much of the first row is visible, in list coordinates, for the top
			// checks below.
			if (view.getChildCount() > 0) {
				visibleRect.setEmpty();
				view.getChildVisibleRect(view.getChildAt(0), visibleRect, null);
			}
			if (view.getFirstVisiblePosition() == 0 && visibleRect.top > 0) {
				// list is back at its top: show the header again
				View child = view.getChildAt(0);
				if (!isheadVisible && child != null && child.getTop() <= 0) {
					isheadVisible = true;

					// Restores the layout set in onGlobalLayout: pager container below the header,
					// header at its natural place.
					com.nineoldandroids.view.ViewHelper.setTranslationY(pageViewC,
							default_tranportY);
					com.nineoldandroids.view.ViewHelper.setTranslationY(base_head, 0f);
				}
			} else if (visibleRect.top < 0 && isheadVisible) {
				// list scrolled down: move the header out of sight
				isheadVisible =false;
				// Moves the pager container to the top and shifts the header up by its own bottom,
				// out of view.
				com.nineoldandroids.view.ViewHelper.setTranslationY(pageViewC, 0f);
				com.nineoldandroids.view.ViewHelper.setTranslationY(base_head,
						-default_tranportY);

			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};
	PopupWindow filterByAreaPopupWindow = null;

	/**
	 * Builds a new popup under the clicked tab each time; its width follows the tab's measured
	 * width.
	 */
	private void initDrapDownAreaList(View v) {
		// Inflate the area filter list shown in the popup
		LayoutInflater inflater = LayoutInflater.from(CountryIndexDetailInfoActivity2.this);
		View customView = inflater.inflate(R.layout.layout_area_listview, null);
		final ListView listview = (ListView) customView
				.findViewById(R.id.sort_listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// Row 0 maps to area code "1", row 1 to "2", and any other row to "0".
				String area_code = "0";
				if (position == 0) {
					area_code = "1";
				} else if (position == 1) {
					area_code = "2";
				}
				// Posts the filter choice for the current country on the bus; subscribers
				// elsewhere handle the reload.
				MainThreadBus.getInstance().post(
						new CountryEntry(countryIndex.header.Country, "1", area_code,"0","0"));
				if (filterByAreaPopupWindow != null && filterByAreaPopupWindow.isShowing()) {
					filterByAreaPopupWindow.dismiss();
				}
			}

		});
		String[] stringArray = getResources().getStringArray(
				R.array.drop_down_area);
		ArrayAdapter adapter = new ArrayAdapter(CountryIndexDetailInfoActivity2.this,
				R.layout.dropwdown_list_item, stringArray);
		listview.setAdapter(adapter);
		filterByAreaPopupWindow = new PopupWindow(customView, v.getMeasuredWidth(), LayoutParams.WRAP_CONTENT);
		// Puts the down arrow back on tab 1 however the popup closes, undoing the up arrow set in
		// onTabItemClicked.
		filterByAreaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_normal);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				sliding_tabs.setTabDrawables(1, null, null, drawable, null);
			}
		});
		// Focusable lets an outside touch or back press dismiss the popup, which in turn triggers
		// the dismiss listener.
		filterByAreaPopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
		filterByAreaPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
		filterByAreaPopupWindow.showAsDropDown(v, 0, 0);
	}

	// WeChat operation.
	private void initWeChat() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	}

	j ma5, ma10;

	/**
	 * Synchronized on the activity, the same lock updateDateInfo takes, so countryIndex is not
	 * replaced while a build reads it.
	 */
	final synchronized void setChartData() {
		try {
			Date curStart = format.parse(startTime);
			// calculate min value by start-end time param.
			Calendar curent_end = Calendar.getInstance();

			// The end is the last day of endTime's month: the month number is set as a zero-based
			// Calendar month and day 0 steps back one day. Example: "2015-03" sets MONTH 3
			// (April), day 0 rolls back to March 31. The hour and minute stay those of
			// Calendar.getInstance().
			curent_end.set(Calendar.YEAR, Integer.valueOf(
					endTime.split("-")[0].trim()).intValue());
			curent_end.set(
					Calendar.MONTH,
					Integer.valueOf(
							endTime.split("-")[1].replaceFirst("^0*", "")
									.trim()).intValue());
			curent_end.set(Calendar.DAY_OF_MONTH, 0);
			Date curEnd = curent_end.getTime();

			caculateLowestPrice(curStart, curEnd);

			currencyMarkerView.setLowest(lowest);

			ArrayList<String> xVals = new ArrayList<String>();
			ArrayList<Entry> yVals = new ArrayList<Entry>();

			// Keeps only entries inside [curStart, curEnd]; the x index of each point is its
			// position among the kept labels, so both lists stay aligned.
			for (int i = 0; i < countryIndex.body.size(); i++) {
				Date tmp = timeFormat
						.parse(countryIndex.body.get(i).DateTime);
				if ((tmp.after(curStart) || tmp.equals(curStart))
						&& (tmp.before(curEnd) || tmp.equals(curEnd))) {
					xVals.add(countryIndex.body.get(i).DateTime
							.substring(0, 10));
					yVals.add(new Entry(countryIndex.body
							.get(i).Value - lowest, xVals.size() - 1));
				}
			}

			LineDataSet set1 = new LineDataSet(yVals, "Data");

			set1.setDrawCubic(false);
			set1.setDrawCircles(false);
			set1.setDrawCircleHole(false);
			set1.setDrawValues(false);
			set1.setDrawHighlightIndicators(false);

			set1.setLineWidth(1f);
			set1.setColor(Color.WHITE);
			set1.setDrawFilled(true);
			set1.setFillAlpha(255);
			set1.setFillColor(Color.parseColor("#8595BC"));

			set1.setCircleColor(Color.WHITE);

			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
			dataSets.add(set1);

			// Chart data is built on the pool thread, but mChart is changed only inside the
			// Runnable posted to handler.
			final LineData chartData = new LineData(xVals, dataSets);
			handler.post(new Runnable() {

				@Override
				public void run() {
					mChart.animateX(2500,
							Easing.EasingOption.EaseInOutQuart);
					mChart.getLegend().setEnabled(false);
					mChart.setData(chartData);
				}
			});
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean checkValues() {
		return true;
	}

	/**
	 * Replaces the data under the activity lock and schedules a rebuild; the rebuilt chart follows
	 * the range held in startTime and endTime.
	 */
	private void updateDateInfo(CountryIndexData info) {
		synchronized (this) {
			this.countryIndex = info;
		}
		ThreadPool.execute(calcateValue);
	}

	/**
	 * Opens a date picker seeded with the shown start date; if the label is empty or doesn't parse
	 * as yyyy-MM-dd, no dialog appears.
	 */
	@Click(R.id.start_time_layout)
	public void changeToStart() {
		String curStartTime = start_time.getText().toString();

		if (!TextUtils.isEmpty(curStartTime)) {
			Date curTime = null;
			try {
				curTime = date_format.parse(curStartTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (curTime != null) {
				Calendar mcurCalendar = Calendar.getInstance();
				mcurCalendar.setTime(curTime);

				DatePickerDialog dateDialog = new DatePickerDialog(this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker arg0, int year,
									int monthOfYear, int dayOfMonth) {
								// monthOfYear is zero-based, so 1 is added and single digits are
								// zero padded; year 2015, month 2, day 5 gives "2015-03-05".
								String date = year
										+ "-"
										+ ((monthOfYear + 1) > 9 ? (monthOfYear + 1)
												: ("0" + (monthOfYear + 1)))
										+ "-"
										+ (dayOfMonth > 9 ? dayOfMonth : "0"
												+ dayOfMonth);
								start_time.setText(date);
								startTime = date;
								// Requests data for the new range; the chart is rebuilt only when
								// onRequestSuccess receives the response.
								loadDateByTime();
							}
						}, mcurCalendar.get(Calendar.YEAR),
						mcurCalendar.get(Calendar.MONTH),
						mcurCalendar.get(Calendar.DAY_OF_MONTH));
				dateDialog.show();
			}
		}
	}

	private SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Same flow as changeToStart, but sets the end label and endTime.
	 */
	@Click(R.id.end_time_layout)
	public void changeToEnd() {
		String curEndTime = end_time.getText().toString();

		if (!TextUtils.isEmpty(curEndTime)) {
			Date curTime = null;
			try {
				curTime = date_format.parse(curEndTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (curTime != null) {

				Calendar mcurCalendar = Calendar.getInstance();
				mcurCalendar.setTime(curTime);

				DatePickerDialog dateDialog = new DatePickerDialog(this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker arg0, int year,
									int monthOfYear, int dayOfMonth) {
								String date = year
										+ "-"
										+ ((monthOfYear + 1) > 9 ? (monthOfYear + 1)
												: ("0" + (monthOfYear + 1)))
										+ "-"
										+ (dayOfMonth > 9 ? dayOfMonth : "0"
												+ dayOfMonth);
								end_time.setText(date);
								endTime = date;
								loadDateByTime();
							}
						}, mcurCalendar.get(Calendar.YEAR),
						mcurCalendar.get(Calendar.MONTH),
						mcurCalendar.get(Calendar.DAY_OF_MONTH));
				dateDialog.show();
			}
		}
	}

	@Click(R.id.one_key_share)
	public void showShare() {
		OneKeyShareUtil.getInstance(this).showShare(
				countryIndex.header.CNcountry,
				"http://files.example/app/image/logo/app_logo.png",
				countryIndex.header.content,
				"http://interface.example",
				null,
				wxApi, null, null);
	}

	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		return new TypeReference<HttpBaseResult<CountryIndexData>>() {
		};
	}

	@Override
	protected void onRequestFailure(String failureCode, String msg) {
		// Skips the toast when the activity is already closing.
		if (!isFinishing())
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onRequestSuccess(String url, Object result) {
		// result is cast to CountryIndexData; a cast or rebuild scheduling failure is only logged.
		if (result != null) {
			try {
				updateDateInfo((CountryIndexData) result);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Runs after the views and extras are injected, so countryIndex must already be set or the
	 * header reads fail.
	 */
	@AfterViews
	public void initAll() {
		typeName.setText(CatelogName);
		head.setTitle(countryIndex.header.CNcountry);
		try {
			// Looks up a flag drawable named "icon_" plus the lowercased country with spaces as
			// underscores; if none exists the lookup throws and the title is left without an icon.
			int img_id = getResources().getIdentifier(
					"icon_"
							+ countryIndex.header.Country.toLowerCase()
									.replaceAll(" ", "_"), "drawable",
					getPackageName());
			Drawable drawable = getResources().getDrawable(img_id);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			head.setTitleDrawables(null, null, drawable, null);
		} catch (Exception ex) {
		}

		currencyView.setText(String.valueOf(countryIndex.header.LatestValue));
		highestView
				.setText(String.valueOf(countryIndex.header.HighestValue));
		lowestView.setText(String.valueOf(countryIndex.header.LowestValue));
		averageView
				.setText(String.valueOf(countryIndex.header.AverageValue));
		dateView.setText(countryIndex.header.DateRange);
		if (countryIndex.header.content != null
				&& !TextUtils.isEmpty(countryIndex.header.content)) {
			descriptionView.setText(countryIndex.header.content);
		} else {
			descriptionSrollView.setVisibility(View.GONE);
		}

		// DateRange is "start~end", e.g. "2010-01~2015-06" gives startTime "2010-01" and endTime
		// "2015-06"; without a "~" the end is left unset.
		if (countryIndex.header.DateRange != null) {
			try {
				startTime = countryIndex.header.DateRange.split("~")[0];
				start_time.setText(startTime);
				endTime = countryIndex.header.DateRange.split("~")[1];
				end_time.setText(endTime);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// Must follow the date setup, because initChart schedules the first chart build that
		// parses startTime and endTime.
		initAreaChart();

		currencyNavAdpater = new CurrencyNavAdapter(
				getSupportFragmentManager(), this, myScrollListener,
				countryIndex.header.Country);
		bottomViewPage.setAdapter(currencyNavAdpater);
		// Keeps up to four pages on each side of the current one alive, so they are not rebuilt
		// while swiping.
		bottomViewPage.setOffscreenPageLimit(4);
		// One underline color per tab, in tab order.
		sliding_tabs.setTabUnderLineColors(new int[] { Color.parseColor("#F46155"), Color.parseColor("#7B5CE3"), Color.parseColor("#FED274"), Color.parseColor("#3698F2") });
		sliding_tabs.setOnTabClickListener(this);
		sliding_tabs.setViewPager(bottomViewPage);
		sliding_tabs.setViewPagerStateListener(this);

		sliding_tabs.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// The listener removes itself, so the header height is measured only on
						// the first layout pass.
						sliding_tabs.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
						com.nineoldandroids.view.ViewHelper.setTranslationY(pageViewC, default_tranportY = base_head
								.getBottom());
						isheadVisible = true;
						sliding_tabs.requestLayout();
						Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_normal);
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
						sliding_tabs.setTabDrawables(1, null, null, drawable, null);
					}
				});
	}

	/**
	 * Configures the chart, attaches the marker view and schedules the first data build;
	 * currencyMarkerView must exist before setChartData calls setLowest on it.
	 */
	public void initChart() {
		mChart.setDrawGridBackground(false);
		mChart.setDescription("");
		mChart.setHighlightEnabled(true);
		mChart.setTouchEnabled(true);
		mChart.setDragEnabled(true);
		mChart.setScaleEnabled(false);
		mChart.setDrawBorders(false);
		mChart.setPinchZoom(true);

		// set custom markerview
		currencyMarkerView = new CurrencyMarkerView(this,
				R.layout.currency_marker_layout);
		mChart.setMarkerView(currencyMarkerView);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAvoidFirstLastClipping(true);
		xAxis.setSpaceBetweenLabels(10);

		xAxis.setDrawGridLines(true);
		xAxis.setTextColor(Color.GRAY);

		// y-axis style
		mChart.getAxisLeft().setEnabled(false);
		mChart.getAxisRight().setEnabled(false);

		// set data
		ThreadPool.execute(calcateValue);
	}

	@Click(R.id.comment_btn)
	public void createNewHotPost() {
		AddNewHotPostActivity_.intent(this).extra("info",
				countryIndex.header.Country).start();
	}

	/**
	 * Assembles the URL from getCountryName and getDateParams, e.g.
	 * ".../get_list_time/United_States/GDP_Rate/2015-01-01/2015-06-30".
	 */
	protected void loadDateByTime() {
		request(null, "http://203.0.113.10/tn/index.php/td_three/get_list_time/"
				+ getCountryName()
				+ getDateParams(), true);
	}

	@Override
	public void onTabItemClicked(int position, int prevPosition, View view) {
		// Only a second click on the already-selected tab 1 opens the area filter; tab switches
		// don't.
		if (position == prevPosition && prevPosition == 1) {
			Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_checked);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			sliding_tabs.setTabDrawables(1, null, null, drawable, null);
			initDrapDownAreaList(view);
		}
	}

	private boolean isIDLE = true;

	/**
	 * The value passed is the pager scroll state, where 0 means idle.
	 */
	@Override
	public void onPageScrollStateChanged(int position) {
		if (position != 0) {
			isIDLE = false;
		} else {
			isIDLE = true;
		}
	}

	@Override
	@Click
	public void goBack() {
		super.goBack();
	}

	@Override
	protected void onResume() {
		// Registration here and unregistering in onStop pair with each visible period of the
		// activity.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		super.onResume();
	}

	@Override
	protected void onStop() {
		wxApi.unregisterApp();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Dismissing a popup that is still showing keeps its window from outliving the destroyed
		// activity.
		if (filterByAreaPopupWindow != null && filterByAreaPopupWindow.isShowing()) {
			filterByAreaPopupWindow.dismiss();
		}
		super.onDestroy();
	}
}
