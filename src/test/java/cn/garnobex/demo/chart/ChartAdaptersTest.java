/*
 * Renders the K-line and intraday chart adapters into a fixed 600 by 400 bitmap and checks pixel
 * colours against values computed from the data fed in. Helpers build synthetic bars, attach an
 * adapter to the shared GridChart field, and lay the chart out and draw it. Each series is then
 * found by scanning one bitmap column for its colour: x converts a data index to that column, and
 * near allows 2.5 px of error. The touch tests drive the same chart with synthetic MotionEvents
 * and afterwards read the asserted window values and the listener's reports. JUnit creates a new
 * instance for each test, so each test gets a new chart.
 */
package cn.garnobex.demo.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.garnobex.androidcharts.diagram.GridChart;
import cn.garnobex.androidcharts.g.a_2;
import cn.garnobex.androidcharts.g.c;
import cn.garnobex.androidcharts.g.f;
import cn.garnobex.androidcharts.g.j;
import cn.garnobex.androidcharts.g.l;

/**
 * The chart adapters the stock screens use (CombinedChartDemo for K lines, FenshiChartAdapter for the intraday
 * line), fed as the app feeds them, drawn into a bitmap with Robolectric's native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class ChartAdaptersTest {
	/**
	 * W and H fix the view size; PAD is the horizontal margin that x assumes on each side, which
	 * leaves 590 px for slots.
	 */
	static final int W = 600, H = 400, PAD = 5;
	/**
	 * Colours the assertions look for; pixels must match them exactly, so any change in the
	 * chart's palette fails the tests.
	 */
	static final int RISE = 0xFFEE3B3B, FALL = 0xFF1DB954, GRID = 0xFF3A3A3A, CLOSE = 0xFFFFC125,
			CROSSHAIR = 0xFFFF8C00;

	final GridChart chart = new GridChart(RuntimeEnvironment.getApplication());

	/** Bar i opens at 100 + i, rises 3 when i is even, falls 3 when odd; volume 1000, 2000, 3000 ... */
	static List<a_2> bars(int count) {
		List<a_2> bars = new ArrayList<a_2>();
		for (int i = 0; i < count; i++) {
			// Worked values: bar 0 opens at 100, closes at 103, high 104, low 99; bar 1 opens at
			// 101, closes at 98, high 102, low 97. Volumes cycle 1000, 2000, 3000 by i mod 3.
			double open = 100 + i, close = open + (i % 2 == 0 ? 3 : -3);
			l bar = new l();
			bar.c(open);
			bar.d(Math.max(open, close) + 1);
			bar.e(Math.min(open, close) - 1);
			bar.f(close);
			bar.g(1000 * (1 + i % 3));
			bars.add(bar);
		}
		return bars;
	}

	/** As StockChartsDetailActivity.showKLineData: MA5/10/25 lines (ShowTypeController) and sticks. */
	CombinedChartDemo showKLine(List<a_2> bars) {
		cn.garnobex.androidcharts.g.b maLines = new cn.garnobex.androidcharts.g.b();
		int[][] mas = { { 5, Color.WHITE }, { 10, Color.CYAN }, { 25, Color.BLUE } };
		for (int[] ma : mas) {
			j line = new j();
			line.a("MA" + ma[0]);
			line.b(ma[1]);
			// Each line's point list is computed from the bars with the period in ma[0].
			line.b(cn.garnobex.androidcharts.a.a_2.a(ma[0], bars));
			maLines.a(line);
		}
		CombinedChartDemo adapter = new CombinedChartDemo();
		chart.b();
		adapter.setSecondaryDataSet(maLines);
		adapter.setPrimaryDataSet(new cn.garnobex.androidcharts.g.b(new c(bars)));
		adapter.a(chart);
		return adapter;
	}

	Bitmap draw() {
		// The view is never attached to a window, so measure and layout are called by hand before
		// drawing.
		chart.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, W, H);
		Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Middle of the slot of index i (shown from start, count slots) across the padded width. */
	static int x(int i, int start, int count) {
		// Slot centre: with count 60 a slot is 590 / 60 ≈ 9.83 px, so x(0, 0, 60) is 5 + 4.92,
		// truncated to 9, and x(42, 30, 60) is 5 + 12.5 × 9.83, truncated to 127.
		return (int) (PAD + (i - start + 0.5) * (W - 2 * PAD) / count);
	}

	/** Rows of column x, from y0 to y1, whose pixel is colour. */
	static List<Integer> rows(Bitmap bitmap, int x, int y0, int y1, int color) {
		List<Integer> rows = new ArrayList<Integer>();
		for (int y = y0; y < y1; y++) {
			// An exact ARGB comparison, so anti-aliased edge pixels in other shades are skipped.
			if (bitmap.getPixel(x, y) == color) {
				rows.add(y);
			}
		}
		return rows;
	}

	static int first(List<Integer> rows) {
		// Throws if no row matched, which fails the test with an index error instead of a message.
		return rows.get(0);
	}

	static int last(List<Integer> rows) {
		return rows.get(rows.size() - 1);
	}

	static void near(String what, double expected, double actual) {
		assertEquals(what, expected, actual, 2.5);
	}

	@Test
	public void kLineChartDrawsCandlesMovingAveragesAndVolumePane() {
		List<a_2> bars = bars(60);
		showKLine(bars);
		Bitmap bitmap = draw();

		// price pane: the wick tops follow the highs on one linear scale, bodies coloured by direction
		int split = last(rows(bitmap, x(2, 0, 60) + 5, 0, H / 2 + 100, GRID)) + 1;
		int top0 = first(rows(bitmap, x(0, 0, 60), 0, split, RISE));
		int top58 = first(rows(bitmap, x(58, 0, 60), 0, split, RISE));
		// Bar 0's high is 104 and bar 58's is 162, so this gives pixels per price unit; the later
		// checks place other highs and lows with it.
		double pxPerUnit = (top0 - top58) / (162.0 - 104.0);
		// Bar 30 is even, high 134 and rising; bar 31 is odd, high 132 and falling; bar 1's low is
		// 97.
		near("bar 30 high", top0 - (134 - 104) * pxPerUnit, first(rows(bitmap, x(30, 0, 60), 0, split, RISE)));
		near("bar 31 high", top0 - (132 - 104) * pxPerUnit, first(rows(bitmap, x(31, 0, 60), 0, split, FALL)));
		near("bar 1 low", top0 + (104 - 97) * pxPerUnit, last(rows(bitmap, x(1, 0, 60), 0, split, FALL)));

		// moving averages over the closes, on the same scale
		double[] closes = new double[60];
		for (int i = 0; i < 60; i++) {
			closes[i] = ((l) bars.get(i)).h();
		}
		// Each row holds period, bar index and colour: MA5 at bar 30 averages closes 26 to 30.
		int[][] checks = { { 5, 30, Color.WHITE }, { 10, 20, Color.CYAN }, { 25, 40, Color.BLUE } };
		for (int[] check : checks) {
			double sum = 0;
			// Sums the period's closes ending at the checked bar, for example bars 11 to 20 for
			// MA10 at bar 20.
			for (int i = check[1] - check[0] + 1; i <= check[1]; i++) {
				sum += closes[i];
			}
			List<Integer> line = rows(bitmap, x(check[1], 0, 60), 0, split, check[2]);
			assertFalse("MA" + check[0] + " drawn", line.isEmpty());
			near("MA" + check[0] + " at " + check[1], top0 - (sum / check[0] - 104) * pxPerUnit, line.get(0));
		}

		// volume pane under the price pane: bar heights in proportion to the volumes (1000 vs 3000)
		List<Integer> low = rows(bitmap, x(3, 0, 60), split, H, FALL);
		List<Integer> high = rows(bitmap, x(5, 0, 60), split, H, FALL);
		assertTrue(first(high) > split + 10);
		assertEquals(last(low), last(high));
		assertEquals(3.0, (double) high.size() / low.size(), 0.1);
	}

	@Test
	public void intradayChartDrawsPriceLineAndPreviousCloseWithinPaddedRange() {
		// as StockChartBoxView.setTimeData: one white line of points, the previous close first
		cn.garnobex.androidcharts.g.b series = new cn.garnobex.androidcharts.g.b();
		j line = new j();
		line.a("HIGH");
		line.b(Color.WHITE);
		line.c(Color.RED);
		series.a(line);
		List<a_2> points = new ArrayList<a_2>();
		for (int i = 0; i < 120; i++) {
			f point = new f();
			// Prices run from 10.00 up to 11.95 in steps of 0.05 and repeat every 40 points;
			// labels start at 09:30, and i = 30 gives 10:00.
			point.a(10 + (i % 40) * 0.05);
			point.a((Object) String.format("%02d:%02d", 9 + (30 + i) / 60, (30 + i) % 60));
			points.add(point);
		}
		line.b(points);
		cn.garnobex.demo.chart.FenshiChartAdapter adapter = new cn.garnobex.demo.chart.FenshiChartAdapter();
		adapter.a(series);
		// 9.5 lies below every price, so it sets the low end of the range.
		adapter.a(9.5);
		adapter.a(chart);
		Bitmap bitmap = draw();

		// the pane's top and bottom grid lines, between the points' slots of a whole trading day
		List<Integer> grid = rows(bitmap, W * 4 / 5 + 3, 0, H, GRID);
		int top = first(grid), bottom = last(grid);
		// The range from 9.5 to 11.95 is 2.45. The assertions expect a tenth of it added above and
		// below, so the pane spans 1.2 times that range.
		double span = 11.95 - 9.5, scale = (bottom - top) / (span * 1.2);
		near("highest price a tenth of the span below the top", top + span * 0.1 * scale,
				first(rows(bitmap, x(39, 0, 241), top, bottom, Color.WHITE)));
		near("price 10.50", top + (11.95 + span * 0.1 - 10.5) * scale,
				first(rows(bitmap, x(10, 0, 241), top, bottom, Color.WHITE)));
		List<Integer> close = new ArrayList<Integer>();
		// Scans ten columns, starting one row below the top grid line, and keeps every
		// CLOSE-coloured row found.
		for (int x = W * 4 / 5; x < W * 4 / 5 + 10; x++) {
			close.addAll(rows(bitmap, x, top + 1, bottom, CLOSE));
		}
		near("previous close a tenth of the span above the bottom", bottom - span * 0.1 * scale, first(close));
		// Only 120 points are fed, so slot 130 has no white pixel in any row.
		assertTrue("no line after the last minute", rows(bitmap, x(130, 0, 241), 0, H, Color.WHITE).isEmpty());
		assertSame("the crosshair's point list is the line's", points.get(1), adapter.o().a().a(1));
	}

	@Test
	public void viewPortShowsLatestSixtyAndDragStopsAtBothEnds() {
		CombinedChartDemo adapter = showKLine(bars(30));
		// With 30 bars the asserted pair is 0 and 30.
		assertEquals(0, adapter.viewPort.d());
		assertEquals(30, adapter.viewPort.f());

		adapter = showKLine(bars(80));
		draw();
		// With 80 bars the pair is 20 and 80, a span of 60 ending at the last bar; draw runs
		// before this is read.
		assertEquals(20, adapter.viewPort.d());
		assertEquals(80, adapter.viewPort.f());
		// One slot's width in pixels, 590 / 60 ≈ 9.83, so each drag below moves by whole slots.
		float slot = (W - 2 * PAD) / 60f;
		drag(100, 100 + 10 * slot);
		assertEquals("finger right shows older bars", 10, adapter.viewPort.d());
		// Another 30 slots to the right would reach -20; the asserted 0 shows the start stops at
		// the first bar.
		drag(100, 100 + 30 * slot);
		assertEquals(0, adapter.viewPort.d());
		// Dragging left 40 slots from 0 would give 40, but 80 - 60 = 20 is the value asserted.
		drag(500, 500 - 40 * slot);
		assertEquals(20, adapter.viewPort.d());
		assertEquals(80, adapter.viewPort.f());
	}

	void drag(float from, float to) {
		// All three events share one down time, so the chart sees them as a single gesture.
		long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, from);
		touch(t, t + 30, MotionEvent.ACTION_MOVE, to);
		touch(t, t + 40, MotionEvent.ACTION_UP, to);
	}

	void touch(long down, long at, int action, float x) {
		// y is fixed at 100; only x varies.
		MotionEvent event = MotionEvent.obtain(down, at, action, x, 100, 0);
		chart.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void pressReportsTheBarUnderTheFingerAndDrawsTheCrosshair() {
		final List<Integer> reported = new ArrayList<Integer>();
		chart.setOnPositonChangeListener(new cn.garnobex.androidcharts.diagram.b() {
			@Override
			public void a(int index) {
				reported.add(index);
			}

			@Override
			public void a() {
				reported.add(-1);
			}
		});
		CombinedChartDemo adapter = showKLine(bars(90));
		draw();
		long t = SystemClock.uptimeMillis();
		// Down at slot 12 of a window starting at 30, which is bar 42; the move comes 1000 ms
		// later and lands on bar 75.
		touch(t, t, MotionEvent.ACTION_DOWN, x(42, 30, 60));
		touch(t, t + 1000, MotionEvent.ACTION_MOVE, x(75, 30, 60));
		// The asserted start stays at 30, so the late move did not scroll the chart.
		assertEquals(30, adapter.viewPort.d());
		assertFalse(rows(draw(), x(75, 30, 60), 0, H, CROSSHAIR).isEmpty());
		touch(t, t + 1100, MotionEvent.ACTION_UP, x(75, 30, 60));
		// One report for the press, one for the move, and -1 from the no-argument callback on
		// release.
		assertEquals(java.util.Arrays.asList(42, 75, -1), reported);
		l bar = (l) adapter.getPrimaryDataSet().a().a(reported.get(1));
		// 175 is 100 + 75, the first value bars passes for index 75.
		assertEquals(175, bar.b(), 0);
	}

	@Test
	public void movingAverageStartsAfterAFullPeriod() {
		showKLine(bars(20));
		Bitmap bitmap = draw();
		int[][] lines = { { 5, Color.WHITE }, { 10, Color.CYAN } };
		for (int[] line : lines) {
			for (int i = 0; i < 20; i++) {
				boolean drawn = false;
				// Checks five columns around each slot centre for the line's colour.
				for (int x = x(i, 0, 60) - 2; x <= x(i, 0, 60) + 2; x++) {
					drawn |= !rows(bitmap, x, 0, H, line[1]).isEmpty();
				}
				// A 5-bar average first appears at bar 4 and a 10-bar one at bar 9, the first bars
				// with a full period behind them.
				assertEquals("MA" + line[0] + " at bar " + i, i >= line[0] - 1, drawn);
			}
		}
		// With only 20 bars, no column may contain MA25's colour.
		for (int x = 0; x < W; x++) {
			assertTrue("no MA25 over 20 bars", rows(bitmap, x, 0, H, Color.BLUE).isEmpty());
		}
	}
}
