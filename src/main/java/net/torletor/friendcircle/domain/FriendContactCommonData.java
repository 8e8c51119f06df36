/*
 * Serializable payload holding a user id, an int fan count and a list of UserMinInfo entries,
 * carried as the data part of FriendContactCommon.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;
import java.util.List;

public class FriendContactCommonData implements Serializable{

	/**
	 * Explicit version constant; changing it breaks deserialization of previously stored
	 * instances.
	 */
	private static final long serialVersionUID = -7924442930738199919L;
	private int fans_num;
	/**
	 * Holds UserMinInfo objects, stored and returned by reference.
	 */
	private List<UserMinInfo> follow_json;
	private String user_id;
	
	public int getFans_num() {
		return fans_num;
	}
	
	public List<UserMinInfo> getFollow_json() {
		return follow_json;
	}
	
	public String getUser_id() {
		return user_id;
	}
	public void setFans_num(int fans_num) {
		this.fans_num = fans_num;
	}
	public void setFollow_json(List<UserMinInfo> follow_json) {
		this.follow_json = follow_json;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	
}
