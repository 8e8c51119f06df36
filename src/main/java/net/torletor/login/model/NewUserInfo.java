/*
 * Bean for a user's profile: user_id, nickname, face, gender and field strings, plus int f_coin
 * and huanxin values. Each field has a matching getter and setter named after its snake_case field
 * name.
 */
package net.torletor.login.model;

import net.torletor.base.model.BaseBean;

public class NewUserInfo extends BaseBean {

	/**
	 * Fixed serialization version for BaseBean subclasses.
	 */
	private static final long serialVersionUID = 1L;
	
	private int f_coin;
	private String face;
	private String field;
	private String gender;
	private int huanxin;
	private String nickname;
	private String user_id;
	public int getF_coin() {
		return f_coin;
	}
	public String getFace() {
		return face;
	}
	public String getField() {
		return field;
	}
	public String getGender() {
		return gender;
	}
	public int getHuanxin() {
		return huanxin;
	}
	public String getNickname() {
		return nickname;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setF_coin(int f_coin) {
		this.f_coin = f_coin;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public void setField(String field) {
		this.field = field;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setHuanxin(int huanxin) {
		this.huanxin = huanxin;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	
}
