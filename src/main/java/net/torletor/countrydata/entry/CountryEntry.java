/*
 * Holds a country's name, iso, currency and two code strings; a null or empty dialCode or
 * callingCode is stored as "0".
 */
package net.torletor.countrydata.entry;

public class CountryEntry {
	public String name;
	public String iso;
	public String currency;
	public String dialCode = "0";
	public String callingCode = "0";

	public CountryEntry(String name, String iso, String currency, String dialCode, String callingCode) 
	{
		this.name = name;
		this.iso = iso;
		this.currency = currency;
		
		this.dialCode = dialCode;
		this.callingCode = callingCode;
		
		if (this.dialCode == null || "".equals(this.dialCode)) this.dialCode = "0";
		if (this.callingCode == null || "".equals(this.callingCode)) this.callingCode = "0";
	}

}
