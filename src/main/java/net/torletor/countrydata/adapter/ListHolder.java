/*
 * Plain field bag for a list row: two images and four text views.
 */
package net.torletor.countrydata.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ListHolder {
	ImageView icon;
	ImageView badge;
	TextView title;
	TextView subtitle;
	TextView extra;
	TextView value;
}
