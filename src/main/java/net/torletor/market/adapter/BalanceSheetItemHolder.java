/*
 * Holds the name and value views and the row layout of one balance sheet list row, along with the
 * adapter that owns it.
 */
package net.torletor.market.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class BalanceSheetItemHolder {
	final BalanceSheetItemAdapter adapter;
	TextView nameView;
	TextView valueView;
	RelativeLayout layout;
	BalanceSheetItemHolder(BalanceSheetItemAdapter adapter) {
		this.adapter = adapter;
	}
}
