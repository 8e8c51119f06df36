/*
 * Covers the market screen: the stock list with its column sorting and paging, the area popup that
 * switches to a foreign exchange, and the index, FX, goods and bond tabs. Lists are
 * pull-to-refresh views. list unwraps the inner ListView, rows reads its adapter items without
 * header and footer, and ids reduces them to stock ids. pull imitates a finger drag to load more
 * or refresh, page finds a tab's fragment, and openMarket starts the screen and waits for the
 * first 20 stocks.
 */
package net.torletor.market.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.ToDoubleFunction;

import net.torletor.AppTestSupport;
import net.torletor.R;
import net.torletor.base.model.StockInfo;
import net.torletor.market.activity.MarketActivity;
import net.torletor.market.activity.StockDetailActivity;
import net.torletor.market.model.StockIndexInfo;
import net.torletor.news.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketListsTest extends AppTestSupport {

	static ListView list(View root, int id) {
		// The pull-to-refresh wrapper holds the real ListView; rows and scrolling work on that
		// inner view.
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	/** The rows the list's adapter holds, without the pull indicators. */
	@SuppressWarnings("unchecked")
	static <T> List<T> rows(ListView list) {
		List<T> rows = new ArrayList<T>();
		// Headers and footers hold the pull indicators; with 1 header, 1 footer and 22 items,
		// indices 1 to 20 are read as 20 rows.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			rows.add((T) list.getAdapter().getItem(i));
		}
		return rows;
	}

	static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<String>();
		for (Object row : rows(list)) {
			// Stock lists hold StockInfo rows and the index list holds StockIndexInfo rows; any
			// other row type fails the cast.
			ids.add(row instanceof StockInfo ? ((StockInfo) row).stockId : ((StockIndexInfo) row).getStockId());
		}
		return ids;
	}

	/** A finger pulls the list down at its top (down) or up at its bottom, and lets go. */
	static void pull(View pullView, ListView list, boolean down) {
		// Fifty half-height scrolls first move the list to its top or bottom, where a drag turns
		// into a pull.
		for (int i = 0; i < 50; i++) {
			list.scrollListBy(down ? -list.getHeight() / 2 : list.getHeight() / 2);
		}
		long t = SystemClock.uptimeMillis();
		// The finger starts at y 600 and ends at 1000 for a pull down or 200 for a pull up. The
		// four moves each cover a quarter of the way, e.g. 700, 800, 900, 1000, all at x 100 and
		// 10 ms apart, with the release at 50 ms.
		float from = 600, to = down ? 1000 : 200;
		pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		for (int i = 1; i <= 4; i++) {
			pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 4, 0));
		}
		pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, to, 0));
	}

	@SuppressWarnings("unchecked")
	static <T> T page(MarketActivity market, Class<T> type, int marketType) {
		for (android.support.v4.app.Fragment f : market.getSupportFragmentManager().getFragments()) {
			// A fragment without arguments matches on type alone; otherwise its "type" argument
			// must equal marketType. The first match is returned, and null if none matches.
			if (type.isInstance(f) && (f.getArguments() == null || f.getArguments().getInt("type") == marketType)) {
				return (T) f;
			}
		}
		return null;
	}

	static MarketActivity openMarket() {
		MarketActivity market = start(MarketActivity.class);
		// The first page of the stock list holds 20 rows.
		waitFor(() -> rows(list(market.getWindow().getDecorView(), R.id.pullrefresh_list)).size() == 20);
		return market;
	}

	@Test
	public void marketHomeListsChinaStocksByChangeAndOpensOne() {
		MarketActivity market = openMarket();
		assertEquals(Arrays.asList("Stocks", "Indices", "FX", "Goods", "Bonds"), visibleTexts(market.findViewById(R.id.stock_market_tab)));
		ListView list = list(market.getWindow().getDecorView(), R.id.pullrefresh_list);
		List<StockInfo> stocks = rows(list);
		for (StockInfo stock : stocks) {
			assertEquals("china", stock.country);
		}

		// The first data row's view is built from the adapter and clicked directly; its texts must
		// include the first stock's name.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertTrue(visibleTexts(row).contains(stocks.get(0).stockName));
		row.performClick();
		Intent detail = nextStarted(market);
		assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(stocks.get(0).stockId, ((StockInfo) detail.getSerializableExtra("stockinfo")).stockId);
		assertTrue(detail.getBooleanExtra("isInternal", false));
	}

	/** Whether the rows come in the order of the value, up or down. */
	static boolean sorted(ListView list, ToDoubleFunction<StockInfo> value, boolean up) {
		List<StockInfo> rows = rows(list);
		// Compares neighbours: up fails at a pair whose earlier value is larger, down at one whose
		// earlier value is smaller. Equal values pass, and a list of zero or one row counts as
		// sorted.
		for (int i = 1; i < rows.size(); i++) {
			if (up ? value.applyAsDouble(rows.get(i - 1)) > value.applyAsDouble(rows.get(i))
					: value.applyAsDouble(rows.get(i - 1)) < value.applyAsDouble(rows.get(i))) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void columnsSortUpThenDownAndPagesLoadTwentyMore() {
		MarketActivity market = openMarket();
		View root = market.getWindow().getDecorView();
		ListView list = list(root, R.id.pullrefresh_list);
		// Before any click the list comes ordered by change, largest first.
		assertTrue(sorted(list, s -> s.growthRange, false));

		// In this sequence the first click on a column sorts it ascending and a second click on
		// the same column sorts it descending; switching to another column starts ascending again.
		market.findViewById(R.id.value_p).performClick();
		waitFor(() -> sorted(list, s -> s.MARKETVALUE, true));
		market.findViewById(R.id.value_p).performClick();
		waitFor(() -> sorted(list, s -> s.MARKETVALUE, false));
		market.findViewById(R.id.up_and_down_p).performClick();
		waitFor(() -> sorted(list, s -> s.growthRange, true));
		market.findViewById(R.id.cur_value_p).performClick();
		waitFor(() -> sorted(list, s -> s.curValue, true));

		pull(root.findViewById(R.id.pullrefresh_list), list, false);
		// Pulling up at the bottom appends the next page, here 2 more rows with the expected ids;
		// pulling down at the top reloads just the first 20.
		waitFor(() -> rows(list).size() == 22);
		assertEquals(Arrays.asList("600115", "600114"), ids(list).subList(20, 22));
		pull(root.findViewById(R.id.pullrefresh_list), list, true);
		waitFor(() -> rows(list).size() == 20);
	}

	@Test
	public void areaPopupSwitchesToAForeignExchange() {
		MarketActivity market = openMarket();
		ListView list = list(market.getWindow().getDecorView(), R.id.pullrefresh_list);
		market.findViewById(R.id.title_area_p).performClick();
		StockMarketFragment stocks = page(market, StockMarketFragment.class, 1);
		GridView areas = (GridView) stocks.areaPopupWindow.getContentView().findViewById(R.id.gridview);
		// Grid item 1 selects NASDAQ. The list then holds its three stocks, the title shows the
		// exchange and the popup closes.
		areas.performItemClick(areas.getAdapter().getView(1, null, areas), 1, 1);

		waitFor(() -> ids(list).equals(Arrays.asList("QRNA", "MBLU", "VLTX")));
		assertEquals("NASDAQ", ((TextView) market.findViewById(R.id.title_area_txt)).getText().toString());
		assertFalse(stocks.areaPopupWindow.isShowing());
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
		// A stock from the foreign list opens the detail with isInternal false.
		assertFalse(nextStarted(market).getBooleanExtra("isInternal", true));
	}

	@Test
	public void indexFxGoodsAndBondTabsListTheirMarkets() {
		MarketActivity market = openMarket();
		ViewPager pager = (ViewPager) market.findViewById(R.id.stock_market_viewpager);
		View root = market.getWindow().getDecorView();

		pager.setCurrentItem(1);
		ListView indices = list(root, R.id.pull_to_refresh_listview);
		waitFor(() -> rows(indices).size() == 5);
		market.findViewById(R.id.cur_value_order).performClick();
		// Each click on the current-value header flips the index order, so the first row moves
		// between the two ends.
		waitFor(() -> "TLTECH".equals(ids(indices).get(0)));
		market.findViewById(R.id.cur_value_order).performClick();
		waitFor(() -> "SMPLJP".equals(ids(indices).get(0)));

		// Expected ids for tabs 2, 3 and 4, each in sorted order; markets[tab - 2] maps tab 2 to
		// the first group.
		String[][] markets = { { "EURCNY", "JPYCNY", "USDCNY" }, { "COPPER", "CRUDE", "GOLD" }, { "CN10Y", "US10Y" } };
		for (int tab = 2; tab <= 4; tab++) {
			pager.setCurrentItem(tab);
			ListView list = list(page(market, OtherMarketFragment.class, tab).getView(), R.id.stock_market_listview);
			waitFor(() -> !rows(list).isEmpty());
			List<String> ids = ids(list);
			// Sorting in natural order makes the comparison independent of the order the rows
			// arrive in.
			ids.sort(null);
			assertEquals(Arrays.asList(markets[tab - 2]), ids);
		}

		View goods = page(market, OtherMarketFragment.class, 3).getView();
		ListView list = list(goods, R.id.stock_market_listview);
		assertEquals(Arrays.asList("CRUDE", "GOLD", "COPPER"), ids(list));
		// The growth header reorders the goods rows, and a second click gives the opposite order.
		goods.findViewById(R.id.growth).performClick();
		waitFor(() -> ids(list).equals(Arrays.asList("GOLD", "COPPER", "CRUDE")));
		goods.findViewById(R.id.growth).performClick();
		waitFor(() -> ids(list).equals(Arrays.asList("CRUDE", "COPPER", "GOLD")));
	}
}
