package net.torletor.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one collected-news row: two texts and the menu icon.
 */
class CollectionItemHolder {
	TextView titleText;
	TextView subtitleText;
	ImageView icon;
}
