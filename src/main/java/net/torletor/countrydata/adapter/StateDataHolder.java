/*
 * Caches the six views of a country data row, looked up by id once for each inflated row.
 */
package net.torletor.countrydata.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.R;

final class StateDataHolder {
	ImageView flag;
	TextView nameText;
	TextView gdpText;
	TextView growthText;
	TextView areaText;
	TextView populationText;

	public StateDataHolder(View view) {
		flag = (ImageView) view.findViewById(R.id.m_image);
		// The name is bound to R.id.subtitle and the area to R.id.value, so the row layout must
		// use these ids.
		nameText = (TextView) view.findViewById(R.id.subtitle);
		gdpText = (TextView) view.findViewById(R.id.gdp);
		growthText = (TextView) view.findViewById(R.id.gdp_growth);
		areaText = (TextView) view.findViewById(R.id.value);
		populationText = (TextView) view.findViewById(R.id.population);
	}
}
