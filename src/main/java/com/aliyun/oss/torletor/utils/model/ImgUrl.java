/*
 * Serializable holder for one image URL in post_img; UploadTask stores the uploaded object's URL
 * here on success.
 */
package com.aliyun.oss.torletor.utils.model;

import java.io.Serializable;

public class ImgUrl implements Serializable{

	private static final long serialVersionUID = 8697686423585181280L;

	public String getPost_img() {
		return post_img;
	}

	public void setPost_img(String post_img) {
		this.post_img = post_img;
	}

	private String post_img;
}
