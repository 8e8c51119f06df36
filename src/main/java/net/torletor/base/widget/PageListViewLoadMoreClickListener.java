/*
 * Footer click handler that starts loading more on the list, as a pull-up past the threshold does.
 */
package net.torletor.base.widget;

import android.view.View;

class PageListViewLoadMoreClickListener implements View.OnClickListener {
	final PageListView listView;

	PageListViewLoadMoreClickListener(PageListView pageListView) {
		listView = pageListView;
	}

	public void onClick(View view) {
		listView.startLoadMore();
	}
}
