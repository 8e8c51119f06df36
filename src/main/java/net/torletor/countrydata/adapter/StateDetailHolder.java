/*
 * Caches a detail row's container and five text views by id, once per inflated row. The container
 * is kept so the adapter can recolor its background.
 */
package net.torletor.countrydata.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.R;

final class StateDetailHolder {
	LinearLayout row;
	TextView title;

	TextView latestValue;
	TextView previousValue;
	TextView latestDate;
	TextView frequency;

	public StateDetailHolder(View view) {
		// The view with id row must be a LinearLayout, or this cast fails when the holder is
		// built.
		row = (LinearLayout) view.findViewById(R.id.row);
		title = (TextView) view.findViewById(R.id.name);

		latestValue = (TextView) view.findViewById(R.id.latest_value);
		previousValue = (TextView) view.findViewById(R.id.previous_value);
		latestDate = (TextView) view.findViewById(R.id.latest_date);
		frequency = (TextView) view.findViewById(R.id.frequency);
	}

}
