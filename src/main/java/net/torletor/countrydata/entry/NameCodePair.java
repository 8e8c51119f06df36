/*
 * Holds a code and a name; the constructor takes the code first.
 */
package net.torletor.countrydata.entry;

public class NameCodePair {
	public String code;
	public String name;

	public NameCodePair(String code, String name) 
	{
		this.code = code;
		this.name = name;
	}

}
