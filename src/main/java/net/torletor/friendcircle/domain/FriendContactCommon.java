/*
 * Serializable response envelope pairing an int status code and message with a single
 * FriendContactCommonData payload, which stays null until setData runs.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;

public class FriendContactCommon implements Serializable{

	private static final long serialVersionUID = 1L;
	private int status_code;
	private String status_msg;
	/**
	 * Nested object is serialized with this one, which works because FriendContactCommonData is
	 * itself Serializable.
	 */
	private FriendContactCommonData data;
	
	public FriendContactCommonData getData() {
		return data;
	}
	public int getStatus_code() {
		return status_code;
	}
	public String getStatus_msg() {
		return status_msg;
	}
	public void setData(FriendContactCommonData data) {
		this.data = data;
	}
	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}
	public void setStatus_msg(String status_msg) {
		this.status_msg = status_msg;
	}
	
	
}
