/*
 * Serializable grouping of country entries by continent, with one NewsCountryItemChild list for
 * each of Europe, Asia, Australia, Africa and America.
 */
package net.torletor.zother.model;

import java.io.Serializable;
import java.util.List;

import net.torletor.search.model.NewsCountryItemChild;

public class NewsCountryItemBean implements Serializable
{
	private static final long serialVersionUID = 7133244419122985940L;
	public List<NewsCountryItemChild> Europe;	//欧洲
	public List<NewsCountryItemChild> Asia;		//亚洲
	public List<NewsCountryItemChild> Australia;//澳洲
	public List<NewsCountryItemChild> Africa;	//非洲
	public List<NewsCountryItemChild> America;	//美洲
}
