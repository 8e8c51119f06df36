/*
 * Bean for one indicator of a country, with its latest and previous values and their dates kept as
 * strings.
 */
package net.torletor.countrydata.model;

import net.torletor.base.model.BaseBean;

public class CountryIndexInfo extends BaseBean {
	private static final long serialVersionUID = 5598252664469054107L;

	public String Country;
	public String LatestValueDate;
	public String LatestValue;
	public String PreviousValueDate;
	public String PreviousValue;
	public String Frequency;
	public String Title;
}
