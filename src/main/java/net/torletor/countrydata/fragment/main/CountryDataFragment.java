/*
 * Shows a two-page pager, a country list view and a calendar view, kept in step with a radio
 * group, and fetches data for both over HTTP. When its view is set up it registers on the
 * main-thread bus, builds both pages and requests the first page of countries and today's calendar
 * entries. Bus events ask it to reload with new filters or a new date. Request results come back
 * through the base class callbacks, which choose a Jackson type by URL and post a CountryList or
 * CalendarList on the bus.
 */
package net.torletor.countrydata.fragment.main;

import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.fasterxml.jackson.core.type.TypeReference;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.countrydata.entry.CalendarList;
import net.torletor.countrydata.entry.CountryList;
import net.torletor.countrydata.entry.Label;
import net.torletor.countrydata.entry.LoadCountryDataEvent;
import net.torletor.countrydata.model.CalendarInfo;
import net.torletor.countrydata.model.CountryInfo;
import net.torletor.countrydata.view.CalenderNewsView;
import net.torletor.countrydata.view.CalenderNewsView_;
import net.torletor.countrydata.view.StateDataListView;
import net.torletor.countrydata.view.StateDataListView_;
import net.torletor.market.activity.MarketActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(0x7f0300b1)
public class CountryDataFragment extends AbstractBaseFragment implements
		OnPageChangeListener,
		RadioGroup.OnCheckedChangeListener {
	@ViewById
	ViewPager viewpager;

	@ViewById
	RadioGroup country_calender_switch;

	List<View> views = new ArrayList<View>();
	StateDataListView stateView;
	CalenderNewsView calenderView;
	private String loadCountryDataUrl = null;
	private long lastUpdatetime = 0;
	/**
	 * Guards against registering twice, since initAll runs again each time the view is rebuilt
	 * while the fragment instance lives on; unregistering happens only in onDestroy.
	 */
	private boolean busRegistered = false;

	public CountryDataFragment() {
	}

	@AfterViews
	public void initAll() {
		if (!busRegistered) {
			MainThreadBus.getInstance().register(this);
			busRegistered = true;
		}

		// Clearing first keeps the list at exactly two pages when initAll runs again for a new
		// view.
		views.clear();
		views.add(StateDataListView_.build(context));
		views.add(CalenderNewsView_.build(context));
		// A limit of 2 keeps both pages attached, so switching never destroys and rebuilds either
		// one.
		viewpager.setOffscreenPageLimit(2);
		viewpager.setAdapter(pagerAdapter);
		viewpager.setOnPageChangeListener(this);
		country_calender_switch.setOnCheckedChangeListener(this);
		// Initial request: page 1, continent "0", ranked by GDPRank, no search, which loadData
		// turns into the path /1/0/GDPRank/.
		loadData(1, 15, "0", "GDPRank", "");

		// Today's date, formatted in the device's default time zone, picks the calendar day to
		// load.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = dateFormat.format(new Date());
		loadCalenderData(currentDate);

	}

	@Click(0x7f0801e0)
	public void goToOptional() {
		MarketActivity.startActivity(getActivity());
	}

	/**
	 * Serves the two prebuilt views by position; isViewFromObject can compare identity because
	 * instantiateItem returns the view itself as the page key.
	 */
	PagerAdapter pagerAdapter = new PagerAdapter() {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	};

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Mirrors the selected page onto the radio group. The check() call reenters
		// onCheckedChanged, which only asks the pager for the page it already shows.
		if (position == 0) {
			country_calender_switch.check(0x7f08023b);
			lastCheckId = 0x7f08023b;
		} else {
			country_calender_switch.check(0x7f08023c);
			lastCheckId = 0x7f08023c;
		}
	}

	/**
	 * Last radio id acted on; it starts at 0, so the first checked id always passes the guard.
	 */
	int lastCheckId = 0;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Skips an id already handled so a tab change is not applied twice; an unknown id still
		// updates lastCheckId but moves nothing.
		if (lastCheckId != checkedId) {
			switch (checkedId) {
			case 0x7f08023b:
				viewpager.setCurrentItem(0);
				break;
			case 0x7f08023c:
				viewpager.setCurrentItem(1);
				break;
			}
			lastCheckId = checkedId;
		}

	}

	/**
	 * 加载国家数据
	 */
	private void loadData(int pageNumber, int pageSize, String continentId,
			String rankingType, String searchString) {
		// Calls within 200 ms of the last accepted request are dropped. lastUpdatetime starts at
		// 0, so the first call always passes.
		if (SystemClock.uptimeMillis() - lastUpdatetime < 200) {
			// 设置点击频率，200毫秒内的点击无效
			return;
		}
		// The path is /page/continent/ followed by an optional ranking/ and an optional search; a
		// null or empty continent becomes 0. For example, (2, 15, "", "", "cn") gives /2/0/cn.
		StringBuffer param = new StringBuffer();
		param.append("/").append(pageNumber).append("/");
		if (continentId != null && !continentId.equals("")) {
			param.append(continentId).append("/");
		} else {
			param.append(0).append("/");
		}
		if (rankingType != null && !rankingType.equals("")) {
			param.append(rankingType).append("/");
		}
		if (searchString != null && !searchString.equals("")) {
			param.append(searchString);
		}

		// The full URL is kept because the result callbacks match responses against it; each newer
		// call replaces it, so only the latest country request is recognised.
		loadCountryDataUrl = "http://203.0.113.10/tn/index.php/json/g/countryinfo" + param.toString();
		request(null, loadCountryDataUrl);
		// The timestamp is taken after dispatch, so the 200 ms window starts once the request is
		// issued.
		lastUpdatetime = SystemClock.uptimeMillis();
	}

	/**
	 * 加载日历数据
	 */
	private void loadCalenderData(String date) {
		// A null or empty date sends no request.
		if (date == null || "".equals(date)) {
			return;
		}

		// Calendar replies are later recognised by the calendarinfo_by_day segment rather than the
		// exact URL, so a reply for any date is handled.
		String calenderUrl = "http://203.0.113.10/tn/index.php/json/g/calendarinfo_by_day/1/" + date;
		request(null, calenderUrl);
	}

	/**
	 * New list filters arrive here and pass through loadData, so they are subject to the 200 ms
	 * throttle.
	 */
	@Subscribe
	public void onNotifyLoadCountryDataEvent(LoadCountryDataEvent event) {
		loadData(event.pageNumber, event.pageSize, event.continentId, event.rankingType, event.searchString);
	}

	/**
	 * The posted Label's text is used as the calendar date.
	 */
	@Subscribe
	public void onNotifyloadCalenderDataEvent(Label label) {
		loadCalenderData(label.text);
	}

	@Override
	protected boolean checkValues() {
		return super.checkValues();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Exceptions from unregister are swallowed, for example when this instance was never
		// registered.
		try {
			MainThreadBus.getInstance().unregister(this);
		} catch (Exception e) {
			//
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onRequestFailure(String requestUrl,
			String error) {
		super.onRequestFailure(requestUrl, error);
		// Country failures are matched by exact URL and others by the calendar path segment;
		// either is reported as a list wrapping null.
		if (loadCountryDataUrl.equals(requestUrl)) {
			// 获取国家数据失败
			MainThreadBus.getInstance().post(new CountryList(null));
		} else if (requestUrl.contains("calendarinfo_by_day")) {
			// 获取日历数据失败
			MainThreadBus.getInstance().post(new CalendarList(null));
		}
	}

	@Override
	protected void onRequestSuccess(String requestUrl,
			Object result) {
		super.onRequestSuccess(requestUrl, result);
		// A country response whose URL no longer equals loadCountryDataUrl, such as an earlier
		// query, falls through and is dropped.
		if (loadCountryDataUrl.equals(requestUrl)) {
			MainThreadBus.getInstance().post(
					new CountryList((List<CountryInfo>) result));
		} else {
			if (requestUrl != null && requestUrl.contains("calendarinfo_by_day")) {
				MainThreadBus.getInstance().post(new CalendarList(((List<CalendarInfo>) result)));
			}
		}
	}

	@Override
	protected TypeReference getTypeRefByUrl(String requestUrl) {
		// Chooses the parse type using the same URL tests as the result callbacks; any other URL
		// gets null.
		if (loadCountryDataUrl.equals(requestUrl)) {
			return new TypeReference<HttpBaseResult<List<CountryInfo>>>() {
			};
		} else if (requestUrl.contains("calendarinfo_by_day")) {
			return new TypeReference<HttpBaseResult<List<CalendarInfo>>>() {
			};
		}
		return null;
	}

}
