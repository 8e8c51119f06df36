/*
 * Holds one country's forecast row as strings and formats part of it for display.
 */
package net.torletor.countrydata.model;

import android.content.Context;

import net.torletor.base.model.BaseBean;

public class CountryForecastInfo extends BaseBean {

	private static final long serialVersionUID = 927257674788575155L;

	public String Country;
	public String CNCountryName;
	public String Title;
	public String LatestValue;
	public String LatestValueDate;
	public String q1;
	public String q2;
	public String q3;
	public String q4;
	public String NextForecastValue;
	public String YearEnd;
	public String YearEnd2;
	public String YearEnd3;

	/**
	 * The resource template must take six arguments in this order: LatestValue, q1, q2, q3, q4,
	 * NextForecastValue. The YearEnd fields are not included.
	 */
	public String getCountryForecastValuesString(Context context) {
		return String.format(
				context.getString(0x7f0a02c8), LatestValue,
				q1, q2, q3, q4, NextForecastValue);
	}
}
