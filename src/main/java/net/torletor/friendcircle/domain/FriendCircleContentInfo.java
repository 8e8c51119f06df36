/*
 * Wraps a list of FriendCircleContentInfoData with a status code and message; the fields are only
 * stored and returned, and nothing here checks the status before the data is read.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;
import java.util.List;

/**朋友圈主干信息Info*/
public class FriendCircleContentInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	public List<FriendCircleContentInfoData> getData() {
		return data;
	}

	public int getStatus_code() {
		return status_code;
	}

	public String getStatus_msg() {
		return status_msg;
	}

	public void setData(List<FriendCircleContentInfoData> data) {
		this.data = data;
	}

	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}

	public void setStatus_msg(String status_msg) {
		this.status_msg = status_msg;
	}

	/**
	 * Stays null until setData is called, so readers must handle a missing list.
	 */
	private List<FriendCircleContentInfoData> data;
	private String status_msg;
	private int status_code;
}
