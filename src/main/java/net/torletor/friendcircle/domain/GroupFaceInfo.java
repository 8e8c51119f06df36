/*
 * Serializable bean for a group chat record: a record id, group id, user id, creation time, chat
 * image and chat name, all plain Strings set and read through accessors.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;

public class GroupFaceInfo implements Serializable{

	private static final long serialVersionUID = 5286488947642914036L;
	/**
	 * Separate from group_id, so a caller must pick the matching one when looking records up.
	 */
	private String id;
	private String group_id;
	private String user_id;
	/**
	 * Kept as text; no parsing or format check happens here, so any string is accepted.
	 */
	private String create_time;
	private String chat_img;
	private String chat_name;
	public String getChat_img() {
		return chat_img;
	}
	
	public String getChat_name() {
		return chat_name;
	}
	
	public String getCreate_time() {
		return create_time;
	}
	
	public String getGroup_id() {
		return group_id;
	}
	public String getId() {
		return id;
	}
	
	public String getUser_id() {
		return user_id;
	}

	public void setChat_img(String chat_img) {
		this.chat_img = chat_img;
	}
	
	public void setChat_name(String chat_name) {
		this.chat_name = chat_name;
	}
	
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
}
