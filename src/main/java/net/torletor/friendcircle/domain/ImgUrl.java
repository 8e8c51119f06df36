/*
 * Serializable wrapper around a single String, post_img, exposed through one getter and setter; it
 * stays null until set.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;

public class ImgUrl implements Serializable{
	
	private static final long serialVersionUID = 8697686423585181280L;
	
	private String post_img;
	
	public String getPost_img() {
		return post_img;
	}
	
	public void setPost_img(String post_img) {
		this.post_img = post_img;
	}
	
	
	
}
