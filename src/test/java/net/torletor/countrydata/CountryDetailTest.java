/*
 * Drives the country profile screen and the two chart screens it opens, each started from an
 * intent built here or one the profile started. Each test opens the profile with a fixed United
 * States record. It waits for rows or chart points, follows the started intent to the next screen,
 * and checks texts, point counts and how picked dates change the range. The static helpers find a
 * fragment by type, its page list, a chart's point count, a view's text and the next started
 * intent without consuming it. TopicTest reuses the fragment and list helpers.
 */
package net.torletor.countrydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.countrydata.activity.CountryCurrencyDetailInfoActivity_;
import net.torletor.countrydata.activity.CountryDataDetailActivity_;
import net.torletor.countrydata.activity.CountryIndexDetailInfoActivity2_;
import net.torletor.countrydata.component.mpchart.charts.CurrencyMarkerView;
import net.torletor.countrydata.component.mpchart.charts.LineChart;
import net.torletor.countrydata.fragment.CountryAnlysicFragment;
import net.torletor.countrydata.fragment.CountryNewsFragment;
import net.torletor.countrydata.fragment.PreLoadFragment;
import net.torletor.countrydata.model.CountryInfo;
import net.torletor.countrydata.model.CurrencyInfo;
import net.torletor.news.activity.DetailNewsActivity_;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CountryDetailTest extends CountryDataTestSupport {

	/** The profile as the ranking opens it, for the United States (GDP rank 1, population rank 3). */
	static CountryDataDetailActivity_ openProfile() {
		// These figures feed the formatted header: 321.4 divided by 100 is 3.214, shown as 3.21,
		// and a GDP of 17947 divided by 1000 is 17.947, shown as 17.95, as the first test expects.
		CountryInfo us = new CountryInfo();
		us.Country = "United States";
		us.CNCountryName = "United States";
		us.Population = 321.4f;
		us.Area = 9833517;
		us.GDP = 17947;
		us.Debt_to_GDP = 104.2f;
		us.GDPRank = 1;
		us.PopulationRank = 3;
		us.AreaRank = 2;
		us.Debt_to_GDPRandk = 2;
		// The record travels as the countryInfo extra, the same key under which the ranking's row
		// click passes its country.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryDataDetailActivity_.class).putExtra("countryInfo", us);
		return launch(CountryDataDetailActivity_.class, intent);
	}

	/**
	 * Returns the first attached support fragment that is an instance of type; if there is none it
	 * throws an AssertionError naming the type, so a missing page fails at the lookup rather than
	 * later on a null.
	 */
	static <T> T page(FragmentActivity activity, Class<T> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * Needs the fragment's view to exist and to hold a ListView under pageList; otherwise the cast
	 * or lookup throws.
	 */
	static ListView list(Fragment page) {
		return (ListView) page.getView().findViewById(R.id.pageList);
	}

	/**
	 * Counts the entries of the first data set, or returns -1 while the chart has no data, so a
	 * wait for a given count can't pass before loading ends; data with no data sets would throw
	 * here.
	 */
	static int points(LineChart chart) {
		return chart.getData() == null ? -1 : chart.getData().getDataSets().get(0).getEntries().size();
	}

	@Test
	public void profileShowsFiguresFlagAndIndicators() {
		CountryDataDetailActivity_ profile = openProfile();
		assertEquals("3.21" + profile.getString(R.string.population_100m), text(profile, R.id.population));
		// Rank 3 is zero-padded to two digits and closed with a parenthesis after the time_unit
		// text.
		assertEquals(profile.getString(R.string.time_unit) + "03)", text(profile, R.id.population_rank));
		assertEquals("17.95" + profile.getString(R.string.GDP_bi), text(profile, R.id.gdp));
		assertNotNull(((ImageView) profile.findViewById(R.id.national_flag)).getDrawable());
		final ListView indicators = (ListView) profile.findViewById(R.id.pageListView);
		waitFor(() -> count(indicators) == 2);
		assertEquals(java.util.Arrays.asList("GDP Growth Rate", "1.4", "2", "10/01", "Quarterly"), visibleTexts(row(indicators, 0)));
	}

	@Test
	public void indicatorChartFollowsThePickedRangeAndShowsItsTabs() throws Exception {
		CountryDataDetailActivity_ profile = openProfile();
		final ListView indicators = (ListView) profile.findViewById(R.id.pageListView);
		waitFor(() -> count(indicators) == 2);
		clickRow(indicators, 0);
		// Peeking leaves the started intent queued, so nextStarted can still take it on the next
		// line.
		waitFor(() -> nextStartedPeek(profile) != null);
		Intent intent = nextStarted(profile);
		assertEquals("GDP Growth Rate", intent.getStringExtra("CatelogName"));
		final CountryIndexDetailInfoActivity2_ chartScreen = launch(intent);
		assertEquals("1.4", text(chartScreen, R.id.currency));
		assertEquals("4.6", text(chartScreen, R.id.highest));
		// The default range covers eight quarters, 2014-01 through 2015-10, which is why eight
		// points are awaited below.
		assertEquals("2014-01-01~2015-10-01", text(chartScreen, R.id.date));
		final LineChart chart = (LineChart) chartScreen.findViewById(R.id.mChart);
		waitFor(() -> points(chart) == 8);

		chartScreen.findViewById(R.id.start_time_layout).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so 0 is January; a start of 2015-01-01 keeps
		// only the four quarters of 2015, hence four points.
		picker.updateDate(2015, 0, 1);
		// The screen learns the new date only when the positive button fires the dialog's date-set
		// callback, so updateDate is followed by this click.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> points(chart) == 4);
		assertEquals("2015-01-01", text(chartScreen, R.id.start_time));

		// Each tab page is found by fragment type, and each list is waited on separately before
		// its rows are read.
		final ListView forecasts = list(page(chartScreen, PreLoadFragment.class));
		waitFor(() -> count(forecasts) == 2);
		assertTrue(visibleTexts(row(forecasts, 1)).contains("Unemployment Rate"));
		final ListView news = list(page(chartScreen, CountryNewsFragment.class));
		waitFor(() -> count(news) == 2);
		clickRow(news, 1);
		Intent article = nextStarted(chartScreen);
		assertEquals(DetailNewsActivity_.class.getName(), article.getComponent().getClassName());
		final ListView analysts = list(page(chartScreen, CountryAnlysicFragment.class));
		waitFor(() -> count(analysts) == 1);
		assertTrue(visibleTexts(row(analysts, 0)).contains("Alice"));
	}

	@Test
	public void currencyChartKeepsThePickedDatesAndMarksTheRealValue() throws Exception {
		CountryDataDetailActivity_ profile = openProfile();
		profile.findViewById(R.id.currencyView).performClick();
		waitFor(() -> nextStartedPeek(profile) != null);
		Intent intent = nextStarted(profile);
		// The profile hands the currency screen a twelve-month range, one point per month from
		// January to December 2015, matching the 12 points awaited below.
		assertEquals("2015-01-01~2015-12-01", ((CurrencyInfo) intent.getSerializableExtra("currencyInfo")).DateRange);
		CountryCurrencyDetailInfoActivity_ currency = launch(intent);
		final LineChart chart = (LineChart) currency.findViewById(R.id.mChart);
		waitFor(() -> points(chart) == 12);

		currency.findViewById(R.id.start_time_layout).performClick();
		// Unlike the DatePickerDialog above, this wheel's month is one-based: 6 is June, so June
		// through December leaves seven monthly points.
		pickDate(2015, 6, 1);
		waitFor(() -> points(chart) == 7);
		// The end counts to the last day of its month.
		currency.findViewById(R.id.end_time_layout).performClick();
		pickDate(2015, 8, 15);
		// Ending on 2015-08-15 still counts August, so June, July and August give three points,
		// while the label keeps the picked day.
		waitFor(() -> points(chart) == 3);
		assertEquals("2015-08-15", text(currency, R.id.end_time));

		// Values are drawn above the lowest one (95.5 in June); the marker shows the real figure.
		long now = SystemClock.uptimeMillis();
		chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chart.getWidth() / 2f, 10, 0));
		// A draw pass on an off-screen ARGB bitmap follows the touch, so the highlighted value
		// goes through the marker view before its label is read.
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
		Field marker = LineChart.class.getDeclaredField("markerView");
		marker.setAccessible(true);
		CurrencyMarkerView view = (CurrencyMarkerView) marker.get(chart);
		assertEquals("97.30", ((TextView) view.findViewById(R.id.marker_value)).getText().toString());
	}

	/**
	 * Throws if the id isn't found or the view isn't a TextView.
	 */
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Unlike nextStarted, this doesn't remove the intent, so a wait condition may check it any
	 * number of times.
	 */
	static Intent nextStartedPeek(android.app.Activity activity) {
		return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
	}
}
