/*
 * Serializable response envelope: an int status code and a message beside a list of UserMinInfo
 * entries; before setters run the code is 0 and the message and list are null.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;
import java.util.List;

public class FriendCircleSearchUserInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int status_code;
	private String status_msg;
	/**
	 * The list is held and returned by reference, not copied.
	 */
	private List<UserMinInfo> data;
	
	public List<UserMinInfo> getData() {
		return data;
	}
	public int getStatus_code() {
		return status_code;
	}
	public String getStatus_msg() {
		return status_msg;
	}
	public void setData(List<UserMinInfo> data) {
		this.data = data;
	}
	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}
	public void setStatus_msg(String status_msg) {
		this.status_msg = status_msg;
	}
	
}
