package net.torletor.optional.widget.expandablelistview;

import android.view.View;

/**
 * Told when the user pulls the list down past its start (refresh) or up past its end (next page).
 */
public interface PullToRefreshListener<V extends View> {

	void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

	void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
