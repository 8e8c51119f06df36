package net.torletor.friendcircle.model;

import java.io.Serializable;

import net.torletor.friendcircle.domain.UserMinInfo;

/**
 * A user's public profile: how many they follow, how many follow them, how many combinations they
 * have, and their name, face and field.
 */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;
	private int follow_count;
	private int fans_count;
	private int group;
	private UserMinInfo user;

	public int getFollow_count() {
		return follow_count;
	}

	public int getFans_count() {
		return fans_count;
	}

	public int getGroup() {
		return group;
	}

	public UserMinInfo getUser() {
		return user;
	}
}
