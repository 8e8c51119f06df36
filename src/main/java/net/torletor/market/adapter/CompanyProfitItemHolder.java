/*
 * Holds the name and value views and the row layout of one company profit list row, along with the
 * adapter that owns it.
 */
package net.torletor.market.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CompanyProfitItemHolder {
	final CompanyProfitItemAdapter adapter;
	TextView nameView;
	TextView valueView;
	RelativeLayout layout;
	CompanyProfitItemHolder(CompanyProfitItemAdapter adapter) {
		this.adapter = adapter;
	}
}
