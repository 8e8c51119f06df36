/*
 * Serializable analyst search filter holding lists of industry and country strings.
 */
package net.torletor.search.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分析师
 * 
 *
 *
 */
public class AnalystSearchFilter implements Serializable
{
	
	private static final long serialVersionUID = -5218948807199292179L;
	public List<String> industry;
	public List<String> country;
}
