/*
 * Plain field bag caching one praise row's avatar and three text views.
 */
package net.torletor.countrydata.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PraisePostHolder {
	ImageView avatar;
	TextView nameText;
	TextView fieldText;
	TextView dateText;
}
