/*
 * Looks up, by id, the flag, code, name, badge and four value views of an inflated post row. This
 * is done once, in the constructor.
 */
package net.torletor.countrydata.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.R;

final class PostHolder {
	ImageView flag;
	TextView code;
	TextView name;
	ImageView badge;

	TextView value1;
	TextView value2;
	TextView value3;
	TextView value4;

	public PostHolder(View view) {
		flag = (ImageView) view.findViewById(R.id.m_image);
		// The code view is found under R.id.name and the name view under R.id.subtitle, so the row
		// layout must use those ids.
		code = (TextView) view.findViewById(R.id.name);
		name = (TextView) view.findViewById(R.id.subtitle);
		badge = (ImageView) view.findViewById(R.id.badge);

		value1 = (TextView) view.findViewById(R.id.value1);
		value2 = (TextView) view.findViewById(R.id.value2);
		value3 = (TextView) view.findViewById(R.id.value3);
		value4 = (TextView) view.findViewById(R.id.value4);
	}
}
