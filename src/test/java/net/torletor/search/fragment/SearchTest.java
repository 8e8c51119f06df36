/*
 * Tests the search screen through its news, stock, combination and analyst pages. `open` starts
 * SearchActivity on a given type from a bare host. `page` finds the page fragment among the child
 * fragments of the container fragment. `pick` taps an item in the newest popup list. The tests
 * check recommendations, filters, paging, adding to the watch list, the extras of opened screens,
 * and whether pull-to-refresh is enabled after empty and non-empty loads. One test empties the
 * backend's combinations map through reflection and restores it in `finally`, so later tests see
 * the seeded data again.
 */
package net.torletor.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.MarketRoutes;
import backend.NewsRoutes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.torletor.R;
import net.torletor.base.model.StockInfo;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.market.activity.StockDetailActivity;
import net.torletor.news.activity.DetailNewsActivity_;
import net.torletor.news.model.NewsInfo;
import net.torletor.optional.OptionalTestSupport;
import net.torletor.optional.activity.CollectionComDetailActivity_;
import net.torletor.search.activity.SearchActivity;
import net.torletor.search.fragment.SearchFragment.SearchType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends OptionalTestSupport {

	static SearchActivity open(SearchType type) throws Exception {
		// A bare, fully set-up host serves as the launching context, so the started intent can be
		// captured and then launched with `start`.
		Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		SearchActivity.startActivity(host, type);
		return start(nextStarted(host));
	}

	/** The search page of that class, once its view exists. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T page(SearchActivity search, Class<T> type) {
		// The container fragment exists only after the activity has processed its transactions, so
		// the test polls for it first.
		waitFor(() -> search.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
		Fragment tabs = search.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				// A page fragment can exist before its view is built, so the test also waits for
				// the view.
				waitFor(() -> f.getView() != null);
				return (T) f;
			}
		}
		// Fails with the class name when no child page matches.
		throw new AssertionError("no " + type);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Picks the item of that text in the latest drop-down list. */
	static void pick(int listId, String item) {
		// Filters open as popup windows, and the shadow application records the latest one, which
		// holds the list with the given id.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Items are matched with `equals` against the text, so this expects string items.
			if (item.equals(list.getAdapter().getItem(i))) {
				// A fresh row view is built for the click, and the same index is passed as both
				// position and id.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError("no " + item);
	}

	@Test
	public void opensOnTheAskedTabAndSwitchesTabs() throws Exception {
		SearchActivity search = open(SearchType.comb);
		waitFor(() -> search.findViewById(R.id.tab_comb) != null);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) search.findViewById(R.id.viewpager);
		// The combination tab is pager page 3, and news is page 0.
		assertEquals(3, pager.getCurrentItem());
		assertTrue(search.findViewById(R.id.tab_comb).isSelected());
		search.findViewById(R.id.tab_news).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertTrue(search.findViewById(R.id.tab_news).isSelected());
		search.findViewById(R.id.tab_back).performClick();
		assertTrue(search.isFinishing());
	}

	@Test
	public void newsAreRecommendedThenFoundByCountryIndustryAndWords() throws Exception {
		SearchActivity search = open(SearchType.news);
		SearchNewsFragment news = page(search, SearchNewsFragment.class);
		ListView list = list(news.getView());
		// The industry list loads separately from the articles, so the test waits for both.
		waitFor(() -> count(list) == 3 && news.industryList != null);
		assertEquals("Central bank keeps the policy rate unchanged", text(row(list, 0), R.id.title_text));

		news.getView().findViewById(R.id.indexInfo).performClick();
		// The continent must be picked first, since the country list popup follows from it.
		pick(R.id.search_filter_continent_list, "Asia");
		pick(R.id.search_filter_country_list, "China");
		news.getView().findViewById(R.id.hangye_info).performClick();
		android.widget.GridView grid = (android.widget.GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.search_filter_pop_hangye_grid);
		// An industry's index in `industryList` is its position in the grid.
		int macro = news.industryList.indexOf("Macro economy");
		grid.performItemClick(grid.getAdapter().getView(macro, null, grid), macro, macro);
		// The filter label must show the chosen country.
		assertEquals("China", ((TextView) news.getView().findViewById(R.id.indexInfo)).getText().toString());
		news.getView().findViewById(R.id.searchBtn).performClick();
		waitFor(() -> count(list) == 1);
		assertEquals("Central bank keeps the policy rate unchanged", text(row(list, 0), R.id.title_text));

		((EditText) news.getView().findViewById(R.id.searchEdit)).setText("sales");
		news.getView().findViewById(R.id.hangye_info).performClick();
		grid = (android.widget.GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.search_filter_pop_hangye_grid);
		int consumer = news.industryList.indexOf("Consumer goods");
		grid.performItemClick(grid.getAdapter().getView(consumer, null, grid), consumer, consumer);
		news.getView().findViewById(R.id.searchBtn).performClick();
		waitFor(() -> count(list) == 1 && text(row(list, 0), R.id.title_text).startsWith("Food makers"));

		// The article's counts are the news area's, as the feed gives them.
		String comments = text(row(list, 0), R.id.comment_btn);
		// The comment count on the row must equal the one the news store holds for article 102.
		assertEquals(NewsRoutes.of(server.store()).counts("102").get("comment"), comments);
		clickRow(list, 0);
		Intent article = nextStarted(search);
		assertEquals(DetailNewsActivity_.class.getName(), article.getComponent().getClassName());
		assertEquals("102", ((NewsInfo) article.getSerializableExtra("newsInfo")).article_id);
		// The opened article must show the same comment count as the row.
		assertEquals(comments, text(start(article).findViewById(android.R.id.content), R.id.comment_btn));
	}

	@Test
	public void aNewsRowsLikeAndCommentTapsReachTheListener() throws Exception {
		SearchNewsFragment news = page(open(SearchType.news), SearchNewsFragment.class);
		ListView list = list(news.getView());
		waitFor(() -> count(list) == 3);
		List<View> taps = new ArrayList<View>();
		// The adapter listener is replaced with one that records each tapped view.
		news.adapter.setOnClick(taps::add);
		View row = row(list, 0);
		row.findViewById(R.id.like_box).performClick();
		row.findViewById(R.id.comment_btn).performClick();
		assertEquals(2, taps.size());
		// The second tap, on the comment button, carries the row's item as its tag.
		assertEquals(rows(list).getItem(0), taps.get(1).getTag());
	}

	@Test
	public void theIndustriesAreStillOfferedAfterTheNewsViewIsMadeAgain() throws Exception {
		SearchActivity search = open(SearchType.news);
		SearchNewsFragment news = page(search, SearchNewsFragment.class);
		waitFor(() -> news.industryList != null && news.countryKeyList != null);
		int industries = news.industryList.size();
		List<String> continents = news.countryKeyList;
		FragmentManager pages = news.getFragmentManager();
		// Detaching and attaching rebuilds the page's view.
		pages.beginTransaction().detach(news).commit();
		pages.executePendingTransactions();
		pages.beginTransaction().attach(news).commit();
		pages.executePendingTransactions();
		// The wait compares object identity to see that the continent list was reloaded, as a new
		// list object.
		waitFor(() -> news.countryKeyList != continents);
		// After the reload the industry count must be unchanged.
		assertEquals(industries, news.industryList.size());
	}

	@Test
	public void stocksAreRecommendedPagedFoundAddedAndOpened() throws Exception {
		// Removing 600114 from the watch list first lets the add tap below have an effect on every
		// run.
		post("optional/optional/remove", "user_id", "10001", "stock_id", "600114");
		SearchActivity search = open(SearchType.stock);
		SearchStockFragment stocks = page(search, SearchStockFragment.class);
		ListView list = list(stocks.getView());
		waitFor(() -> count(list) == 10);
		// Loading page 2 must append to the first ten rows, giving twenty.
		stocks.loadData(2, true);
		waitFor(() -> count(list) == 20);

		EditText input = (EditText) stocks.getView().findViewById(R.id.search_edit);
		// Typing alone triggers the search; no button is pressed.
		input.setText("marvex");
		waitFor(() -> count(list) == 1);
		assertEquals("Marvex Glass", text(row(list, 0), R.id.name));
		ShadowToast.reset();
		row(list, 0).findViewById(R.id.action_icon).performClick();
		// The backend watch list must gain 600114 before the toast is checked.
		waitFor(() -> MarketRoutes.of(server.store()).watchList("10001").contains("600114"));
		waitFor(() -> search.getString(R.string.append_success).equals(ShadowToast.getTextOfLatestToast()));

		clickRow(list, 0);
		Intent detail = nextStarted(search);
		assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("600114", ((StockInfo) detail.getSerializableExtra("stockinfo")).stockId);

		input.setText("");
		// Clearing the input must bring back the ten recommendations.
		waitFor(() -> count(list) == 10);
		stocks.getView().findViewById(R.id.search_btn).performClick();
		// Pressing search with an empty input must list twenty rows.
		waitFor(() -> count(list) == 20 && text(row(list, 0), R.id.name).equals("Rostam Tea"));
	}

	@Test
	public void combinationsAreSuggestedFoundAndOpened() throws Exception {
		SearchActivity search = open(SearchType.comb);
		SearchCombFragment combs = page(search, SearchCombFragment.class);
		ListView list = list(combs.getView());
		waitFor(() -> count(list) == 2);
		assertEquals("Global tech", text(row(list, 0), R.id.group_name));

		((EditText) combs.getView().findViewById(R.id.search_edit)).setText("harbour");
		combs.getView().findViewById(R.id.search_btn).performClick();
		waitFor(() -> count(list) == 1);
		assertEquals("Harbour value", text(row(list, 0), R.id.group_name));
		clickRow(list, 0);
		Intent open = nextStarted(search);
		assertEquals(CollectionComDetailActivity_.class.getName(), open.getComponent().getClassName());
		// The opened combination is 3, owned by user 10002, with the save button shown.
		assertEquals(3, open.getIntExtra("group_id", 0));
		assertEquals("10002", open.getStringExtra("user_id"));
		assertTrue(open.getBooleanExtra("showBtn", false));
	}

	@Test
	public void aListAnsweredEmptyOnceTakesPullsAgainOnceALoadHasRows() throws Exception {
		// The stand-in has no other user's combination to suggest, once.
		Map<Integer, Object> stored = ReflectionHelpers.getField(backend(), "combs");
		Map<Integer, Object> seeded = new LinkedHashMap<Integer, Object>(stored);
		SearchCombFragment combs;
		try {
			synchronized (backend()) {
				stored.clear();
			}
			combs = page(open(SearchType.comb), SearchCombFragment.class);
			View combPulls = combs.getView().findViewById(R.id.list);
			// A load that answers with no rows must disable pulling on the list.
			waitFor(() -> !combPulls.isEnabled());
		} finally {
			synchronized (backend()) {
				// Restoring in `finally` puts the seeded combinations back even if the wait above
				// fails.
				stored.putAll(seeded);
			}
		}
		ListView suggested = list(combs.getView());
		// As a pull down does.
		combs.loadData(1, false);
		waitFor(() -> count(suggested) == 2);
		assertTrue(combs.getView().findViewById(R.id.list).isEnabled());

		SearchStockFragment stocks = page(open(SearchType.stock), SearchStockFragment.class);
		View pulls = stocks.getView().findViewById(R.id.list);
		ListView list = list(stocks.getView());
		EditText input = (EditText) stocks.getView().findViewById(R.id.search_edit);
		waitFor(() -> count(list) == 10);
		// A search that finds nothing, then the recommendations or a search that finds a stock.
		for (String found : new String[] { "", "marvex" }) {
			input.setText("zzzz");
			waitFor(() -> !pulls.isEnabled());
			input.setText(found);
			waitFor(() -> count(list) > 0);
			assertTrue(found, pulls.isEnabled());
		}
	}

	@Test
	public void analystsAreSuggestedFoundByNameOrCountryAndOpened() throws Exception {
		SearchActivity search = open(SearchType.analyst);
		SearchAnalystFragment analysts = page(search, SearchAnalystFragment.class);
		ListView list = list(analysts.getView());
		// The country list loads apart from the rows, so the test waits for both.
		waitFor(() -> count(list) == 3 && analysts.countryList != null);

		EditText input = (EditText) analysts.getView().findViewById(R.id.search_edit);
		// The partial name "bo" must match exactly one analyst.
		input.setText("bo");
		waitFor(() -> count(list) == 1);
		assertEquals("Bob", text(row(list, 0), R.id.nickname));
		input.setText("");
		waitFor(() -> count(list) == 3);

		analysts.getView().findViewById(R.id.country_info).performClick();
		// The country is picked from the popup, and the search button then applies it.
		pick(R.id.country_list, "United States");
		analysts.getView().findViewById(R.id.search_btn).performClick();
		waitFor(() -> count(list) == 1 && "Alice".equals(text(row(list, 0), R.id.nickname)));
		clickRow(list, 0);
		Intent page = nextStarted(search);
		assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
		// The personal page receives the analyst's user id under `third_uid`.
		assertEquals("10001", page.getStringExtra("third_uid"));
	}
}
