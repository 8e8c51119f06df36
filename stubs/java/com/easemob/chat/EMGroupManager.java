// Stand-in for the easemob chat SDK (no registry serves it): the groups of the local chat store.
// The owner renames, adds and removes members, takes requests and dissolves; a member may invite
// when the group allows it, mute the group and leave it.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    private static EMChatManager store() {
        return EMChatManager.getInstance();
    }

    /**
     * The body is empty here, while the SDK's loadAllGroups loads the saved groups into memory.
     */
    public void loadAllGroups() {
    }

    /** A group the signed-in user is in, or null. */
    public EMGroup getGroup(String groupId) {
        synchronized (store()) {
            EMGroup group = store().groups.get(groupId);
            return group != null && group.getMembers().contains(store().getCurrentUser()) ? group : null;
        }
    }

    public List<EMGroup> getAllGroups() {
        List<EMGroup> list = new ArrayList<EMGroup>();
        synchronized (store()) {
            for (EMGroup group : store().groups.values()) {
                if (group.getMembers().contains(store().getCurrentUser())) {
                    list.add(group);
                }
            }
        }
        return list;
    }

    /**
     * This reads only the local store and throws for a group the signed-in user is not in, whereas
     * the SDK fetches the group from the chat server.
     */
    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new EaseMobException("no such group: " + groupId);
        }
        return group;
    }

    /** The store is the server: the local copy is the same group. */
    public void createOrUpdateLocalGroup(EMGroup group) {
    }

    public EMGroup createPrivateGroup(String groupName, String description, String[] members, boolean allowInvites, int maxUsers)
            throws EaseMobException {
        synchronized (store()) {
            String owner = store().getCurrentUser();
            if (owner == null) {
                throw new EaseMobException("not signed in");
            }
            EMGroup group = new EMGroup("g" + EMMessage.createSendMessage(EMMessage.Type.TXT).getMsgId(), groupName, owner, allowInvites);
            group.members.add(owner);
            for (String member : members) {
                if (!group.members.contains(member) && group.members.size() < maxUsers) {
                    group.members.add(member);
                }
            }
            store().groups.put(group.getGroupId(), group);
            return group;
        }
    }

    private EMGroup ownGroup(String groupId) throws EaseMobException {
        EMGroup group = getGroupFromServer(groupId);
        if (!group.getOwner().equals(store().getCurrentUser())) {
            throw new EaseMobException("only the group owner may do this");
        }
        return group;
    }

    public void changeGroupName(String groupId, String groupName) throws EaseMobException {
        EMGroup group = ownGroup(groupId);
        synchronized (group) {
            group.groupName = groupName;
        }
    }

    public void addUsersToGroup(String groupId, String[] users) throws EaseMobException {
        add(ownGroup(groupId), users);
    }

    private static void add(EMGroup group, String[] users) {
        synchronized (group) {
            for (String user : users) {
                if (!group.members.contains(user)) {
                    group.members.add(user);
                }
            }
        }
    }

    /** A member invites users; they join at once, as the store answers for them. */
    public void inviteUser(String groupId, String[] users, String reason) throws EaseMobException {
        EMGroup group = getGroupFromServer(groupId);
        if (!group.isAllowInvites() && !group.getOwner().equals(store().getCurrentUser())) {
            throw new EaseMobException("the group does not allow invitations");
        }
        add(group, users);
    }

    public void removeUserFromGroup(String groupId, String username) throws EaseMobException {
        EMGroup group = ownGroup(groupId);
        if (username.equals(group.getOwner())) {
            throw new EaseMobException("the owner cannot be removed");
        }
        synchronized (group) {
            group.members.remove(username);
        }
    }

    public void blockGroupMessage(String groupId) throws EaseMobException {
        EMGroup group = getGroupFromServer(groupId);
        String user = store().getCurrentUser();
        synchronized (group) {
            group.blockedBy.add(user);
        }
    }

    public void unblockGroupMessage(String groupId) throws EaseMobException {
        EMGroup group = getGroupFromServer(groupId);
        String user = store().getCurrentUser();
        synchronized (group) {
            group.blockedBy.remove(user);
        }
    }

    /** A member leaves; the owner may only dissolve the group. */
    public void exitFromGroup(String groupId) throws EaseMobException {
        EMGroup group = getGroupFromServer(groupId);
        if (group.getOwner().equals(store().getCurrentUser())) {
            throw new EaseMobException("the owner cannot leave the group");
        }
        String user = store().getCurrentUser();
        synchronized (group) {
            group.members.remove(user);
        }
        store().deleteConversation(groupId, true, true);
    }

    /** The owner dissolves the group. */
    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        EMGroup group = ownGroup(groupId);
        synchronized (store()) {
            store().groups.remove(groupId);
        }
        store().deleteConversation(groupId, true, true);
        for (GroupChangeListener listener : store().groupListeners) {
            listener.onGroupDestroy(groupId, group.getGroupName());
        }
    }

    /** The owner lets a user who asked join the group. */
    public void acceptApplication(String username, String groupId) throws EaseMobException {
        add(ownGroup(groupId), new String[] { username });
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        store().groupListeners.add(listener);
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        store().groupListeners.remove(listener);
    }
}
