/*
 * Reads the list's header content height after the first global layout, stores it in headerHeight,
 * and asks the list's tree observer to drop this listener so the reading is taken once.
 */
package net.torletor.base.widget;

import android.view.ViewTreeObserver;

class PageListViewLayoutListener
		implements ViewTreeObserver.OnGlobalLayoutListener {
	final PageListView listView;

	PageListViewLayoutListener(PageListView listView) {
		this.listView = listView;
	}

	public void onGlobalLayout() {
		this.listView.headerHeight = this.listView.headerContent.getHeight();
		this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
