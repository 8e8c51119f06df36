/*
 * Checks the telecaster list: both telecasters load, the all_loaded toast appears, the first row
 * shows Bob and Stocks, and tapping that row opens his personal page with his id as third_uid.
 */
package net.torletor.news.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.widget.PageListView;
import net.torletor.news.NewsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TelecasterActivityTest extends NewsTestSupport {

	@Test
	public void theTelecastersAreListedAndOneOpensHisPage() {
		TelecasterActivity_ screen = start(TelecasterActivity_.class);
		PageListView list = (PageListView) screen.findViewById(R.id.telecaster_list_view);
		// The list fills after the screen starts, so the test waits for both rows.
		waitFor(() -> count(list) == 2);
		assertEquals(screen.getString(R.string.all_loaded), ShadowToast.getTextOfLatestToast());
		assertEquals("Bob", ((TextView) row(list, 0).findViewById(R.id.announcer_item_nickname)).getText().toString());
		assertEquals("Stocks", ((TextView) row(list, 0).findViewById(R.id.announcer_item_field)).getText().toString());

		clickRow(list, 0);
		Intent page = nextStarted(screen);
		// The page class is compared by name.
		assertEquals("net.torletor.friendcircle.activity.latest.PersonalPageActivity", page.getComponent().getClassName());
		assertEquals("10002", page.getStringExtra("third_uid"));
	}
}
