package net.torletor.countrydata.component.mpchart.charts;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.torletor.R;
import net.torletor.countrydata.component.mpchart.data.Entry;

/**
 * The bubble a LineChart shows over a touched point. The charts plot each value minus the lowest
 * one, so the bubble adds the lowest value back and shows the real figure.
 */
public class CurrencyMarkerView extends RelativeLayout {
	private final TextView valueView;
	private final DecimalFormat format = new DecimalFormat("0.00");
	private float lowest;

	public CurrencyMarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
		valueView = (TextView) findViewById(R.id.marker_value);
	}

	public void setLowest(float lowest) {
		this.lowest = lowest;
	}

	/**
	 * Shows the figure of the given point.
	 */
	public void refreshContent(Entry entry) {
		valueView.setText(format.format(entry.getVal() + lowest));
	}
}
