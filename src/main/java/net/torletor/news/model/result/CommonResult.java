/*
 * Serializable response carrying only status_code and status_msg, with no data field, unlike the
 * other result classes here.
 */
package net.torletor.news.model.result;

import java.io.Serializable;

public class CommonResult implements Serializable{

	private static final long serialVersionUID = -7121591093785428595L;
	
	/**
	 * Reads 0 when never set.
	 */
	private int status_code;
	private String status_msg;
	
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
