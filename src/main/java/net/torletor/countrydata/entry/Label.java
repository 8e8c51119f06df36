/*
 * Wraps one public, mutable text string set at construction.
 */
package net.torletor.countrydata.entry;

public class Label {

	public String text;
	
	public Label(String text){
		this.text = text;
	}

}
