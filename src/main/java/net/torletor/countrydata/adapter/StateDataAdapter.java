/*
 * Shows a list of countries, one row each with flag, name, GDP, growth, area and population. Rows
 * are inflated once, their views are cached in a holder tag, and each row is refilled for its
 * position. setList swaps the backing list but does not notify the view.
 */
package net.torletor.countrydata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

import net.torletor.R;
import net.torletor.countrydata.model.CountryInfo;

public class StateDataAdapter extends BaseAdapter {

	private Context context = null;
	private List<CountryInfo> list = null;

	/**
	 * Always two decimals, e.g. 1234.5 shows as 1234.50.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");

	public StateDataAdapter(Context context, List<CountryInfo> data) {
		this.context = context;
		this.list = data;
	}

	public static int getResource(final Context context, final String name) {
		// Looks up a drawable id by name in the app's own package; the lookup returns 0 when no
		// such drawable exists.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public CountryInfo getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StateDataHolder holder;

		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_country_state_data_item, null);
			holder = new StateDataHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (StateDataHolder) convertView.getTag();
		}

		CountryInfo info = getItem(position);

		// Builds the flag drawable name from the English country name, e.g. "United States" gives
		// icon_united_states.
		holder.flag.setImageResource(getResource(context, "icon_" + info.Country.toLowerCase(java.util.Locale.ROOT).replace(" ", "_")));
		// Uses the localized name, or the English name when the localized one is null.
		holder.nameText.setText(info.CNCountryName != null ? info.CNCountryName : info.Country);
		holder.gdpText.setText(decimalFormat.format(info.GDP));
		holder.growthText.setText(String.valueOf(info.GDP_Growth));
		holder.areaText.setText(decimalFormat.format(info.Area));
		holder.populationText.setText(String.valueOf(info.Population));

		return convertView;
	}

	public void setList(List<CountryInfo> list) {
		this.list = list;
	}

}
