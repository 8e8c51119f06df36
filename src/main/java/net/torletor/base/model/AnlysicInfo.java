/*
 * Serializable record of one profile with public String fields: nickname, picture, follower and
 * paid-article counts, and region and field tags.
 */
package net.torletor.base.model;

public class AnlysicInfo extends BaseBean
{
	public String id;
	public String user_id;
	public String nickname;
	public String fans_num;
	public String price_article_num;
	public String face;
	public String country;
	public String industry;
	public String field;
}
