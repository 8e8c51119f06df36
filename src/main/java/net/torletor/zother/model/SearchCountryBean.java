/*
 * Serializable country data for search, with one NewsCountryItemChild list per continent, the same
 * five lists as NewsCountryItemBean in a different field order.
 */
package net.torletor.zother.model;

import java.io.Serializable;
import java.util.List;

import net.torletor.search.model.NewsCountryItemChild;

/**
 * 搜索国家模块数据类模型
 * 
 * 
 * 
 * 
 */

public class SearchCountryBean implements Serializable
{
    private static final long serialVersionUID = 1L;

    public List<NewsCountryItemChild> Africa; // 非洲

    public List<NewsCountryItemChild> America; // 美洲

    public List<NewsCountryItemChild> Asia; // 亚洲

    public List<NewsCountryItemChild> Australia; // 澳洲

    public List<NewsCountryItemChild> Europe; // 欧洲

}
