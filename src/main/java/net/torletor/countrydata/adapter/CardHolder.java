/*
 * Plain field bag for a card row's image and three text views.
 */
package net.torletor.countrydata.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CardHolder {
	ImageView image;
	TextView title;
	TextView date;
	TextView count;
}
