/*
 * Pairs an IndexInfo header with a list of dated values as its body.
 */
package net.torletor.countrydata.model;

import java.util.List;

import net.torletor.base.model.BaseBean;

public class CountryIndexData extends BaseBean {

	private static final long serialVersionUID = -4419175099030904830L;
	public IndexInfo header;
	public List<CurrencyHistoryInfo> body;
}
