/*
 * Adds no fields or behavior to NewsInfo; it only fixes its own serialVersionUID.
 */
package net.torletor.base.model;

import net.torletor.news.model.NewsInfo;

public class CountryNewsInfo extends NewsInfo
{
	private static final long serialVersionUID = -1831912544427205766L;
}
