// Stand-in for the easemob chat SDK (no registry serves it): a chat group of the local chat store,
// with its owner and members.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private final String owner;
    private final boolean allowInvites;
    String groupName;
    final List<String> members = new ArrayList<String>();
    final Set<String> blockedBy = new HashSet<String>();

    EMGroup(String groupId, String groupName, String owner, boolean allowInvites) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.allowInvites = allowInvites;
    }

    public String getGroupId() {
        return groupId;
    }

    public synchronized String getGroupName() {
        return groupName;
    }

    public String getName() {
        return getGroupName();
    }

    public String getOwner() {
        return owner;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    /** Whether the signed-in user has muted the group. */
    public boolean isMsgBlocked() {
        String user = EMChatManager.getInstance().getCurrentUser();
        synchronized (this) {
            return blockedBy.contains(user);
        }
    }

    public boolean isAllowInvites() {
        return allowInvites;
    }
}
