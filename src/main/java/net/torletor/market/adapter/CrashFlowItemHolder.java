/*
 * Holds the name and value views and the row layout of one cash flow list row, along with the
 * adapter that owns it.
 */
package net.torletor.market.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CrashFlowItemHolder {
	final CrashFlowItemAdapter adapter;
	TextView nameView;
	TextView valueView;
	RelativeLayout layout;
	CrashFlowItemHolder(CrashFlowItemAdapter adapter) {
		this.adapter = adapter;
	}
}
