/*
 * Currency summary for a country: latest, average, highest and lowest values over DateRange, a
 * description and the dated history points.
 */
package net.torletor.countrydata.model;

import java.util.List;

import net.torletor.base.model.BaseBean;

public class CurrencyInfo extends BaseBean {
	private static final long serialVersionUID = 1312564618880744210L;

	public String Country;
	public String CNCountryName;
	public float LatestValue;
	public float AverageValue;
	public float HighestValue;
	public float LowestValue;
	public String DateRange;
	public String Description;
	public List<CurrencyHistoryInfo> history;
}
