/*
 * Holds the list of CountryInfo it was given in a public field.
 */
package net.torletor.countrydata.entry;

import java.util.List;

import net.torletor.countrydata.model.CountryInfo;

public class CountryList {
	public List<CountryInfo> countries;

	public CountryList(List<CountryInfo> countries)
	{
		this.countries = countries;
	}

}
