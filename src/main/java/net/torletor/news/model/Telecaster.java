/*
 * Serializable BaseBean holding a public user's id, nickname, face, gender and field.
 */
package net.torletor.news.model;

import net.torletor.base.model.BaseBean;

public class Telecaster extends BaseBean{
	private static final long serialVersionUID = 1L;
	public String gender;
	public String user_id;
	public String nickname;
	public String face;
	public String field;
}
