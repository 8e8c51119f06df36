/*
 * Supplies an ExpandableListView as the pullable view and decides when a pull may begin. A pull at
 * the start is allowed only when the first row is fully shown at the top, and a pull at the end
 * only when the last row is fully shown at the bottom.
 */
package net.torletor.optional.widget.expandablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that can be pulled down to refresh and up to load the next page.
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context) {
		super(context, null);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context) {
		return new ExpandableListView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ExpandableListView list = getRefreshableView();
		View first = list.getChildAt(0);
		// No child yet, as with an empty list or before layout, counts as ready. Otherwise row 0
		// must be first and its top must not sit above the top padding.
		return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ExpandableListView list = getRefreshableView();
		// With no children the index is -1, getChildAt returns null, and that counts as ready.
		View last = list.getChildAt(list.getChildCount() - 1);
		return last == null || (list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom());
	}
}
