/*
 * Tests the stock detail screen: the first quote, the periodic refresh that runs only for an open
 * domestic market, the watch-list button, and the links to company info, the full chart and a new
 * post. open starts the screen from a plain host activity through
 * StockDetailActivity.startActivity, then waits until the current-price text is neither empty nor
 * "--". Tests change prices on the server side with MarketRoutes and advance the main looper so
 * the posted refreshRunnable runs again.
 */
package net.torletor.market.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import backend.MarketRoutes;

import java.time.Duration;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import net.torletor.AppTestSupport;
import net.torletor.R;
import net.torletor.TorletorApplication;
import net.torletor.base.model.StockInfo;
import net.torletor.base.observer.StateObservable;
import net.torletor.countrydata.activity.AddNewHotPostActivity_;
import net.torletor.market.fragment.StockDetailSubFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockDetailTest extends AppTestSupport {

	/**
	 * Builds the minimal StockInfo the screens read. The name is derived from the id, so "600101"
	 * gets the name "Stock 600101"; other test classes reuse it.
	 */
	static StockInfo stock(String id, String country, String exchange) {
		StockInfo info = new StockInfo();
		info.stockId = id;
		info.stockName = "Stock " + id;
		info.country = country;
		info.exchangeCode = exchange;
		return info;
	}

	/** A screen to open others from, as the lists are. */
	static Activity host() {
		// A bare activity serves as the caller, so the intent it starts can be read from it.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Opens the detail as the lists do, and waits for its first quote. */
	static StockDetailActivity open(StockInfo info, boolean internal) throws Exception {
		Activity host = host();
		StockDetailActivity.startActivity(host, info, 1, internal);
		StockDetailActivity detail = start(nextStarted(host));
		// Both "--" and an empty text mean no quote yet, so the wait excludes both.
		waitFor(() -> !"--".equals(text(detail, R.id.stockCurrentPrice)) && text(detail, R.id.stockCurrentPrice).length() > 0);
		return detail;
	}

	static String text(StockDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void openMarketQuoteIsPolledAndChartsLoad() throws Exception {
		StockDetailActivity detail = open(stock("600101", "china", "SSE"), true);
		assertEquals("20.56", text(detail, R.id.stockCurrentPrice));
		assertEquals("-4.19%", text(detail, R.id.highest));
		// Intraday data arrives separately from the quote, and 61 points are expected. A pending
		// refreshRunnable shows polling is scheduled.
		waitFor(() -> detail.fenshi_data != null && detail.fenshi_data.size() == 61);
		assertTrue(detail.handler.hasCallbacks(detail.refreshRunnable));

		// A new trade price in the store is picked up at the next poll. 15 seconds of main-looper
		// time let the scheduled refresh run; the price then shows as 21.50 and intraday data
		// grows from 61 to 62 points.
		MarketRoutes.of(server.store()).trade("600101", 21.5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		waitFor(() -> "21.50".equals(text(detail, R.id.stockCurrentPrice)));
		waitFor(() -> detail.fenshi_data.size() == 62);

		// Item 1 of the tab bar loads the day K-line data.
		detail.onItemClick(null, 1);
		waitFor(() -> detail.k_data != null && detail.k_data.size() == 261);
		// Puts the price back to 20.56, the value this test first reads.
		MarketRoutes.of(server.store()).trade("600101", 20.56);
	}

	@Test
	public void closedMarketAndForeignStocksAreNotPolled() throws Exception {
		StockDetailActivity closed = open(stock("600102", "china", "SSE"), true);
		assertEquals("30.15", text(closed, R.id.stockCurrentPrice));
		// For this stock no refresh is pending after the first quote.
		assertFalse(closed.handler.hasCallbacks(closed.refreshRunnable));

		StockDetailActivity foreign = open(stock("VLTX", "usa", "NASDAQ"), false);
		waitFor(() -> foreign.k_data != null && foreign.k_data.size() == 261);
		// A foreign stock loads K-line data but no intraday data.
		assertEquals(null, foreign.fenshi_data);
		assertFalse(foreign.handler.hasCallbacks(foreign.refreshRunnable));
	}

	@Test
	public void titleButtonAddsToAndRemovesFromTheWatchList() throws Exception {
		// The id is set before the screen opens; the store's watch list for that same id is
		// checked below.
		TorletorApplication.getInstance().getUserInfo().setId("10002");
		AtomicInteger told = new AtomicInteger();
		// Counts notifications from the shared StateObservable; it is removed in finally so it
		// stays registered only for this test.
		Observer watchList = new Observer() {
			@Override
			public void update(Observable o, Object arg) {
				told.incrementAndGet();
			}
		};
		StateObservable.getInstance().addObserver(watchList);
		try {
			StockDetailActivity detail = open(stock("600103", "china", "SSE"), true);
			Button button = (Button) detail.findViewById(R.id.title_btn_right);
			// The button's tag holds the watch state as a Boolean: FALSE with "Add" means not
			// watched, TRUE with "Remove" means watched. Waiting on the tag covers the server
			// round trip.
			waitFor(() -> Boolean.FALSE.equals(button.getTag()));
			assertEquals("Add", button.getText().toString());

			button.performClick();
			waitFor(() -> Boolean.TRUE.equals(button.getTag()));
			assertEquals("Remove", button.getText().toString());
			assertTrue(MarketRoutes.of(server.store()).watchList("10002").contains("600103"));
			// Each add or remove notifies the observers once, so the count goes 1, then 2.
			assertEquals(1, told.get());

			button.performClick();
			waitFor(() -> Boolean.FALSE.equals(button.getTag()));
			assertFalse(MarketRoutes.of(server.store()).watchList("10002").contains("600103"));
			assertEquals(2, told.get());
		} finally {
			StateObservable.getInstance().deleteObserver(watchList);
		}
	}

	@Test
	public void linksOpenCompanyFullChartAndNewPost() throws Exception {
		StockDetailActivity china = open(stock("600101", "china", "SSE"), true);
		StockDetailSubFragment tabs = (StockDetailSubFragment) china.getSupportFragmentManager().findFragmentById(R.id.detail_fl_subview);
		assertNotNull(tabs);
		assertTrue(visibleTexts(tabs.getView()).containsAll(java.util.Arrays.asList("Posts", "News", "Analysts")));

		china.findViewById(R.id.stockInfo).performClick();
		Intent company = nextStarted(china);
		assertEquals(CompanyInfoActivity_.class.getName(), company.getComponent().getClassName());
		assertEquals("600101", ((StockInfo) company.getSerializableExtra("stockInfo")).stockId);

		china.findViewById(R.id.detail_fl_container_more).performClick();
		// The full-chart request carries its settings in a bundle named data: show type 0 and
		// isInternal true for this domestic stock.
		Bundle data = nextStarted(china).getBundleExtra("data");
		assertEquals(0, data.getInt("showtype"));
		assertTrue(data.getBoolean("isInternal"));

		china.findViewById(R.id.positng).performClick();
		Intent post = nextStarted(china);
		assertEquals(AddNewHotPostActivity_.class.getName(), post.getComponent().getClassName());
		assertEquals("600101", post.getStringExtra("info"));

		// For a foreign stock the same info link opens the foreign company screen instead.
		StockDetailActivity foreign = open(stock("VLTX", "usa", "NASDAQ"), false);
		foreign.findViewById(R.id.stockInfo).performClick();
		assertEquals(ForeignCompanyInfoActivity_.class.getName(), nextStarted(foreign).getComponent().getClassName());
	}
}
