/*
 * Serializable response envelope carrying an int status code, a message and one GroupFaceInfo as
 * its data; status_code reads 0 until set.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;

public class GroupFaceInfoResult implements Serializable{

	private static final long serialVersionUID = -7334370704799520314L;
	
	private int status_code;
	private String status_msg;
	/**
	 * Null until setData runs, so callers should check it before reading group fields.
	 */
	private GroupFaceInfo data;
	
	public GroupFaceInfo getData() {
		return data;
	}
	public int getStatus_code() {
		return status_code;
	}
	public String getStatus_msg() {
		return status_msg;
	}
	public void setData(GroupFaceInfo data) {
		this.data = data;
	}
	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}
	public void setStatus_msg(String status_msg) {
		this.status_msg = status_msg;
	}
	
	
}
