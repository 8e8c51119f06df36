/*
 * Callback for a click on a view inside a list row, with that row's position.
 */
package net.torletor.mine.listener;

import android.view.View;

public interface ListItemInnerViewClickListener {
	public void onListItemInnerViewClicked(View view, int position);
}
