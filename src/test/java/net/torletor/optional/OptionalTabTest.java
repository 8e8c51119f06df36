/*
 * Tests the optional tab of the main screen: the rows of the watched-stock list and the buttons of
 * the tab's title bar. `openTab` selects the tab through the main radio group and waits for the
 * tab fragment. The tests then read the tab's child list fragment and the intents its taps start.
 * `CombTest` reuses `openTab` and `text` for the combination list.
 */
package net.torletor.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.model.StockInfo;
import net.torletor.market.activity.MarketActivity;
import net.torletor.market.activity.StockDetailActivity;
import net.torletor.optional.fragment.OptionalFragment;
import net.torletor.optional.fragment.OptionalListFragment;
import net.torletor.search.activity.SearchActivity;
import net.torletor.search.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionalTabTest extends OptionalTestSupport {

	/** Opens the optional tab of the main screen. */
	static OptionalFragment openTab(MainActivity main) {
		((RadioGroup) main.findViewById(R.id.main_tab_radio_group)).check(R.id.menu_optional);
		// The tab fragment appears only after the radio check is processed, so the test polls
		// before reading it.
		waitFor(() -> child(main.getSupportFragmentManager().getFragments(), OptionalFragment.class) != null);
		return child(main.getSupportFragmentManager().getFragments(), OptionalFragment.class);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void watchedStocksAreListedAndOpenTheDetail() {
		MainActivity main = main().get();
		OptionalFragment tab = openTab(main);
		ListView stocks = list(child(tab.getChildFragmentManager().getFragments(), OptionalListFragment.class).getView());
		// Three rows is the least expected: the watched stocks plus the add-stock footer.
		waitFor(() -> count(stocks) >= 3);
		View first = row(stocks, 0);
		assertEquals("Veltano Steel", text(first, R.id.opt_name));
		assertEquals("20.56", text(first, R.id.opt_cur_value));
		assertEquals("-4.19%", text(first, R.id.opt_growth));
		assertEquals("8.98", text(first, R.id.opt_pe));
		assertEquals("China", text(first, R.id.opt_area));
		assertEquals(main.getString(R.string.optional_add_stock), text(row(stocks, count(stocks) - 1), R.id.item_of_option_opt_foot_text));

		// Tapping the row's `delete_layout` must open the stock detail, carrying the row's
		// StockInfo and `isInternal` set to true.
		first.findViewById(R.id.delete_layout).performClick();
		Intent detail = nextStarted(main);
		assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("600101", ((StockInfo) detail.getSerializableExtra("stockinfo")).stockId);
		assertTrue(detail.getBooleanExtra("isInternal", false));
	}

	@Test
	public void theTitleBarOpensTheMarketAndSearchByTab() {
		MainActivity main = main().get();
		OptionalFragment tab = openTab(main);
		View view = tab.getView();
		view.findViewById(R.id.left_btn).performClick();
		assertEquals(MarketActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		view.findViewById(R.id.right_btn).performClick();
		// SearchType values are compared with their own `equal` method on the serialized extra.
		assertTrue(SearchFragment.SearchType.stock.equal((SearchFragment.SearchType) nextStarted(main).getSerializableExtra("type")));

		// The search button's type follows the title tab; at index 0 it must search combinations.
		waitFor(() -> ((net.torletor.base.view.TitleTabView2) view.findViewById(R.id.title_tab)).getCurrentItem() == 0);
		view.findViewById(R.id.search_btn).performClick();
		Intent search = nextStarted(main);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertTrue(SearchFragment.SearchType.comb.equal((SearchFragment.SearchType) search.getSerializableExtra("type")));
	}
}
