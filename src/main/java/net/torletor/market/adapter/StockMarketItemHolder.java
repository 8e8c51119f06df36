/*
 * Holds the views of one stock list row, along with the owning adapter and the row's
 * FollowHRZScrollView. The header part has icon, name, code and volume. The content part has
 * price, change, range, turnover, PE and PB.
 */
package net.torletor.market.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.base.view.FollowHRZScrollView;

class StockMarketItemHolder {
	final StockMarketAdapter adapter;
	LinearLayout headerLayout;
	ImageView iconView;
	TextView nameView;
	TextView codeView;
	TextView volumeView;
	LinearLayout contentLayout;
	TextView priceView;
	TextView changeView;
	TextView rangeView;
	TextView turnoverView;
	TextView peView;
	TextView pbView;
	FollowHRZScrollView scrollView;

	StockMarketItemHolder(StockMarketAdapter adapter) {
		this.adapter = adapter;
	}
}
