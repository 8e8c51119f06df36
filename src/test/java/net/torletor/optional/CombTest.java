/*
 * Drives the combination screens of the optional tab under Robolectric against the backend store
 * reached through `server` and `backend()`. Each test starts a real activity or fragment and waits
 * for its asynchronous loads. It then checks rows, dialogs, toasts, started intents and backend
 * figures such as cash, held shares and combination ids. Tests that create combinations add a
 * `System.nanoTime()` suffix to the name, so a lookup by name finds only the entry made in that
 * run even though all tests share the same seeded store. The static helpers here find the quantity
 * dialog and a list by its adapter class; the other helpers come from `OptionalTestSupport`.
 */
package net.torletor.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import backend.MarketRoutes;

import net.torletor.R;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.countrydata.activity.PostDetailInfoActivity_;
import net.torletor.countrydata.component.mpchart.charts.LineChart;
import net.torletor.optional.activity.AddTargetListActivity;
import net.torletor.optional.activity.CollectionComDetailActivity_;
import net.torletor.optional.activity.CombDetailActivity;
import net.torletor.optional.activity.CreateCombActivity;
import net.torletor.optional.activity.MyCombListActivity;
import net.torletor.optional.adapter.CollectionMyCombAdapter;
import net.torletor.optional.adapter.MyCombAdapter;
import net.torletor.optional.fragment.OptionalCombFragment;
import net.torletor.optional.fragment.OptionalFragment;
import net.torletor.optional.fragment.StockHotPostFragment;
import net.torletor.optional.view.ChartTagView;
import net.torletor.optional.widget.expandablelistview.PullToRefreshExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CombTest extends OptionalTestSupport {

	/**
	 * Builds a bare FragmentActivity through its full setup lifecycle. Tests use it to start the
	 * screen under test, so the started intent can be read back with `nextStarted`, and as a
	 * container for fragments.
	 */
	static Activity host() {
		return Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the price from the same store the app reads. It goes through Number so the expected
	 * cash works whether the JSON value is an integer or a fraction. The sell and buy tests derive
	 * their expected cash from it.
	 */
	static double price(String stockId) {
		return ((Number) MarketRoutes.of(server.store()).stockInfo(stockId).get("curValue")).doubleValue();
	}

	/** Types the quantity into the quantity dialog and confirms it. */
	static void confirm(String quantity) {
		// The loop keeps the last MessageInputDialog in the shown list, because dialogs opened
		// earlier in the test stay in that list.
		Dialog dialog = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof net.torletor.base.view.MessageInputDialog) {
				dialog = d;
			}
		}
		((EditText) dialog.findViewById(R.id.dialog_input)).setText(quantity);
		// Clearing the toast first means the wait below ends only on the toast this confirmation
		// produces, not on one from an earlier step.
		ShadowToast.reset();
		dialog.findViewById(R.id.dialog_confirm).performClick();
		// Returns on any toast, success or refusal; the caller compares the text.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void combinationsAreListedAndANewOneJoinsTheList() throws Exception {
		// The controller is kept so the main screen can be paused and resumed later, which the
		// test relies on to reload the list.
		ActivityController<MainActivity> controller = main();
		MainActivity main = controller.get();
		OptionalFragment tab = OptionalTabTest.openTab(main);
		ListView combs = list(child(tab.getChildFragmentManager().getFragments(), OptionalCombFragment.class).getView());
		// Two rows is the least expected: the seeded combination plus the footer row.
		waitFor(() -> count(combs) >= 2);
		View first = row(combs, 0);
		assertEquals("Steady industry", text(first, R.id.item_of_comb_group_name));
		assertTrue(text(first, R.id.item_of_comb_current_value).endsWith("万"));
		// The footer is the last row, so a new combination is expected just above it, at `count -
		// 2` below.
		assertEquals(main.getString(R.string.create_comb_text), text(row(combs, count(combs) - 1), R.id.item_of_option_opt_foot_text));

		first.findViewById(R.id.item_of_comb_root).performClick();
		Intent detail = nextStarted(main);
		assertEquals(CombDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The seeded combination has id 1; the default of 0 makes a missing extra fail.
		assertEquals(1, detail.getIntExtra("group_id", 0));

		tab.getView().findViewById(R.id.optional_menu_btn).performClick();
		CreateCombActivity create = start(nextStarted(main));
		// The nanoTime suffix keeps the name unique across runs that share the store.
		String name = "Fresh picks " + System.nanoTime();
		((EditText) create.findViewById(R.id.create_name_edit)).setText(name);
		create.findViewById(R.id.create_combination_btn).performClick();
		waitFor(create::isFinishing);
		// The backend is checked before the UI, so a failure shows whether saving or listing went
		// wrong.
		assertTrue(backend().combId("10001", name) > 0);
		// The test relies on this pause and resume to reload the list; the new row is then looked
		// for just above the footer.
		controller.pause().resume();
		waitFor(() -> text(row(combs, count(combs) - 2), R.id.item_of_comb_group_name).equals(name));
	}

	@Test
	public void aCombinationNeedsAName() {
		CreateCombActivity create = start(CreateCombActivity.class);
		// The name field is left empty, so the click must be refused.
		create.findViewById(R.id.create_combination_btn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("The combination needs a name", ShadowToast.getTextOfLatestToast());
		// The screen must stay open after the refusal.
		assertFalse(create.isFinishing());
	}

	@Test
	public void theDetailShowsFiguresHoldingsNetWorthCompositionAndHistory() throws Exception {
		Activity host = host();
		CombDetailActivity.startActivity(host, 1, "Steady industry", null);
		CombDetailActivity detail = start(nextStarted(host));
		View root = detail.findViewById(R.id.activity_comb_detail_fragment);
		// The fans view can be absent until the detail content is inflated, so the wait checks for
		// null before it reads the text.
		waitFor(() -> root.findViewById(R.id.fans) != null && text(root, R.id.fans).length() > 0);
		assertEquals("Followers 1", text(root, R.id.fans));
		assertEquals("Created 2016-03-07", text(root, R.id.create_time));
		assertEquals(View.VISIBLE, root.findViewById(R.id.wan_str).getVisibility());

		// The detail page holds several lists, so the holdings list is found by its adapter class
		// rather than as the first list.
		waitFor(() -> listOf(root, MyCombAdapter.class) != null);
		ListView holdings = listOf(root, MyCombAdapter.class);
		waitFor(() -> count(holdings) == 3);
		assertEquals("Veltano Steel", text(row(holdings, 0), R.id.item_comb_stock_name));
		assertEquals("10000", text(row(holdings, 0), R.id.item_comb_stock_num));
		assertEquals("4000", text(row(holdings, 1), R.id.item_comb_stock_num));

		LineChart chart = (LineChart) root.findViewById(R.id.comb_line_chart);
		waitFor(() -> chart.getData() != null);
		// The chart must hold ten x-values; index 9 is the last and newest day.
		assertEquals(10, chart.getData().getXVals().size());
		assertEquals("2016-03-18", chart.getData().getXVals().get(9));

		View industries = root.findViewById(R.id.combchart_hangye);
		// The first child of the tag view is a group with one child per industry, and two
		// industries are expected.
		waitFor(() -> ((ChartTagView) industries.findViewById(R.id.ctv_tag_view)).getChildAt(0) instanceof android.view.ViewGroup
				&& ((android.view.ViewGroup) ((ChartTagView) industries.findViewById(R.id.ctv_tag_view)).getChildAt(0)).getChildCount() == 2);

		ExpandableListView history = ((PullToRefreshExpandableListView) root.findViewById(R.id.expan_list_view)).getRefreshableView();
		// History is grouped by date with the newest first: group 0 is the later day, and group 1
		// holds two entries.
		waitFor(() -> history.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals("2016-03-15", history.getExpandableListAdapter().getGroup(0));
		assertEquals("2016-03-07", history.getExpandableListAdapter().getGroup(1));
		assertEquals(2, history.getExpandableListAdapter().getChildrenCount(1));
	}

	/** The list under a view whose rows an adapter of that class makes. */
	static ListView listOf(View view, Class<?> adapter) {
		// The adapter is checked for null before `rows` is called, so `rows` is only asked about
		// lists that have one.
		if (view instanceof ListView && ((ListView) view).getAdapter() != null && adapter.isInstance(rows((ListView) view))) {
			return (ListView) view;
		}
		// Children are searched depth first in child order, so the first matching list in layout
		// order wins.
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				ListView l = listOf(((android.view.ViewGroup) view).getChildAt(i), adapter);
				if (l != null) {
					return l;
				}
			}
		}
		// Returning null lets callers poll until the list exists.
		return null;
	}

	@Test
	public void sellingTakesAQuantityUpToTheHolding() throws Exception {
		int id = newComb("Sell " + System.nanoTime());
		// Adds stocks 600101 to 600112: the first with 1000 shares so it can be sold in parts, and
		// each of the rest with one share.
		for (int i = 101; i <= 112; i++) {
			post("optional/group/add_group_stock", "user_id", "10001", "group_id", "" + id, "stock_id", "600" + i, "num", i == 101 ? "1000" : "1");
		}
		double cash = backend().cash(id);
		Activity host = host();
		MyCombListActivity.startActivity(host, id, "Sell");
		MyCombListActivity screen = start(nextStarted(host));
		ListView holdings = list(screen.findViewById(R.id.activity_comb_detail_fragment));
		// Thirteen rows are the twelve holdings plus the footer.
		waitFor(() -> count(holdings) == 13);

		clickRow(holdings, 0);
		// 1500 is more than the 1000 held, so the sale is refused and the holding stays at 1000.
		confirm("1500");
		assertEquals("You can sell at most 1000 shares of this stock", ShadowToast.getTextOfLatestToast());
		assertEquals(1000, backend().held(id, "600101"));

		// A non-numeric quantity gives no toast, so this step uses the latest dialog directly;
		// `confirm` would wait for a toast that never comes.
		clickRow(holdings, 0);
		Dialog sell = ShadowDialog.getLatestDialog();
		((EditText) sell.findViewById(R.id.dialog_input)).setText("abc");
		sell.findViewById(R.id.dialog_confirm).performClick();
		assertTrue(sell.isShowing());
		assertEquals(1000, backend().held(id, "600101"));

		clickRow(holdings, 0);
		// Selling 400 of 1000 leaves 600, and cash must rise by 400 × price. For example, at a
		// price of 20, cash grows by 8000, within the 0.01 tolerance.
		confirm("400");
		assertEquals(screen.getString(R.string.sale_success), ShadowToast.getTextOfLatestToast());
		assertEquals(600, backend().held(id, "600101"));
		assertEquals(cash + 400 * price("600101"), backend().cash(id), 0.01);
		waitFor(() -> "600".equals(text(row(holdings, 0), R.id.item_comb_stock_num)));

		// Row 12 is the footer. Tapping it must leave no dialog showing, and the latest dialog is
		// the sell dialog, already closed.
		clickRow(holdings, 12);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		row(holdings, 12).findViewById(R.id.item_comb_foot_button).performClick();
		Intent add = nextStarted(screen);
		assertEquals(AddTargetListActivity.class.getName(), add.getComponent().getClassName());
		// The add-target screen receives the same combination id.
		assertEquals(id, add.getIntExtra("group_id", 0));
	}

	@Test
	public void buyingFromTheTargetsAndTheirSearchTakesCash() throws Exception {
		int id = newComb("Buy " + System.nanoTime());
		Activity host = host();
		AddTargetListActivity.startActivity(host, id, "Buy");
		AddTargetListActivity screen = start(nextStarted(host));
		ListView targets = list(screen.findViewById(R.id.add_target_list_fragment));
		// Ten targets are listed before any search.
		waitFor(() -> count(targets) == 10);

		((EditText) screen.findViewById(R.id.step_stock)).setText("kelmire");
		// Typing in the step field brings up a search fragment; its list is polled until it
		// exists.
		waitFor(() -> list(screen.findViewById(R.id.fragment_search)) != null);
		ListView matches = list(screen.findViewById(R.id.fragment_search));
		waitFor(() -> count(matches) == 1);
		assertEquals("600112", text(row(matches, 0), R.id.item_of_stock_code));

		clickRow(matches, 0);
		// The cost of 100000 shares is more than the cash, so the buy is refused and nothing is
		// held.
		confirm("100000");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not enough cash"));
		assertEquals(0, backend().held(id, "600112"));
		// The quantity is confirmed again without reopening the row, so this relies on the
		// quantity dialog still being shown after the refusal.
		confirm("100");
		assertEquals(screen.getString(R.string.buy_success), ShadowToast.getTextOfLatestToast());
		assertEquals(100, backend().held(id, "600112"));
		// The combination starts with 1,000,000 in cash, and 100 × price must be taken from it.
		assertEquals(1000000 - 100 * price("600112"), backend().cash(id), 0.01);
	}

	@Test
	public void anotherUsersCombinationIsSavedAndUnsaved() throws Exception {
		// Combination 2 belongs to user 10002, so the signed-in user 10001 sees it as someone
		// else's, with the save button shown.
		Intent intent = CollectionComDetailActivity_.intent(host()).extra("group_id", 2).extra("group_name", "Global tech")
				.extra("user_id", "10002").extra("showBtn", true).get();
		CollectionComDetailActivity_ screen = start(intent);
		TextView save = (TextView) screen.findViewById(R.id.title_btn_right);
		// The test goes on only once both the button and the backend agree that user 10001 has not
		// saved combination 2.
		waitFor(() -> save.getText().toString().equals(screen.getString(R.string.save_deposit_text)) && !post(
				"optional/optional_group/get_group_userid", "user_id", "10001", "group_id", "2").contains("true"));
		View root = screen.findViewById(R.id.activity_comb_detail_fragment);
		waitFor(() -> listOf(root, CollectionMyCombAdapter.class) != null && count(listOf(root, CollectionMyCombAdapter.class)) == 3);
		assertEquals("Global tech", ((net.torletor.news.widget.TopMenuBar) screen.findViewById(R.id.title_bar)).getTitle().getText().toString());

		// Each click toggles the saved state; after each click the backend answer must carry the
		// matching true or false.
		save.performClick();
		waitFor(() -> save.getText().toString().equals(screen.getString(R.string.delete_deposit_text)));
		assertTrue(post("optional/optional_group/get_group_userid", "user_id", "10001", "group_id", "2").contains("\"data\":true"));
		save.performClick();
		waitFor(() -> save.getText().toString().equals(screen.getString(R.string.save_deposit_text)));
		assertTrue(post("optional/optional_group/get_group_userid", "user_id", "10001", "group_id", "2").contains("\"data\":false"));
	}

	@Test
	public void aStocksTopicsAreListedNewOrHotAndOpen() throws Exception {
		// Two topics are tagged with stock 600119 by two users; the one posted later must come
		// first.
		post("topic/topic/do_add", "user_id", "10002", "full_text", "Rostam looks cheap", "tag", "600119");
		post("topic/topic/do_add", "user_id", "10001", "full_text", "Rostam margins shrink", "tag", "600119");
		FragmentActivity host = (FragmentActivity) host();
		StockHotPostFragment posts = StockHotPostFragment.newInstance("600119");
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, posts).commit();
		// Running the pending transaction now means the fragment's view exists when it is read on
		// the next line.
		host.getSupportFragmentManager().executePendingTransactions();
		ListView list = list(posts.getView());
		waitFor(() -> count(list) == 2);
		assertEquals("Rostam margins shrink", ((net.torletor.base.model.HotPostInfo) rows(list).getItem(0)).full_text);

		String someTopic = ((net.torletor.base.model.HotPostInfo) rows(list).getItem(1)).topic_id;
		// A comment on the second topic, followed by a reload, must move that topic to the top.
		post("topic/topic_comment/add", "topic_id", someTopic, "user_id", "10001", "comment", "Agreed");
		posts.loadHotPost();
		waitFor(() -> ((net.torletor.base.model.HotPostInfo) rows(list).getItem(0)).topic_id.equals(someTopic));

		clickRow(list, 0);
		Intent open = nextStarted(host);
		assertEquals(PostDetailInfoActivity_.class.getName(), open.getComponent().getClassName());
		// The stock id travels under the extra "currencyInfo".
		assertEquals("600119", open.getStringExtra("currencyInfo"));
	}

	@Test
	public void topicsOfNoStockLeaveNoLoadingShown() throws Exception {
		FragmentActivity host = (FragmentActivity) host();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, StockHotPostFragment.newInstance(null)).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// Passes when no dialog was ever shown or the latest one has been closed.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}
}
