/*
 * Plain field bag for a row with one icon and two lines of text.
 */
package net.torletor.countrydata.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
}
