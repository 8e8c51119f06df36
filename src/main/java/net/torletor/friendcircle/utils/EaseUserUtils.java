package net.torletor.friendcircle.utils;

import net.torletor.friendcircle.domain.EaseUser;

/**
 * Looks up the signed-in user's contacts.
 */
public class EaseUserUtils {
	/** The contact with this user id, or null. */
	public static EaseUser getUserInfo(String username) {
		return DemoHelper.getInstance().getContactList().get(username);
	}
}
