/*
 * Serializable bean holding an id, a name and an avatar String, each null until its setter runs.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;

public class MsgInfo implements Serializable {

	/**
	 * Version constant used when serializing; altering it makes earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1593303493091835638L;
	private String msg_id;
	private String msg_name;
	private String msg_face;
	public String getMsg_face() {
		return msg_face;
	}
	public String getMsg_id() {
		return msg_id;
	}
	public String getMsg_name() {
		return msg_name;
	}
	public void setMsg_face(String msg_face) {
		this.msg_face = msg_face;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	public void setMsg_name(String msg_name) {
		this.msg_name = msg_name;
	}
	
}
