package net.torletor.mine.adapter;

import android.widget.TextView;

/**
 * The three texts of one combination row.
 */
class ThreeTextHolder {
	TextView titleText;
	TextView subtitleText;
	TextView countText;
}
