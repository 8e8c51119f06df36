/*
 * Shows a strip of day radio buttons around a selected date, a month label that opens a date
 * picker, and a financial calendar list fed from the main-thread bus. Choosing a day, either by
 * checking a radio button or through the picker, updates currentSelectDate and posts a Label for
 * that date. The list is filled when a CalendarList event arrives on the same bus. The view
 * registers on the bus when attached to a window and unregisters when detached. initAll must run
 * after the views are bound, because every step uses them.
 */
package net.torletor.countrydata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.torletor.R;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.countrydata.entry.CalendarList;
import net.torletor.countrydata.entry.Label;
import net.torletor.countrydata.adapter.FinancialCalendarAdapter;
import net.torletor.countrydata.model.CalendarInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.fragment_coutry_calander_news_layout)
public class CalenderNewsView extends LinearLayout implements
		RadioGroup.OnCheckedChangeListener {

	@ViewById
	RadioGroup date_radio_group;

	@ViewById
	TextView date_btn;
	TimePickerView pvTime;
	/**
	 * One yyyy-MM-dd format is used for parsing and formatting, so radio tags and
	 * currentSelectDate always compare as equal strings.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Null until initAll sets it to today's date.
	 */
	String currentSelectDate = null;
	/**
	 * The adapter gets this same list, so filling it in place and notifying is enough to refresh
	 * the rows.
	 */
	private List<CalendarInfo> calenderDatas = new ArrayList<CalendarInfo>();

	@ViewById(R.id.financial_calendar_list_view)
	PageListView listView;

	FinancialCalendarAdapter calendarAdapter = null;

	public CalenderNewsView(Context context) {
		this(context, null);
	}

	public CalenderNewsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CalenderNewsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Builds a new picker on each call. If the date does not parse, the trace is printed and the
	 * picker opens without a preset time.
	 */
	private void showCalendarChoosePopupWindow(String selectedDate) {
		pvTime = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
		try {
			pvTime.setTime(format.parse(selectedDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		pvTime.setCyclic(false);

		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// Any check change this refresh causes finds the radio tag already equal to
				// currentSelectDate, so onCheckedChanged posts nothing and the Label is posted
				// only once, here.
				currentSelectDate = format.format(date);
				updateCurrentDateList(currentSelectDate);
				MainThreadBus.getInstance().post(
						new Label(currentSelectDate));
			}
		});
		pvTime.show();
	}

	/**
	 * Index 3 is checked because the strip starts three days before the selected date, so that
	 * slot holds the selected day.
	 */
	private void udpateWeeks(Calendar calendar, int index, String showText) {
		RadioButton btn = (RadioButton) date_radio_group.getChildAt(index);
		btn.setText(showText);
		btn.setTag(format.format(calendar.getTime()));
		if (index == 3) {
			btn.setChecked(true);
		}
	}

	/**
	 * Stores the date, sets the month label, and rebuilds the day strip. Replacing "-" with "."
	 * and keeping the first 7 characters turns yyyy-MM-dd into yyyy.MM.
	 */
	final void updateCurrentDateList(String currentSelectDate) {
		Date time;
		try {
			this.currentSelectDate = currentSelectDate;
			time = format.parse(this.currentSelectDate);
			date_btn.setText(this.currentSelectDate.replaceAll("-", "\\.")
					.subSequence(0, 7));
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(time);
			// begin three days before the selected date; that day is checked at index 3
			calendar.set(Calendar.DAY_OF_MONTH,
					calendar.get(Calendar.DAY_OF_MONTH) - 3);
			// Calendar is lenient by default, so a day-of-month of 2 minus 3 gives -1, which rolls
			// back to the second-to-last day of the previous month. add then steps one day per
			// button across month ends. Each label is the day number followed by getWeekOfDate's
			// text.
			for (int i = 0; i < date_radio_group.getChildCount(); i++) {
				udpateWeeks(calendar, i, calendar.get(Calendar.DAY_OF_MONTH)
						+ CommonUtils.getWeekOfDate(calendar.getTime()));
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The check listener is attached last, so checking index 3 during the first
	 * updateCurrentDateList posts no Label.
	 */
	@AfterViews
	public void initAll() {
		currentSelectDate = format.format(new Date());
		calendarAdapter = new FinancialCalendarAdapter(getContext(), calenderDatas);
		listView.setPageListViewListener(pageListViewListener);
		listView.setAdapter(calendarAdapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		updateCurrentDateList(currentSelectDate);
		date_radio_group.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with the unregister in onDetachedFromWindow, so events arrive only while the view
		// is attached.
		MainThreadBus.getInstance().register(this);
	}

	/**
	 * A non-null list replaces all rows. Null keeps the old rows and shows a failure toast. Both
	 * list indicators are stopped in either case.
	 */
	@Subscribe
	public void onCalenderDataUpdateEvent(CalendarList calendarList) {
		if (calendarList.calendars != null) {
			calenderDatas.clear();
			calenderDatas.addAll(calendarList.calendars);
			calendarAdapter.notifyDataSetChanged();
		} else {
			ToastHelper.showToast(getContext(), "拉取数据失败");
		}
		listView.stopLoadMore();
		listView.stopRefresh();
	}



	/**
	 * Refresh and load-more both re-post a Label for the same date. No page number is sent.
	 */
	private PageListViewListener pageListViewListener = new PageListViewListener() {

		@Override
		public void onRefresh() {
			Log.i("kwalker", "kwalker onfreshing");
			MainThreadBus.getInstance().post(new Label(currentSelectDate));
		}

		@Override
		public void onLoadMore() {
			MainThreadBus.getInstance().post(new Label(currentSelectDate));
		}

	};

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The tag was set by udpateWeeks. A Label is posted only when the date changes, so
		// checking the already-selected day again sends no request.
		String date = (String) group.findViewById(checkedId).getTag();
		if (!date.equals(currentSelectDate)) {
			currentSelectDate = date;
			MainThreadBus.getInstance().post(new Label(currentSelectDate));
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		MainThreadBus.getInstance().unregister(this);
	}

	/**
	 * Opens the picker preset to the currently selected date.
	 */
	@Click(R.id.date_btn)
	public void showCalenderChooser(){
		showCalendarChoosePopupWindow(currentSelectDate);
	}

}
