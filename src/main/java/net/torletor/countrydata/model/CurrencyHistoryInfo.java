/*
 * One dated value in a series, used as the history in CurrencyInfo and the body in
 * CountryIndexData.
 */
package net.torletor.countrydata.model;

import net.torletor.base.model.BaseBean;

public class CurrencyHistoryInfo extends BaseBean {
	private static final long serialVersionUID = 2354457675033301727L;

	public String DateTime;
	public float Value;
}
