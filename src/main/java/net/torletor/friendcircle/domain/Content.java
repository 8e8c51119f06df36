/*
 * Holds one text entry and a flag, both readable and replaceable after construction.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;

/**朋友圈内容实体类*/
public class Content implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String details;
	
	private boolean img;

	/**
	 * The only constructor, so both values must be given up front.
	 */
	public Content(String details, boolean img) {
		super();
		this.details = details;
		this.img = img;
	}

	public String getDetails() {
		return details;
	}

	public boolean isImg() {
		return img;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setImg(boolean img) {
		this.img = img;
	}
}
