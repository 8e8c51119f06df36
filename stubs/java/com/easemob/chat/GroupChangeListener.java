// Stand-in for the easemob chat SDK (no registry serves it): told when a group the signed-in user
// is in is dissolved, or when the user is removed from one.
package com.easemob.chat;

public interface GroupChangeListener {
    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroy(String groupId, String groupName);
}
