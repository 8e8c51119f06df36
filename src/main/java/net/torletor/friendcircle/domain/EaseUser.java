/*
 * Chat contact that adds avatar, initial letter and own nickname to the SDK contact, with identity
 * based on the username alone.
 */
package net.torletor.friendcircle.domain;

import com.easemob.chat.EMContact;

import java.io.Serializable;

public class EaseUser extends EMContact implements Serializable{

	private static final long serialVersionUID = 1L;
	protected String avatar;			//头像
	protected String initialLetter;		//名称的首字母
	protected String ownnickname; 		//账号本身的昵称
	
	
	public EaseUser(String username){
		// Sets the username field inherited from EMContact.
		this.username = username;
	}

	@Override
	public boolean equals(Object o) {
		// Only usernames are compared, so two users with the same username are equal whatever
		// their avatar or nick.
		return o != null && o instanceof EaseUser ? getUsername().equals(((EaseUser)o).getUsername()) : false;
	}
	
	public String getAvatar(){
		return avatar;
	}
	public String getInitialLetter(){
		return initialLetter;
	}
    
	public String getOwnnickname() {
		return ownnickname;
	}
	

	
	@Override
	public int hashCode() {
		// Uses the same username as equals, keeping hash-based sets and maps consistent with it.
		return 17 * getUsername().hashCode();
	}
	
	public void setAvatar(String avatar){
		this.avatar = avatar;
	}
    
	
	public void setInitialLetter(String initialLetter){
		this.initialLetter = initialLetter;
	}

	public void setOwnnickname(String ownnickname) {
		this.ownnickname = ownnickname;
	}
	@Override
	public String toString() {
		// Falls back to the username when no nick is set.
		return nick == null ? username : nick;
	}
}
