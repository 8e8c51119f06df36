/*
 * Same shape as Post_Favorite_info except for the name and userid keys, and it shares the same
 * serialVersionUID.
 */
package net.torletor.countrydata.model;

import net.torletor.base.model.BaseBean;

public class Post_Praise_info extends BaseBean {

	private static final long serialVersionUID = -6820077432573759419L;

	public String face;
	public String name;
	public String field;
	public String dateTime;
	public String userid;
}
