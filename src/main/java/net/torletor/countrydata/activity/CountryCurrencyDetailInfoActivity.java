/*
 * Shows the detail screen for one currency passed in as an extra: headline figures, a description,
 * a filled line chart of its history between a start date and an end date, and a tabbed pager of
 * related lists below. initAll fills the views from currencyInfo, splits its DateRange into
 * startTime and endTime, and starts the chart build on a thread pool. setChartData reads those two
 * fields and the history list, so picking either date in the picker rebuilds the chart. A scroll
 * listener handed to the pager adapter slides the header out and back as the lists scroll, using
 * an offset measured once after the first layout. Reselecting the hot-post tab opens a drop-down
 * that switches that fragment between new and hot posts.
 */
package net.torletor.countrydata.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.garnobex.androidcharts.g.b;
import cn.garnobex.androidcharts.g.j;
import cn.garnobex.demo.chart.LineChartController;
import cn.sharesdk.onekeyshare.utils.OneKeyShareUtil;

import com.bigkoo.pickerview.TimePickerView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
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
import net.torletor.countrydata.component.mpchart.components.XAxis.XAxisPosition;
import net.torletor.countrydata.model.CountryIndexData;
import net.torletor.countrydata.model.CurrencyInfo;
import net.torletor.optional.fragment.StockHotPostFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_country_data_currency_detail)
public class CountryCurrencyDetailInfoActivity extends CommonBaseActivity implements
		OnTabItemClickListener, PageScrollStateListener {

	@ViewById
	LineChart mChart;

	@ViewById
	GridLayout base_head;

	@ViewById
	TextView start_time;

	@ViewById
	TextView end_time;

	@ViewById
	CommonHeaderView head;

	@ViewById(R.id.currency)
	TextView currencyView;
	@ViewById(R.id.highest)
	TextView highestView;

	@ViewById(R.id.lowest)
	TextView lowestView;

	@ViewById(R.id.average)
	TextView averageView;

	@ViewById(R.id.date)
	TextView dateView;

	@ViewById(R.id.description)
	TextView descriptionView;

	@ViewById(R.id.description_scroll_view)
	ScrollView descriptionSrollView;

	@ViewById
	PagerSlidingTabStrip sliding_tabs;

	@ViewById(R.id.pager)
	ViewPager bottomViewPage;

	@ViewById
	LinearLayout pageViewC;

	@Extra
	CurrencyInfo currencyInfo;

	@Extra
	boolean isIndex;

	@Extra
	CountryIndexData countryIndex;

	TimePickerView pvTime;

	cn.garnobex.demo.chart.AreaChartController areChartController;

	private LineChartController lineChartController;

	private IWXAPI wxApi;

	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	
	SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	SimpleDateFormat endFormat = new SimpleDateFormat("yyyyMMdd");

	b lineData;

	/**
	 * Height of base_head, measured once in the first global layout pass. It is the distance
	 * pageViewC sits below the top while the header shows, and the distance base_head moves up
	 * when hidden.
	 */
	float default_tranportY = 0;

	/**
	 * Both dates are held as "yyyy-MM-dd" text. setChartData parses startTime with that pattern
	 * and splits endTime on "-", so the picker must write them back in the same form.
	 */
	private String startTime;

	private String endTime;

	String currentSelectDate;

	private CurrencyNavAdapter currencyNavAdpater;

	private int current_position;

	GestureDetectorCompat gestureDetector;

	j ma5;
	j ma10;

	/**
	 * Builds the chart data off the UI thread. The animation is then posted back through handler,
	 * so it starts only after setChartData has run and handed the data to the chart.
	 */
	private Runnable calcateValue = new Runnable() {
		public void run() {
			setChartData();
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Sweeps the line in from left to right over 2500 ms.
					mChart.animateX(2500,
							Easing.EasingOption.EaseInOutQuart);
					mChart.getLegend().setEnabled(false);
				}
			});
		}
	};
	/**
	 * Minimum history value inside the selected range. It is recomputed on each setChartData call
	 * and subtracted from every plotted value.
	 */
	private float lowest;
	CurrencyMarkerView currencyMarkerView;

	/**
	 * Sets up display and touch options on the UI thread, then hands the data work to the thread
	 * pool. currencyMarkerView must exist before calcateValue runs, because setChartData calls it.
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
		currencyMarkerView = new CurrencyMarkerView(this,
				R.layout.currency_marker_layout);
		mChart.setMarkerView(currencyMarkerView);
		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);
		xAxis.setAvoidFirstLastClipping(true);
		xAxis.setSpaceBetweenLabels(10);
		xAxis.setDrawGridLines(true);
		xAxis.setTextColor(Color.GRAY);

		// 设置左侧Y轴数值属性
		mChart.getAxisLeft().setEnabled(false);
		mChart.getAxisRight().setEnabled(false);

		// 调用子线程，计算ChartView的各种属性
		ThreadPool.execute(calcateValue);

	}

	@Click
	@Override
	public void goBack() {
		super.goBack();
	}

	@Override
	protected boolean checkValues() {
		return false;
	}

	@Override
	protected void onRequestFailure(String url, String errorMsg) {

	}

	@Override
	protected void onRequestSuccess(String url, Object result) {
	}

	boolean fitstPullTop;

	@AfterViews
	public void initAll() {

		// Depends on currencyInfo having been supplied as an extra. Every line below reads it.
		head.setTitle(currencyInfo.CNCountryName);
		try {
			// The icon name comes from the English country name, lowercased, with each space
			// turned into an underscore. For example, "United States" becomes
			// "icon_united_states".
			String imageName = "icon_"
					+ currencyInfo.Country.toLowerCase()
							.replaceAll(" ", "_");

			// getIdentifier returns 0 when no such drawable exists. getDrawable(0) then throws,
			// and the catch leaves the title without an icon.
			int resid = getResources().getIdentifier(imageName, "drawable",
					getPackageName());

			Drawable d = getResources().getDrawable(resid);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			head.setTitleDrawables(null, null, d, null);
		} catch (Exception e) {

		}

		currencyView.setText(String.valueOf(currencyInfo.LatestValue));
		highestView.setText(String.valueOf(currencyInfo.HighestValue));
		lowestView.setText(String.valueOf(currencyInfo.LowestValue));
		averageView.setText(String.valueOf(currencyInfo.AverageValue));
		dateView.setText(currencyInfo.DateRange);

		// If the description is null or only whitespace, its whole scroll area is hidden rather
		// than left empty.
		if (currencyInfo.Description == null
				|| TextUtils.isEmpty(currencyInfo.Description.trim())) {
			descriptionSrollView.setVisibility(View.GONE);
		} else {
			descriptionView.setText(currencyInfo.Description);
		}

		// DateRange must look like "start~end", with text on both sides of the "~". Index 1 does
		// not exist without the separator.
		startTime = currencyInfo.DateRange.split("~")[0];
		endTime = currencyInfo.DateRange.split("~")[1];

		start_time.setText(startTime);
		end_time.setText(endTime);

		initAreaChart();

		currencyNavAdpater = new CurrencyNavAdapter(getSupportFragmentManager(),
				this, myScrollListener, currencyInfo.Country);
		stockHotPostFragment = currencyNavAdpater.getHotPostFragment();
		bottomViewPage.setAdapter(currencyNavAdpater);
		// A limit of 4 keeps up to four pages on each side of the current one, so the tabs keep
		// their fragments and scroll positions while the user switches between them.
		bottomViewPage.setOffscreenPageLimit(4);

		sliding_tabs.setTabUnderLineColors(new int[] {
				Color.parseColor("#F46155"), Color.parseColor("#7B5CE3"),
				Color.parseColor("#FED274"), Color.parseColor("#3698F2") });
		sliding_tabs.setOnTabClickListener(this);
		sliding_tabs.setViewPager(bottomViewPage);
		sliding_tabs.setViewPagerStateListener(this);

		// Runs once, after the first layout, when base_head has a real bottom edge. The listener
		// removes itself straight away, so later layouts do not reset the offset.
		sliding_tabs.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						sliding_tabs.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
						// Stores base_head's bottom as the default offset and moves the pager
						// container just below the header in the same step.
						ViewHelper.setTranslationY(pageViewC, default_tranportY = base_head
								.getBottom());
						isheadVisible = true;
						sliding_tabs.requestLayout();

						// /为标签设置下拉按钮
						Drawable d = getResources().getDrawable(
								R.drawable.arrow_down_triangle_y);
						d.setBounds(0, 0, d.getIntrinsicWidth(),
								d.getIntrinsicHeight());
						// Tab 1 is the hot-post tab. This arrow marks it as having a drop-down.
						sliding_tabs.setTabDrawables(1, null, null, d, null);
					}
				});

	}

	@Click(R.id.start_time_layout)
	public void changeToStart() {
		showCalendarChoosePopupWindow(start_time.getText().toString(),
				start_time);
	}

	@Click(R.id.end_time_layout)
	public void changeToEnd() {
		showCalendarChoosePopupWindow(end_time.getText().toString(), end_time);
	}

	/**
	 * Besides the chart, this also creates wxApi. onResume calls wxApi without a null check, so
	 * this must run first; initAll runs it as part of view setup.
	 */
	private void initAreaChart() {
		initChart();
		initWeChat();
	}

	@Click(R.id.share_layout)
	public void showShare() {
		OneKeyShareUtil.getInstance(this).showShare(currencyInfo.CNCountryName,
				"http://file.example/app/image/logo/logo.png",
				currencyInfo.Description, "http://interface.example", null,
				wxApi, null, null);
	}

	private void initWeChat() {
		wxApi = WXAPIFactory.createWXAPI(this,
				"YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void onResume() {
		// Registration is paired with unregistering in onStop, so it is redone each time the
		// screen comes back to the front.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		super.onResume();
	}

	@Override
	protected void onStop() {
		wxApi.unregisterApp();
		super.onStop();
	}

	/**
	 * Opens a date picker that starts on the date already shown in the given view. On a pick, it
	 * writes the new date to that view and to the matching start or end field, then rebuilds the
	 * chart.
	 */
	private void showCalendarChoosePopupWindow(String selectedDate,
			final TextView view) {
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		try {
			Date date = format.parse(selectedDate);
			pvTime.setTime(date);
		} catch (ParseException e) {
			// If the shown text is not "yyyy-MM-dd", the picker simply opens on its own default
			// date.
			e.printStackTrace();
		}
		pvTime.setCyclic(false);
		// 时间选择后回调
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				currentSelectDate = format.format(date);
				view.setText(currentSelectDate);
				// Decides which bound changed by comparing the view itself, so any view other than
				// start_time counts as the end date.
				if (view == start_time) startTime = currentSelectDate; else endTime = currentSelectDate;
				// Runs on the UI thread here. Because setChartData is synchronized, this cannot
				// overlap with the background build started by initChart.
				setChartData();
			}
		});
		pvTime.show();
	}

	@Override
	public void onTabItemClicked(int position, int currentPosition, View view) {
		// The drop-down opens only when the hot-post tab (position 1) is tapped while it is
		// already the selected tab. Tapping it from another tab just switches pages.
		if (position == currentPosition && currentPosition == POSITION_HOT) {
			// 为标签设置下拉按钮
			Drawable d = getResources().getDrawable(
					R.drawable.arrow_down_triangle_pink);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			sliding_tabs.setTabDrawables(1, null, null, d, null);
			// The arrow turns pink while the list is open. The dismiss listener below sets it back
			// to the default arrow.
			initDrapDownAreaList(view);
		}

	}

	PopupWindow filterByAreaPopupWindow = null;

	private void initDrapDownAreaList(final View view) {
		final View searchView = LayoutInflater.from(this).inflate(
				R.layout.list_view, null);
		ListView resultListView = (ListView) searchView
				.findViewById(R.id.common_list_view);

		resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int index,
					long arg3) {
				// /进行当前位置的为是判断
				if (stockHotPostFragment != null) {
					// Row order follows currency_tab_array: row 0 loads the newest posts and row 1
					// the hot posts. Any other row only closes the popup.
					if (index == 0) {
						stockHotPostFragment.loadNewPost();
					} else if (index == 1) {
						stockHotPostFragment.loadHotPost();
					}
				}
				if (filterByAreaPopupWindow != null
						&& filterByAreaPopupWindow.isShowing()) {
					filterByAreaPopupWindow.dismiss();
				}
			}
		});
		String[] traditionArry = getResources().getStringArray(
				R.array.currency_tab_array);
		resultListView.setAdapter(new ArrayAdapter<String>(this,
				R.layout.dropwdown_list_item, traditionArry));

		// The popup is as wide as the tapped tab and as tall as its rows need.
		filterByAreaPopupWindow = new PopupWindow(searchView,
				view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		filterByAreaPopupWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						// 为标签设置下拉按钮
						Drawable d = getResources().getDrawable(
								R.drawable.arrow_down_triangle_y);
						d.setBounds(0, 0, d.getIntrinsicWidth(),
								d.getIntrinsicHeight());
						sliding_tabs.setTabDrawables(1, null, null, d, null);
					}
				});
		filterByAreaPopupWindow.setFocusable(true); // 响应返回健
		// The colour 0xffffff has a zero alpha byte, so this background is fully transparent.
		filterByAreaPopupWindow.setBackgroundDrawable(new ColorDrawable(
				0xffffff));
		filterByAreaPopupWindow.showAsDropDown(view, 0, 0);
	}

	/** The Constant POSITION_NORMAL. */
	public static final int POSITION_NORMAL = 0;

	/** The Constant POSITION_HOT. */
	public static final int POSITION_HOT = 1;

	/** 热帖加载处理 */
	StockHotPostFragment stockHotPostFragment;

	boolean isIDLE;
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		// A state of 0 is the pager's idle state. Any other value means the user is dragging or
		// the pager is settling.
		if (arg0 != 0) {
			isIDLE = false;
		}else {
			isIDLE = true;
		}
	}
	
	/**
	 * Synchronized because both the thread pool and the date picker call this method, and both
	 * write lowest and read startTime and endTime.
	 */
	final synchronized void setChartData(){
		try {
			Date selectedStartDate = new SimpleDateFormat("yyyy-MM-dd").parse(startTime);
			
			Calendar calendar = Calendar.getInstance();
			// Sets the end to the last day of endTime's month. The month number is written into
			// the zero-based MONTH field, and day 0 rolls back one day. For example, "2016-03-15"
			// sets month 3 (April) with day 0, which gives March 31. The hour and minute are left
			// at the current time of day.
			calendar.set(Calendar.YEAR, Integer.valueOf(endTime.split("-")[0].trim()));
			// The "^0*" pattern strips leading zeros, so "03" is read as 3.
			calendar.set(Calendar.MONTH, Integer.valueOf(endTime.split("-")[1].replaceFirst("^0*", "").trim()));
			calendar.set(Calendar.DAY_OF_MONTH, 0);
			Date selectedEndDate =  calendar.getTime();
			// Must run before the loop: each plotted value below subtracts the minimum it finds.
			caculateLowestPrice(selectedStartDate, selectedEndDate);
			// The marker view is given the same minimum that was subtracted from the plotted
			// values.
			currencyMarkerView.setLowest(lowest);
			ArrayList<String> xVals = new ArrayList<String>();
			ArrayList<Entry> yVals1 = new ArrayList<Entry>();
			// Both bounds are inclusive. A record is plotted when its time is neither before the
			// start nor after the end.
			for (int i = 0; i < currencyInfo.history.size(); i++) {
				Date tempDate = timeFormat.parse(currencyInfo.history.get(i).DateTime);
				if ((tempDate.after(selectedStartDate) || tempDate
						.equals(selectedStartDate))
						&& (tempDate.before(selectedEndDate) || tempDate
								.equals(selectedEndDate))) {
					// The label is the "yyyy-MM-dd" part of the record's timestamp. The x index is
					// the record's position among the matching records, so gaps in the dates are
					// not spaced out on the axis.
					xVals.add(currencyInfo.history.get(i).DateTime.
							substring(0, 10));
					// The y value is the distance above the range minimum. With values 6.50, 6.45
					// and 6.60, lowest is 6.45 and the points plot as 0.05, 0 and 0.15.
					yVals1.add(new Entry(
							(float) (currencyInfo.history.get(i).Value - lowest),
							xVals.size() - 1));
				}
			}
			LineDataSet set1 = new LineDataSet(yVals1, "Data");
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
			final LineData data = new LineData(xVals, dataSets);
			// The data may be built on a background thread, so it is handed to the chart through
			// the view's own queue.
			mChart.post(new Runnable() {
				
				@Override
				public void run() {
					mChart.setData(data);
				}
			});
			
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Scans the same inclusive date range as setChartData. If a timestamp fails to parse, the
	 * catch ends the scan, and lowest keeps whatever minimum was found up to that point.
	 */
	private void caculateLowestPrice(Date selectedStartDate, Date selectedEndDate) {
		lowest = 0;
		boolean lowestSet = false;
		try {
			for (int i = 0; i < currencyInfo.history.size(); i++) {
				Date tempDate = timeFormat.parse(currencyInfo.history.get(i).DateTime);
				if ((tempDate.after(selectedStartDate) || tempDate
						.equals(selectedStartDate))
						&& (tempDate.before(selectedEndDate) || tempDate
								.equals(selectedEndDate))) {
					// The first matching record seeds the minimum.
					// If no record falls in range, lowest stays 0.
					if (!lowestSet
							|| currencyInfo.history.get(i).Value < lowest) {
						lowest = currencyInfo.history.get(i).Value;
						lowestSet = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Click(R.id.comment_btn)
	public void createNewHotPost() {
		AddNewHotPostActivity_.intent(this).extra("info",currencyInfo.Country).start();
	}
	
	boolean isheadVisible = true;
	/**
	 * Shared by the list pages through CurrencyNavAdapter. It reacts only when both the list and
	 * the pager are idle, so a half-finished page swipe does not move the header.
	 */
	AbsListView.OnScrollListener myScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (isIDLE && scrollState == 0) {
				// The list counts as at the top when its first row is visible and that row's top
				// is within 10 pixels.
				if (view.getFirstVisiblePosition() == 0) {
					View c = view.getChildAt(0);
					if (c != null && c.getTop() <= 10) {
						isheadVisible = true;
						// On the first idle stop at the top, the header is not restored yet; only
						// the flag is set. A later idle stop at the top slides the header back in.
						// Scrolling down clears the flag again.
						if (fitstPullTop) {
							ViewHelper.setTranslationY(pageViewC, default_tranportY);
							ViewHelper.setTranslationY(base_head, 0);
						}
						fitstPullTop = true;
					}
				} else {
					fitstPullTop = false;
					// The header is hidden only once per scroll-down. pageViewC moves up to 0, and
					// base_head moves up by its own height so it leaves the screen.
					if (isheadVisible) {
						isheadVisible = false;
						ViewHelper.setTranslationY(pageViewC, 0);
						ViewHelper.setTranslationY(base_head, -default_tranportY);
					}
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

	@Override
	protected TypeReference getTypeRefByUrl(String url){
		return null;
	}

	@Override
	protected void onDestroy() {
		// Closes an open drop-down so it is not left attached to a window that is being destroyed.
		if (filterByAreaPopupWindow != null
				&& filterByAreaPopupWindow.isShowing()) {
			filterByAreaPopupWindow.dismiss();
		}
		super.onDestroy();
	}
}
