/*
 * Bean for one reply to a post: the comment, its author's details, counters, the topic and comment
 * ids, and a second user's re_user_ fields.
 */
package net.torletor.countrydata.model;

import net.torletor.base.model.BaseBean;

/*
 * 回复帖子
 */

public class ReplyHotPostInfo extends BaseBean {
	private static final long serialVersionUID = 1L;

	public String comment;
	public int user_id;
	public String nickname;
	public String field;
	public String create_time;
	public String face;
	public int good;
	public int hit;
	public int collection;
	public int topic_id;
	public int topic_comment_id;
	public String re_user_nickname;
	public String re_user_field;
	public String re_user_face;
	public int re_user_id;
	public int share;
	public int first_comment_id;
}
