/*
 * Plain field bag for a detail row: a container, an extra label and five data text views.
 */
package net.torletor.countrydata.adapter;

import android.view.View;
import android.widget.TextView;

class DetailHolder {
	TextView extra;
	View container;

	TextView code;
	TextView name;
	TextView gdp;
	TextView growth;
	TextView area;
	TextView population;
}
