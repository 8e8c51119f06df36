/*
 * Callback for a tab click, given the tab view and its position.
 */
package net.torletor.base.view;

import android.view.View;

/**
 * Function - 点击监听
 */
public interface OnTabItemClickListener {

    void onTabItemClick(View view, int position);
}
