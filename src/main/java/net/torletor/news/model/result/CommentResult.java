/*
 * Serializable response wrapper that pairs a status_code and status_msg with a list of CommentId
 * entries in data, all reached through accessors.
 */
package net.torletor.news.model.result;

import java.io.Serializable;
import java.util.List;

import net.torletor.news.model.CommentId;

public class CommentResult implements Serializable {
	private static final long serialVersionUID = 6215631594300512331L;
	/**
	 * Stays null until setData is called.
	 */
	private List<CommentId> data;
	private int status_code;
	private String status_msg;
	public List<CommentId> getData() {
		return data;
	}

	public void setData(List<CommentId> data) {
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
