/*
 * Shows CountryForecastInfo rows with a title, the latest value, four quarterly values and a
 * year-end value, and lets one row at a time expand into a detail panel. selected_pos holds the
 * expanded position. Tapping a row expands it or collapses it, and notifyDataSetChanged then makes
 * getView rebind the visible rows. The panel is shown only on the matching position and is filled
 * by showSecondView.
 */
package net.torletor.countrydata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.torletor.countrydata.model.CountryForecastInfo;

public class CountryForecastListAdpater extends BaseAdapter implements View.OnClickListener{
	
	private List<CountryForecastInfo> list = null;
	private Context content;
	private LayoutInflater inflater;
	/**
	 * -1 means no row is expanded; it can never equal a real position, which starts at 0.
	 */
	private int selected_pos = -1;
	
	public CountryForecastListAdpater(List<CountryForecastInfo> list,Context content)
	{
		this.list = list;
		this.content = content;
		inflater = LayoutInflater.from(content);
	}
	
	@Override
	public int getCount() {
		return (list != null && !list.isEmpty()) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		DetailHolder holder;
		if(convertView == null)
		{
			holder = new DetailHolder();
			// Inflating against the parent with attachToRoot false applies the row's XML layout
			// params without adding the view, which the list does itself.
			convertView = inflater.inflate(2130903220,parent, false);
			holder.name = (TextView)convertView.findViewById(2131231304);
			holder.code = (TextView)convertView.findViewById(2131231305);
			holder.gdp = (TextView)convertView.findViewById(2131231306);
			holder.growth = (TextView)convertView.findViewById(2131231307);
			holder.area = (TextView)convertView.findViewById(2131231308);
			holder.population = (TextView)convertView.findViewById(2131231309);
			holder.extra = (TextView)convertView.findViewById(2131231310);
			holder.container = convertView.findViewById(2131231311);
			convertView.setTag(holder);
		}else{
			holder = (DetailHolder)convertView.getTag();
		}
		
		CountryForecastInfo item = list.get(position);
		if(item != null)
		{
			holder.name.setText(item.Title);
			holder.code.setText(item.LatestValue);
			
			holder.gdp.setText(item.q1);
			holder.growth.setText(item.q2);
			holder.area.setText(item.q3);
			holder.population.setText(item.q4);
			holder.extra.setText(item.YearEnd);
			
			// only the selected row shows its expanded details
			if(selected_pos == position)
			{
				holder.container.setVisibility(View.VISIBLE);
				showSecondView(holder.container,item);
			}else{
				// Recycled rows must be collapsed explicitly, otherwise a view reused from the
				// expanded row would keep its panel visible.
				holder.container.setVisibility(View.GONE);
			}
		}
		// The position goes under a keyed tag because the plain tag already holds the
		// DetailHolder.
		convertView.setTag(2131230738, position);
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		
		// Example: with row 2 expanded, tapping row 2 resets selected_pos to -1 and collapses it,
		// while tapping row 5 moves the expansion to row 5 and collapses row 2.
		Integer position = (Integer)v.getTag(2131230738);
		if(position != null)
		{
			// The Integer is unboxed here, so positions are compared by value.
			if(selected_pos == position)
			{
				selected_pos = -1;
			}else{
				selected_pos = position;
			}
			notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Looks up the panel's views on every call instead of caching them, then fills in the title,
	 * the latest value, the next forecast, four quarters and three year-end values.
	 */
	private void showSecondView(View convertView,CountryForecastInfo item)
	{
		//title
		TextView name = (TextView)convertView.findViewById(2131231724);
		TextView value = (TextView)convertView.findViewById(2131231725);
		TextView pre = (TextView)convertView.findViewById(2131231726);
		
		TextView q1 = (TextView)convertView.findViewById(2131231727);
		TextView q2 = (TextView)convertView.findViewById(2131231728);
		TextView q3 = (TextView)convertView.findViewById(2131231729);
		TextView q4 = (TextView)convertView.findViewById(2131231730);
		
		TextView y1 = (TextView)convertView.findViewById(2131231731);
		TextView y2 = (TextView)convertView.findViewById(2131231732);
		TextView y3 = (TextView)convertView.findViewById(2131231733);
		
		name.setText(item.Title);
		value.setText(item.LatestValue);
		pre.setText( item.NextForecastValue);
		
		q1.setText(item.q1);
		q2.setText(item.q2);
		q3.setText( item.q3);
		q4.setText(item.q4);
		
		y1.setText(item.YearEnd);
		y2.setText(item.YearEnd2);
		y3.setText( item.YearEnd3);
		
	}

}
