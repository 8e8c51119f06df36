package net.torletor.friendcircle.model.result;

import com.easemob.chat.EMGroup;

/**
 * Group list entries.
 */
public class GroupResult {

	/**
	 * A group chat of the user with its portrait URL, null until the server gives one.
	 */
	public static class GroupItemResult {
		public String groupId;
		public EMGroup group;
		public String portrait;
	}
}
