/*
 * Pairs a user_id with a face value. They are public fields that also have getters and setters,
 * and both ways reach the same data.
 */
package net.torletor.mine.model;

import net.torletor.base.model.BaseBean;

public class UserHead extends BaseBean {

	public String user_id;
	public String face;

	public UserHead() {
		super();
	}

	public String getFace() {
		return face;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
