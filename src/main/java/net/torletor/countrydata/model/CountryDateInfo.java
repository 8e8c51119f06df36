/*
 * Serializable record of one dated float value for a country, with a string id.
 */
package net.torletor.countrydata.model;

import java.io.Serializable;

public class CountryDateInfo implements Serializable {
	private static final long serialVersionUID = -2787036118686635808L;
	public String id;
	public String country;
	public String DateTime;
	public float Value;
}
