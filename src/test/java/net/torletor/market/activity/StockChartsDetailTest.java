/*
 * Drives the full-screen chart screen, which loads intraday or K-line data per tab into dataCache,
 * indexed by ShowType ordinal, and shows a detail panel while a finger rests on the chart. open
 * starts the screen the way other screens do, through StockChartsDetailActivity.start from a plain
 * host activity, then launches the intent that call produced. Tests wait for each tab's cache
 * entry, check its size and simulate touches with touchChart to check the panels and texts that
 * appear.
 */
package net.torletor.market.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import net.torletor.AppTestSupport;
import net.torletor.R;
import net.torletor.market.activity.StockChartsDetailActivity.ShowType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockChartsDetailTest extends AppTestSupport {

	/**
	 * In these tests a showType of 0 leads to the intraday cache and 1 to the day K-line cache;
	 * internal is passed through to the screen.
	 */
	static StockChartsDetailActivity open(int showType, String id, String country, String exchange, boolean internal) throws Exception {
		Activity host = StockDetailTest.host();
		StockChartsDetailActivity.start(host, showType, StockDetailTest.stock(id, country, exchange), internal);
		return start(nextStarted(host));
	}

	/** A finger rests on the middle of the main chart. */
	static void touchChart(StockChartsDetailActivity charts, int action) {
		View chart = charts.findViewById(R.id.main_chart);
		// A chart that has not been laid out has zero width, so it is given 480 by 320 pixels for
		// the touch to land inside it.
		if (chart.getWidth() == 0) {
			chart.layout(0, 0, 480, 320);
		}
		long t = SystemClock.uptimeMillis();
		// With that size the touch lands at x 240, y 106, since the height is divided as an int:
		// 320 / 3 = 106. Down and up both use this same point.
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, action, chart.getWidth() / 2, chart.getHeight() / 3, 0));
	}

	static String text(StockChartsDetailActivity charts, int id) {
		return ((TextView) charts.findViewById(id)).getText().toString();
	}

	@Test
	public void dayWeekAndMonthKLinesLoadAndATouchShowsTheBar() throws Exception {
		StockChartsDetailActivity charts = open(1, "600101", "china", "SSE", true);
		waitFor(() -> charts.dataCache.get(ShowType.day_K.ordinal()) != null);
		// The day tab's cache entry must hold 261 entries.
		assertEquals(261, charts.dataCache.get(ShowType.day_K.ordinal()).size());
		assertEquals("Stock 600101", text(charts, R.id.stock_name));

		charts.findViewById(R.id.radio_button5).performClick();
		waitFor(() -> charts.dataCache.get(ShowType.week_K.ordinal()) != null);
		charts.findViewById(R.id.radio_button6).performClick();
		waitFor(() -> charts.dataCache.get(ShowType.month_K.ordinal()) != null);
		int months = charts.dataCache.get(ShowType.month_K.ordinal()).size();
		int weeks = charts.dataCache.get(ShowType.week_K.ordinal()).size();
		// Week and month counts are accepted within a range rather than as exact numbers.
		assertTrue(months >= 12 && months <= 14 && weeks >= 52 && weeks <= 54);

		touchChart(charts, MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, charts.findViewById(R.id.message_panel).getVisibility());
		assertTrue(text(charts, R.id.bar_open).startsWith("Open "));
		// The bar label starts with the touched bar's date, which must fall in 2016 or 2015.
		assertTrue(text(charts, R.id.bar_stock_name).startsWith("2016") || text(charts, R.id.bar_stock_name).startsWith("2015"));
		touchChart(charts, MotionEvent.ACTION_UP);
		// Lifting the finger brings the data panel back.
		assertEquals(View.VISIBLE, charts.findViewById(R.id.data_panel).getVisibility());
	}

	@Test
	public void intradayTouchShowsThePointAndMonthSwitchesToBars() throws Exception {
		StockChartsDetailActivity charts = open(0, "600102", "china", "SSE", true);
		waitFor(() -> charts.dataCache.get(ShowType.fenshi.ordinal()) != null);
		assertEquals(241, charts.dataCache.get(ShowType.fenshi.ordinal()).size());
		touchChart(charts, MotionEvent.ACTION_DOWN);
		// On the intraday tab a touch shows kline_panel with the point's date, while K-line tabs
		// show message_panel.
		assertEquals(View.VISIBLE, charts.findViewById(R.id.kline_panel).getVisibility());
		assertTrue(text(charts, R.id.date).startsWith("2016-03-18"));
		touchChart(charts, MotionEvent.ACTION_UP);

		charts.findViewById(R.id.radio_button6).performClick();
		waitFor(() -> charts.dataCache.get(ShowType.month_K.ordinal()) != null);
		touchChart(charts, MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, charts.findViewById(R.id.message_panel).getVisibility());
		assertTrue(text(charts, R.id.bar_close).startsWith("Close "));
	}

	@Test
	public void foreignStocksHaveNoIntradayTabAndAskByExchange() throws Exception {
		StockChartsDetailActivity charts = open(1, "VLTX", "usa", "NASDAQ", false);
		// For a stock opened as not internal, the intraday tab's button is gone.
		assertEquals(View.GONE, charts.findViewById(R.id.radio_button0).getVisibility());
		waitFor(() -> charts.dataCache.get(ShowType.day_K.ordinal()) != null);
		charts.findViewById(R.id.radio_button6).performClick();
		waitFor(() -> charts.dataCache.get(ShowType.month_K.ordinal()) != null);
	}
}
