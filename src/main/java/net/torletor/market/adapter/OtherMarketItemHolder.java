/*
 * Holds the name, price, change, rate and volume views of one market list row, along with the
 * adapter that owns it.
 */
package net.torletor.market.adapter;

import android.widget.TextView;

class OtherMarketItemHolder {
	final OtherMarketAdapter adapter;
	TextView nameView;
	TextView priceView;
	TextView changeView;
	TextView rateView;
	TextView volumeView;
	OtherMarketItemHolder(OtherMarketAdapter adapter) {
		this.adapter = adapter;
	}
}
