/*
 * Bean for one favorite entry, holding the user's face, nickname, field, time and user_id as
 * strings.
 */
package net.torletor.countrydata.model;

import net.torletor.base.model.BaseBean;

public class Post_Favorite_info extends BaseBean {

	private static final long serialVersionUID = -6820077432573759419L;

	public String face;
	public String nickname;
	public String field;
	public String dateTime;
	public String user_id;

}
