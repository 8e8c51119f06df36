/*
 * A scroll listener that is also told when the list's header or footer moves.
 */
package net.torletor.base.widget;

import android.view.View;
import android.widget.AbsListView;

public abstract interface PageListViewScrollCallback extends AbsListView.OnScrollListener {
	public abstract void onListViewScrolled(View view);
}
