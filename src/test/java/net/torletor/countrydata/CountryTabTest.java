/*
 * Drives the country-data tab of the main screen: the ranking list with sorting, paging,
 * refreshing and a region filter, and the financial calendar with its date picker and day strip.
 * openTab advances the main looper before launch and after choosing the tab. Each later action in
 * the ranking test is preceded by another 300 ms pass, so it falls outside the window in which the
 * tab drops repeated loads.
 */
package net.torletor.countrydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.widget.PageListView;
import net.torletor.countrydata.activity.CountryDataDetailActivity_;
import net.torletor.countrydata.model.CalendarInfo;
import net.torletor.countrydata.model.CountryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountryTabTest extends CountryDataTestSupport {

	static MainActivity openTab() {
		// A device has been up for more than the 200 ms within which the tab drops repeated loads.
		pass(300);
		MainActivity main = launch(MainActivity.class, null);
		((RadioButton) main.findViewById(R.id.menu_countrydata)).performClick();
		// Lets 100 ms pass so work posted by the tab switch runs before the caller reads any
		// views.
		pass(100);
		return main;
	}

	/**
	 * Reads Country from the adapter's first item, so it throws while the list is still empty.
	 */
	static String first(ListView list) {
		return ((CountryInfo) rows(list).getItem(0)).Country;
	}

	/** What dragging the list down from its top and letting go does. */
	static void pullDown(PageListView list) {
		// A down at y 0, a move to y 600 and an up there make a 600-pixel downward drag, delivered
		// straight to the list's onTouchEvent.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 600, 0));
	}

	@Test
	public void rankingSortsFiltersPagesAndOpensACountry() throws Exception {
		MainActivity main = openTab();
		final PageListView list = (PageListView) main.findViewById(R.id.pageListView);
		waitFor(() -> count(list) == 10);
		assertEquals("United States", first(list));
		assertTrue(visibleTexts(row(list, 1)).contains("China"));

		// Again on GDP: the other way round; another column starts with its smallest values.
		pass(300);
		// GDP is the order the list opens in, so a second click on that column reverses it and
		// puts the smallest total first.
		main.findViewById(R.id.sort_by_gdp_total).performClick();
		waitFor(() -> first(list).equals("Mexico"));
		pass(300);
		main.findViewById(R.id.sort_by_gdp_percent).performClick();
		waitFor(() -> first(list).equals("Brazil"));

		pass(300);
		// One load-more adds two rows to the first page of ten, giving twelve, with the last at
		// index 11.
		pullUp(list);
		waitFor(() -> count(list) == 12);
		assertEquals("India", ((CountryInfo) rows(list).getItem(11)).Country);
		pass(300);
		pullDown(list);
		// The refresh replaces the rows, so the wait is for any count but twelve; that count must
		// then be one page of ten, still in the last sort with Brazil first.
		waitFor(() -> count(list) != 12);
		assertEquals(10, count(list));
		assertEquals("Brazil", first(list));

		pass(300);
		main.findViewById(R.id.filter_by_area).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView areas = (ListView) popup.getContentView().findViewById(R.id.lv_country_list);
		// Chooses the region at position 2, id 2, as a tap on that row would; the list narrows to
		// three countries and the filter's label turns into the region's name.
		areas.performItemClick(null, 2, 2);
		waitFor(() -> count(list) == 3);
		assertEquals("France", first(list));
		assertEquals("Europe", ((CheckBox) main.findViewById(R.id.filter_by_area)).getText().toString());

		// Row 2 is the last of the three filtered countries; its record is passed on under the
		// countryInfo extra.
		clickRow(list, 2);
		Intent detail = nextStarted(main);
		assertEquals(CountryDataDetailActivity_.class.getName(), detail.getComponent().getClassName());
		assertEquals("United Kingdom", ((CountryInfo) detail.getSerializableExtra("countryInfo")).Country);
	}

	@Test
	public void calendarShowsTheEventsOfThePickedDay() {
		MainActivity main = openTab();
		main.findViewById(R.id.teday_news).performClick();
		// Today's rows must not arrive after the picked day's.
		settle();
		main.findViewById(R.id.date_btn).performClick();
		// The month wheel is one-based here, so 11 is November, which the date button then shows
		// as 2015.11.
		pickDate(2015, 11, 5);
		final ListView events = (ListView) main.findViewById(R.id.financial_calendar_list_view);
		waitFor(() -> count(events) == 3);
		assertEquals("Initial jobless claims", ((CalendarInfo) rows(events).getItem(0)).Event);
		// The previous-value cell is built from the calendar_previous resource filled with the
		// event's earlier figure.
		assertTrue(visibleTexts(row(events, 0)).contains(main.getString(R.string.calendar_previous, "260K")));
		assertEquals("2015.11", ((TextView) main.findViewById(R.id.date_btn)).getText().toString());

		// The strip holds three days on each side of the chosen one.
		main.findViewById(R.id.date_5).performClick();
		waitFor(() -> count(events) == 2);
		assertEquals("Leading indicators", ((CalendarInfo) rows(events).getItem(0)).Event);
	}
}
