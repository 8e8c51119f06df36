package net.torletor.friendcircle.domain;

/**
 * A user id as the backend's user list requests take it: {"user_id": 12}.
 */
public class UserId {
	private int user_id;

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
