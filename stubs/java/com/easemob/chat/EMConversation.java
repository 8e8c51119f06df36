// Stand-in for the easemob chat SDK (no registry serves it): one conversation of the local chat
// store, with the user or group it is with and its count of unread messages.
package com.easemob.chat;

public class EMConversation {
    private final String userName;
    int unreadMsgCount;

    EMConversation(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }
}
