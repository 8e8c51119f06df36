/*
 * Minimal class with one public String field, user_id, used directly; unlike its neighbors it does
 * not implement Serializable.
 */
package net.torletor.friendcircle.domain;

public class UserBean{
	public String user_id;
	
}
