/*
 * Serializable response wrapper holding one GiveGoodUserId object as data, unlike the list in
 * CommentResult, together with the usual status_code and status_msg.
 */
package net.torletor.news.model.result;

import java.io.Serializable;

import net.torletor.news.model.GiveGoodUserId;

public class GiveGoodResult implements Serializable {
	private static final long serialVersionUID = 6215631594300512331L;
	
	/**
	 * Null until setData is called.
	 */
	private GiveGoodUserId data;
	private int status_code;
	private String status_msg;
	public GiveGoodUserId getData() {
		return data;
	}

	public void setData(GiveGoodUserId data) {
		this.data = data;
	}

	public int getStatus_code() {
		return status_code;
	}

	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}

	public String getStatus_msg() {
		return status_msg;
	}

	public void setStatus_msg(String status_msg) {
		this.status_msg = status_msg;
	}
	
}
