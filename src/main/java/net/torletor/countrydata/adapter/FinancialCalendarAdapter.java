/*
 * Shows economic calendar entries as rows with a country flag, the country name, the event, an
 * importance badge, a time, and the previous, forecast and actual values. getView finds the flag
 * drawable from the country name and picks one of four badges from Importance. It colours the
 * actual value by comparing it with the previous one after abstractNumFromString strips them to
 * numbers. setList swaps in a new list but does not refresh the view.
 */
package net.torletor.countrydata.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.torletor.countrydata.model.CalendarInfo;

public class FinancialCalendarAdapter extends BaseAdapter {

	private Context context = null;
	private List<CalendarInfo> list = null;

	public FinancialCalendarAdapter(Context context,List<CalendarInfo> list)
	{
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public CalendarInfo getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PostHolder holder;
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(2130903219, null);
			holder = new PostHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (PostHolder)convertView.getTag();
		}
		
		CalendarInfo item = getItem(position);
		
		// Example: Country "United States" becomes the drawable name icon_united_states;
		// Locale.ROOT keeps the lowercasing the same whatever the device locale.
		holder.flag.setImageResource(getResource(context,"icon_"+item.Country.toLowerCase(java.util.Locale.ROOT).replace(" ", "_")));
		
		holder.name.setText(item.CNCountryName);
		holder.code.setText(item.Event);
		
		// Importance below 1 hides the badge but keeps its space (INVISIBLE, not GONE); 1, 2, 3
		// and anything above 3 each get their own drawable.
		if(item.Importance < 1)
		{
			holder.badge.setVisibility(View.INVISIBLE);
		}else if(item.Importance == 1)
		{
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(2130837949);
		}else if(item.Importance == 2)
		{
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(2130838036);
		}else if(item.Importance == 3)
		{
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(2130838021);
		}else if(item.Importance > 3)
		{
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(2130837853);
		}

			// Takes the five characters that end three before the end, so a value ending in
			// 08:30:00 shows 08:30; a non-empty LastUpdate must have at least 8 characters.
			holder.value1.setText(item.LastUpdate != null && !item.LastUpdate.equals("") ?
					item.LastUpdate.substring(item.LastUpdate.length()-8, item.LastUpdate.length()-3) : "");

			// isHasValue stays true only when both Previous and Actual are present; Forecast does
			// not affect it.
			boolean isHasValue = true;
			if (item.Previous == null || item.Previous.equals(""))
			{
				isHasValue = false;
				holder.value2.setText(String.format(context.getString(2131361847), "..."));
			}
			else
			{
				holder.value2.setText(String.format(context.getString(2131361847), item.Previous));
			}

			if (item.Forecast == null || item.Forecast.equals(""))
			{
				holder.value3.setText(String.format(context.getString(2131361848), "..."));
			}
			else
			{
				holder.value3.setText(String.format(context.getString(2131361848), item.Forecast));
			}

			if (item.Actual == null || item.Actual.equals(""))
			{
				isHasValue = false;
				holder.value4.setText(String.format(context.getString(2131361849), "..."));
			}
			else
			{
				holder.value4.setText(String.format(context.getString(2131361849), item.Actual));
			}

			// Example: Actual "3.5%" and Previous "3.2%" parse to 3.5 and 3.2, so the first colour
			// is used; an equal or lower actual gets the second colour, and so does any parse
			// failure caught below.
			try {
				if (isHasValue)
				{
					Float actual = abstractNumFromString(item.Actual);

					if (actual > abstractNumFromString(item.Previous))
						holder.value4.setTextColor(Color.parseColor("#D0412C"));
					else
						holder.value4.setTextColor(Color.parseColor("#17B03E"));
				}
				else {
					holder.value4.setTextColor(Color.parseColor("#17B03E"));
				}
			} catch (Exception ex) {
				holder.value4.setTextColor(Color.parseColor("#17B03E"));
			}

		return convertView;
	}

	public void setList(List<CalendarInfo> list) {
		this.list = list;
	}

	/**
	 * Resolves a drawable by name in the app's own package; getIdentifier returns 0 when no such
	 * resource exists.
	 */
	public static int getResource(Context context, String imageName) {
		return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
	}

	// keeps only digits, '-' and '.' and parses the result
	public static float abstractNumFromString(String str)
	{
		String res= "";
		// Example: "+1,234.5K" keeps "1234.5" and returns 1234.5; '+' and ',' are dropped while
		// '-' survives. If nothing parseable remains, Float.valueOf throws NumberFormatException,
		// which getView catches.
		for(int i = 0; i < str.length();i++){
			if("-0123456789.".indexOf(str.charAt(i) + "") != -1){
				res +=  str.charAt(i);
			}
		}
		return Float.valueOf(res);
	}
}
