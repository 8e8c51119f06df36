/*
 * Bean carrying a mobile number, a mobile_code string and an int code, with a getter and setter
 * for each.
 */
package net.torletor.login.model;

import net.torletor.base.model.BaseBean;

public class FetchCodeInfo extends BaseBean {

	String mobile;
	String mobile_code;
	int code;

	public int getCode() {
		return code;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobile_code() {
		return mobile_code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMobile_code(String mobile_code) {
		this.mobile_code = mobile_code;
	}
}
