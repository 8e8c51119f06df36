/*
 * Tests the collection screen, whose three pages hold collected news, posts and combinations, and
 * the separate list of the user's own combinations. openCollection saves Alice's combination 3
 * again on the backend, opens the collection from the me tab and waits until all three pages have
 * rows. tab and page reach each page view and its list through the field helper. Removing rows
 * changes the shared backend data, so the removal test saves the combination again before it ends.
 */
package net.torletor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.http.HttpUtils;
import net.torletor.mine.activity.MyCombActivity_;
import net.torletor.mine.activity.collection.MyCollectionActivity_;
import net.torletor.mine.activity.collection.MyCollectionDetailActivity_;
import net.torletor.mine.model.MyCollectionInfo;
import net.torletor.optional.activity.CollectionComDetailActivity_;
import net.torletor.optional.activity.MyCombListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest extends MineTestSupport {

	/** The page of the collection: 0 news, 1 posts, 2 combinations. */
	static View tab(MyCollectionActivity_ collection, int index) throws Exception {
		// The activity's views field holds the pages in tab order.
		List<View> pages = field(collection, "views");
		return pages.get(index);
	}

	static ListView page(MyCollectionActivity_ collection, int index) throws Exception {
		return field(tab(collection, index), "pageListView");
	}

	/** Alice's saved combination of the seed, saved again if a test removed it. */
	static void saveComb() {
		// A direct post to the service adds group 3 to Alice's saved combinations, so each
		// collection test finds at least one.
		HttpUtils.instance().executePost("http://service.app.example/service/index.php/optional/optional_group/add", params("user_id", ALICE, "group_id", "3"));
	}

	static MyCollectionActivity_ openCollection() throws Exception {
		saveComb();
		logIn(ALICE);
		MainActivity main = startMain();
		clickMenu(openMeTab(main), R.string.mine_menu_collection);
		MyCollectionActivity_ collection = follow(main);
		waitFor(() -> {
			try {
				return count(page(collection, 0)) > 0 && count(page(collection, 1)) > 0 && count(page(collection, 2)) > 0;
			} catch (Exception e) {
				// The wait condition cannot throw checked exceptions, so failures reading the
				// fields are rethrown unchecked.
				throw new AssertionError(e);
			}
		});
		return collection;
	}

	@Test
	public void aCollectedNewsOpensItsPageAndACombinationItsDetail() throws Exception {
		MyCollectionActivity_ collection = openCollection();
		ListView news = page(collection, 0);
		MyCollectionInfo first = (MyCollectionInfo) rows(news).getItem(0);
		clickRow(news, 0);
		MyCollectionDetailActivity_ detail = follow(collection);
		WebView page = (WebView) detail.findViewById(R.id.content_view);
		// The detail page loads the news item's own url, which points at the test server.
		assertEquals(first.read_news_url, shadowOf(page).getLastLoadedUrl());
		assertTrue(first.read_news_url, first.read_news_url.startsWith(server.url() + "/"));

		clickRow(page(collection, 2), 0);
		Intent comb = nextStarted(collection);
		assertEquals(CollectionComDetailActivity_.class.getName(), comb.getComponent().getClassName());
		// A combination row starts the combination detail for group 3.
		assertEquals(3, comb.getIntExtra("group_id", 0));
	}

	@Test
	public void removingAnItemUpdatesOnlyItsOwnList() throws Exception {
		MyCollectionActivity_ collection = openCollection();
		ListView news = page(collection, 0), combs = page(collection, 2);
		int newsCount = count(news), combCount = count(combs);

		// The row's icon opens the page's popup menu, reached through its menuWindow field.
		row(combs, 0).findViewById(R.id.collection_comb_icon).performClick();
		PopupWindow menu = field(tab(collection, 2), "menuWindow");
		menu.getContentView().findViewById(R.id.remove_collection_bar).performClick();
		// Removing a combination shrinks only the combination list; news keeps its count.
		waitFor(() -> count(combs) == combCount - 1);
		assertEquals(newsCount, count(news));

		// The id of the second news item is kept to check that it no longer appears after
		// deleting.
		String removed = ((MyCollectionInfo) rows(news).getItem(1)).article_id;
		row(news, 1).findViewById(R.id.collection_comb_icon).performClick();
		menu = field(tab(collection, 0), "menuWindow");
		menu.getContentView().findViewById(R.id.delete_collection).performClick();
		waitFor(() -> count(news) == newsCount - 1);
		assertEquals(combCount - 1, count(combs));
		// Restores the removed combination on the backend for the tests that follow.
		saveComb();
		for (int i = 0; i < count(news); i++) {
			assertEquals(false, removed.equals(((MyCollectionInfo) rows(news).getItem(i)).article_id));
		}
	}

	@Test
	public void aCollectedPostsMenuOpensFromItsRow() throws Exception {
		MyCollectionActivity_ collection = openCollection();
		row(page(collection, 1), 0).findViewById(R.id.collection_comb_icon).performClick();
		PopupWindow menu = field(tab(collection, 1), "menuWindow");
		assertTrue(menu != null && menu.isShowing());
	}

	@Test
	public void myCombinationsAreListedAndOneOpens() throws Exception {
		logIn(ALICE);
		MainActivity main = startMain();
		clickMenu(openMeTab(main), R.string.mine_menu_comb);
		MyCombActivity_ combs = follow(main);
		// The rows live in the list inside the pull-to-refresh wrapper.
		ListView list = ((PullToRefreshListView) combs.findViewById(R.id.page_list)).getRefreshableView();
		waitFor(() -> count(list) > 0);
		// Row 0 shows the seeded combination's name, and tapping it opens the combination list
		// screen.
		assertEquals(true, visibleTexts(row(list, 0)).contains("Steady industry"));
		clickRow(list, 0);
		Intent open = nextStarted(combs);
		assertEquals(MyCombListActivity.class.getName(), open.getComponent().getClassName());
	}
}
