/*
 * Checks the paging of AbstractListFragment through a minimal subclass that records each loadData
 * call as its page number, plus " more" for an append. Real touch drags on the pull-to-refresh
 * list trigger a refresh and a load of the next page.
 */
package net.torletor.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbstractListFragmentTest extends AppTestSupport {

	/**
	 * Public and static so the fragment manager can create it.
	 */
	public static class PagedList extends AbstractListFragment {
		final List<String> loads = new ArrayList<String>();

		@Override
		protected int getTitleListLayoutId() {
			return 0;
		}

		@Override
		protected void initView(View view) {
		}

		@Override
		protected void loadData(int page, boolean more) {
			// Records "1" for a reload of page 1 and "3 more" for an append of page 3.
			loads.add(page + (more ? " more" : ""));
		}

		@Override
		protected void setAdapter(ListView listView) {
			listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		}
	}

	/** A finger pressed at fromY, moved to toY and lifted. */
	static void drag(View view, float fromY, float toY) {
		long start = SystemClock.uptimeMillis();
		// A drag from 20 to 420 sends y 20, 220, 420 and 420: down, two moves, then up where the
		// last move ended.
		float[] ys = { fromY, (fromY + toY) / 2, toY, toY };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			MotionEvent event = MotionEvent.obtain(start, start + 10 * i, actions[i], 20, ys[i], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	@Test
	public void loadsPageOneThenRefreshesOnAPullDownAndAppendsOnAPullUp() {
		PagedList list = RequestCallbacksTest.show(new PagedList());
		// Idling runs the first load, which asks for page 1.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[1]", list.loads.toString());

		// A 400 px pull down from the top refreshes, reloading page 1 without appending.
		drag(list.mPullToRefreshListView, 20, 420);
		assertEquals("[1, 1]", list.loads.toString());
		// Ends the refresh so the list accepts the next pull.
		list.mPullToRefreshListView.onRefreshComplete();

		// Setting pageIndex makes the append's page number visible: the pull up asks for page 3
		// with more set.
		list.pageIndex = 3;
		drag(list.mPullToRefreshListView, 420, 20);
		assertEquals("[1, 1, 3 more]", list.loads.toString());
	}
}
