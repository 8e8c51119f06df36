// Stand-in for the easemob chat SDK (no registry serves it): one conversation of the local chat
// store, with the user or group it is with, all its stored messages, the newest of them that are
// loaded into memory, and its count of unread messages.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String userName;
    private final EMConversationType type;
    private final List<EMMessage> stored = new ArrayList<EMMessage>();
    /** The newest stored messages, loaded into memory: the list that getAllMessages hands out. */
    private final List<EMMessage> memory = new ArrayList<EMMessage>();
    int unreadMsgCount;

    EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public synchronized int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public synchronized void markAllMessagesAsRead() {
        unreadMsgCount = 0;
    }

    /** The messages in memory, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return memory;
    }

    public synchronized EMMessage getLastMessage() {
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    public synchronized int getAllMsgCount() {
        return stored.size();
    }

    /** The message at a position of the messages in memory. */
    public synchronized EMMessage getMessage(int position) {
        return memory.get(position);
    }

    synchronized EMMessage getMessage(String msgId) {
        for (EMMessage message : stored) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public synchronized void addMessage(EMMessage message) {
        stored.add(message);
        memory.add(message);
        if (message.direct == EMMessage.Direct.RECEIVE) {
            unreadMsgCount++;
        }
    }

    /**
     * Loads into memory up to count stored messages older than the one with startMsgId (the newest
     * ones when it is null) and answers them.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count) {
        int end = stored.size();
        if (startMsgId != null) {
            EMMessage start = getMessage(startMsgId);
            end = start == null ? 0 : stored.indexOf(start);
        }
        int begin = Math.max(0, end - count);
        int inMemory = stored.size() - memory.size();
        if (begin < inMemory) {
            memory.addAll(0, stored.subList(begin, inMemory));
        }
        return new ArrayList<EMMessage>(stored.subList(begin, end));
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int count) {
        return loadMoreMsgFromDB(startMsgId, count);
    }

    /** Keeps only the newest message in memory, as after the app starts. */
    synchronized void unload() {
        while (memory.size() > 1) {
            memory.remove(0);
        }
    }

    public synchronized void removeMessage(String msgId) {
        EMMessage message = getMessage(msgId);
        if (message != null) {
            stored.remove(message);
            memory.remove(message);
        }
    }

    public synchronized void clear() {
        stored.clear();
        memory.clear();
        unreadMsgCount = 0;
    }
}
