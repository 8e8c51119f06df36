/*
 * Callback for a tab click, given the clicked index and the currently selected tab.
 */
package net.torletor.base.widget;

import android.view.View;

public interface OnTabItemClickListener {

    public void onTabItemClicked(int index, int selectedTabIndex, View v);
}
