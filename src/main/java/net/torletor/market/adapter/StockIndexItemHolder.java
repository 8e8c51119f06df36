/*
 * A field holder with no logic of its own; its fields are package-private so StockIndexAdapter can
 * assign and read them directly.
 */
package net.torletor.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.base.adapter.TypeViewHolder;
import net.torletor.base.view.FollowHRZScrollView;

/**
 * Row views of StockIndexAdapter, bound in its initViewHolder.
 */
final class StockIndexItemHolder implements TypeViewHolder {
	FollowHRZScrollView scrollView;
	ImageView iconView;
	TextView countryView;
	TextView nameView;
	TextView codeView;
	TextView priceView;
	TextView changeView;
	TextView volumeView;
	TextView preCloseView;
	TextView openView;
	TextView highView;
	TextView lowView;
}
