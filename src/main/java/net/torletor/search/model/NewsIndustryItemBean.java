/*
 * Serializable industry entry pairing a long id with its industry name.
 */
package net.torletor.search.model;

import java.io.Serializable;

public class NewsIndustryItemBean implements Serializable
{
	private static final long serialVersionUID = 1246808237380467674L;
	public long id;
	public String industry;
}
