/*
 * Lists economic indicators for a country. Each row shows a title, the latest and previous values,
 * the date of the latest value and the frequency. Rows are inflated once, with their views cached
 * in a holder tag, then recolored and refilled for each position. setList swaps the data but does
 * not notify the view.
 */
package net.torletor.countrydata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.torletor.R;
import net.torletor.countrydata.model.CountryIndexInfo;

public class StateDetailDataAdapter extends BaseAdapter {

	private Context context = null;
	private List<CountryIndexInfo> list = null;

	public StateDetailDataAdapter(Context context, List<CountryIndexInfo> data) {
		this.context = context;
		this.list = data;
	}

	/**
	 * Maps the five English frequency names to localized strings and returns any other value
	 * unchanged; a null freq throws, because equals is called on it.
	 */
	public String getCNFrequency(String freq, Context context) {
		String result = freq;
		if (freq.equals("Monthly")) {
			result = context.getString(R.string.data_freq_month);
		} else if (freq.equals("Quarterly")) {
			result = context.getString(R.string.data_freq_quarter);
		} else if (freq.equals("Yearly")) {
			result = context.getString(R.string.data_freq_year);
		} else if (freq.equals("Daily")) {
			result = context.getString(R.string.data_freq_day);
		} else if (freq.equals("Weekly")) {
			result = context.getString(R.string.data_freq_week);
		}

		return result;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public CountryIndexInfo getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StateDetailHolder holder;

		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.item_country_state_detail_data, null);
			holder = new StateDetailHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (StateDetailHolder) convertView.getTag();
		}
		// Alternates the background, one color for even positions and another for odd ones. It is
		// set every time because recycled rows keep their old color.
		if (position % 2 == 0) {
			holder.row.setBackgroundColor(context.getResources().getColor(R.color.tabTitleText));
		} else {
			holder.row.setBackgroundColor(context.getResources().getColor(R.color.background));
		}
		CountryIndexInfo info = getItem(position);

		holder.title.setText(info.Title);
		// Null and empty values both show as blank text.
		holder.latestValue.setText(info.LatestValue != null && !info.LatestValue.equals("") ? String
				.valueOf(info.LatestValue) : "");
		holder.previousValue.setText(info.PreviousValue != null && !info.PreviousValue.equals("") ? String
				.valueOf(info.PreviousValue) : "");
		// Keeps characters 5-6 and 8-9 of the date, so a yyyy-MM-dd value shows as MM/dd; a
		// non-empty string shorter than ten characters throws.
		holder.latestDate.setText(info.LatestValueDate != null && !info.LatestValueDate.equals("") ? (info.LatestValueDate
				.substring(5, 7)
				+ "/" + info.LatestValueDate.substring(8, 10)) : "");
		holder.frequency.setText(getCNFrequency(info.Frequency, context));

		return convertView;
	}

	public void setList(List<CountryIndexInfo> list) {
		this.list = list;
	}

}
