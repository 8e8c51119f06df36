/*
 * EMContact subclass that carries its own private username and nick, read and written only through
 * the accessors declared here.
 */
package net.torletor.news.model;

import com.easemob.chat.EMContact;

public class RobotUser extends EMContact {
	private String username;
	private String nick;
	
	public String getNick() {
		return nick;
	}
	
	public String getUsername() {
		return username;
	}
	
	public void setNick(String nick) {
		this.nick = nick;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
}
