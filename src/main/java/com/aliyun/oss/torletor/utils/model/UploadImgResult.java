/*
 * Upload response holder: UploadTask sets status_code 0 with data on success, or -1 with
 * status_msg on failure. Before any setter runs, status_code already reads 0, the success value,
 * while data is still null.
 */
package com.aliyun.oss.torletor.utils.model;

import java.io.Serializable;

/**
 * 上传图片响应结果
 */
public class UploadImgResult implements Serializable{
	private static final long serialVersionUID = 4639538436983319332L;
	private int status_code;
	private String status_msg;
	public ImgUrl getData() {
		return data;
	}
	public int getStatus_code() {
		return status_code;
	}
	public String getStatus_msg() {
		return status_msg;
	}
	public void setData(ImgUrl data) {
		this.data = data;
	}
	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}
	public void setStatus_msg(String status_msg) {
		this.status_msg = status_msg;
	}
	private ImgUrl data;
}
