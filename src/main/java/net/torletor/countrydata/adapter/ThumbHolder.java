/*
 * Plain field bag for a thumbnail row with one image and three labels.
 */
package net.torletor.countrydata.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ThumbHolder {
	ImageView thumb;

	TextView label;
	TextView value;
	TextView extra;
}
