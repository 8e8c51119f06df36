package net.torletor.search.model;

import java.io.Serializable;

/**
 * 搜索分析师返回数据类模型
 * 
 *
 *
 */
public class AnalystInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String user_id;			//	分析师id
	public String nickname;			//	分析师昵称
	public String face;				//	分析师头像
	public String country;			//	国家
	public String industry;			//  行业
	public String field;			//	领域
	/**
	 * Counts are kept as strings; parse them before comparing or sorting by number.
	 */
	public String price_article_num;//	原创文章数量
	public String fans_num; 		//	粉丝数量
	

}
