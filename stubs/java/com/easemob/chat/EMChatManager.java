// Stand-in for the easemob chat SDK (no registry serves it): a local chat store kept on the
// device. Log-in needs no network: the chat account is the app's user id, with that id as password.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.Hashtable;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private String currentUser;
    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

    public static EMChatManager getInstance() {
        return instance;
    }

    public synchronized void login(String username, String password, EMCallBack callback) {
        if (username == null || username.length() == 0 || !username.equals(password)) {
            callback.onError(202, "invalid user name or password");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public synchronized void logout() {
        currentUser = null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void loadAllConversations() {
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
