package net.torletor.friendcircle.activity;

import com.easemob.chat.GroupChangeListener;

/**
 * A group change listener that ignores every change; subclasses handle the ones they need.
 */
abstract class GroupChangeAdapter implements GroupChangeListener {

	@Override
	public void onUserRemoved(String groupId, String groupName) {
	}

	@Override
	public void onGroupDestroy(String groupId, String groupName) {
	}
}
