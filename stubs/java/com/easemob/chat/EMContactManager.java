// Stand-in for the easemob chat SDK (no registry serves it): the contacts of the local chat store.
// A contact request waits for the asked user, who sees it on signing in on the device and may
// accept it (EMChatManager.acceptInvitation); contacts are mutual.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();

    public static EMContactManager getInstance() {
        return instance;
    }

    private static EMChatManager store() {
        return EMChatManager.getInstance();
    }

    public void addContact(String username, String reason) throws EaseMobException {
        String from;
        synchronized (store()) {
            from = store().getCurrentUser();
            if (from == null || username == null || username.length() == 0 || username.equals(from)) {
                throw new EaseMobException("cannot ask " + username + " to be a contact");
            }
            Map<String, String> pending = store().invitations.get(username);
            if (pending == null) {
                pending = new HashMap<String, String>();
                store().invitations.put(username, pending);
            }
            pending.put(from, reason);
        }
        store().tell(username, new String[] { from, reason });
    }

    public void deleteContact(String username) throws EaseMobException {
        synchronized (store()) {
            if (!store().contactsOf(store().getCurrentUser()).remove(username)) {
                throw new EaseMobException(username + " is no contact");
            }
            store().contactsOf(username).remove(store().getCurrentUser());
        }
    }

    public List<String> getContactUserNames() {
        synchronized (store()) {
            return new ArrayList<String>(store().contactsOf(store().getCurrentUser()));
        }
    }

    /** The store keeps no black list. */
    public List<String> getBlackListUsernames() {
        return new ArrayList<String>();
    }

    /** Sets the listener and tells it the signed-in user's contact events that are waiting. */
    public void setContactListener(EMContactListener listener) {
        synchronized (store()) {
            store().contactListener = listener;
        }
        store().deliverNotices();
    }
}
