/*
 * Serializable stock search filter holding two lists of industry code strings.
 */
package net.torletor.search.model;

import java.io.Serializable;
import java.util.List;

public class StockSearchFilter implements Serializable
{
	private static final long serialVersionUID = -5218948807199292179L;
	public List<String> china_industry_code;
	public List<String> other_industry_code;
}
