/*
 * Header of an index series with its summary values kept as strings; CountryIndexData pairs it
 * with the dated points.
 */
package net.torletor.countrydata.model;

import net.torletor.base.model.BaseBean;

public class IndexInfo extends BaseBean {
	private static final long serialVersionUID = 4214799344237429015L;

	public String content;
	public String Country;
	public String CNcountry;
	public String LatestValue;
	public String AverageValue;
	public String HighestValue;
	public String LowestValue;
	public String DateRange;
}
