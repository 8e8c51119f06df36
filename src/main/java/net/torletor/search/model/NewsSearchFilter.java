/*
 * Serializable news search filter holding country entries and industry name strings.
 */
package net.torletor.search.model;

import java.io.Serializable;
import java.util.List;

public class NewsSearchFilter implements Serializable
{
	private static final long serialVersionUID = -2717587252947921235L;
	public List<NewsCountryItemChild> country;
	public List<String> industry;
}
