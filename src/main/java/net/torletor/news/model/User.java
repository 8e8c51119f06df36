/*
 * EMContact whose identity is its username: equals and hashCode both use getUsername(), and
 * toString shows nick, falling back to username when nick is null.
 */
package net.torletor.news.model;

import com.easemob.chat.EMContact;

public class User extends EMContact{
	@Override
	public boolean equals(Object o) {
		return o != null &&o instanceof User ? getUsername().equals(((User) o).getUsername()) : false;
	}

	@Override
	public int hashCode() {
		return getUsername().hashCode()*17;
	}
	
	@Override
	public String toString() {
		return nick == null ? username : nick;
	}
	
}
