/*
 * Serializable country entry: integer id, Chinese and English country names, and continent names.
 */
package net.torletor.search.model;

import java.io.Serializable;

public class NewsCountryItemChild implements Serializable
{
	private static final long serialVersionUID = -7034106609532158891L;
	public int id;
	public String CNCountryName;//中文国家
	public String Country;		//英文名字
	public String CNContinent;
	public String Continent;
}
