/*
 * Caller callbacks for when a pull-down refresh or a load-more starts.
 */
package net.torletor.base.widget;

public abstract interface PageListViewListener {
	public abstract void onRefresh();

	public abstract void onLoadMore();
}
