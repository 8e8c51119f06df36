/*
 * Keeps the image, title, source and time views of one news row for StockNewsAdapter.
 */
package net.torletor.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.base.adapter.ViewHolder;

class StockNewsItemHolder implements ViewHolder {
	ImageView imageView;
	TextView titleView;
	TextView sourceView;
	TextView timeView;
}
