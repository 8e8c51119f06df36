/*
 * Serializable bean holding a user's id, display name and avatar as three Strings, each null until
 * its setter runs.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;

public class FriendCircleSearchUser implements Serializable{
	
	private static final long serialVersionUID = 1L;
	//用户ID
	private String user_id;
	//用户名称
	private String nickname;
	//用户头像
	private String face;
	/**
	 * Static, so it gives the class-wide version constant 1 and is not a per-instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getFace() {
		return face;
	}
	public String getNickname() {
		return nickname;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
		
	
}
