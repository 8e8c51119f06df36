/*
 * Serializable response wrapper with the same status_code and status_msg pair as CommonResult,
 * carrying a list of CommentedInfo comments in data.
 */
package net.torletor.news.model.result;

import java.io.Serializable;
import java.util.List;

import net.torletor.news.model.CommentedInfo;

public class CommentsInfoResult implements Serializable {
	private static final long serialVersionUID = 1538682044685994577L;
	private int status_code;
	private String status_msg;
	/**
	 * Null until setData runs, and callers see null and an empty list as two different states.
	 */
	private List<CommentedInfo> data;
	
	
	public List<CommentedInfo> getData() {
		return data;
	}

	public void setData(List<CommentedInfo> data) {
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
