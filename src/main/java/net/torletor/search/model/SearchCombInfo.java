package net.torletor.search.model;

/**
 * 搜索组合返回属性
 * 
 * 
 * 
 */
public class SearchCombInfo
{
	/**
	 * Unlike the other search models, this class is not Serializable.
	 */
	public int user_id;				// 分析师id
	public String fans_num;			// 粉丝数量
	public int group_id;    		// 组合
	public String group_name;		// 组合名字
}
