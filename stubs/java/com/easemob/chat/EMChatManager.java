// Stand-in for the easemob chat SDK (no registry serves it): a local chat store kept on the
// device. Log-in needs no network: the chat account is the app's user id, with that id as password.
// Every user who signs in on the device has conversations here; a message sent to a user or group
// lands in the sender's conversation and in the conversation each receiver has with the sender.
// The store also holds the groups, the contacts and the contact requests of the device's users.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static EMChatManager instance;
    private String currentUser;
    private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
    final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
    /** Per user, the contact requests that wait for an answer: requester to reason. */
    final Map<String, Map<String, String>> invitations = new HashMap<String, Map<String, String>>();
    /** Per user, the contact events not yet told to a listener: {requester, reason} or {agreeing user}. */
    final Map<String, List<String[]>> notices = new HashMap<String, List<String[]>>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    final List<GroupChangeListener> groupListeners = new CopyOnWriteArrayList<GroupChangeListener>();
    EMContactListener contactListener;

    public static synchronized EMChatManager getInstance() {
        if (instance == null) {
            instance = new EMChatManager();
        }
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

    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    public void updateCurrentUserNick(String nick) {
    }

    /** As after the app starts: each conversation keeps only its newest message in memory. */
    public synchronized void loadAllConversations() {
        for (EMConversation conversation : conversationsOf(currentUser).values()) {
            conversation.unload();
        }
    }

    private Hashtable<String, EMConversation> conversationsOf(String user) {
        Hashtable<String, EMConversation> table = conversations.get(user);
        if (table == null) {
            table = new Hashtable<String, EMConversation>();
            conversations.put(user, table);
        }
        return table;
    }

    private EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type) {
        Hashtable<String, EMConversation> table = conversationsOf(user);
        EMConversation conversation = table.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            table.put(id, conversation);
        }
        return conversation;
    }

    /** The signed-in user's conversations, by user or group id. */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return conversationsOf(currentUser);
    }

    public synchronized EMConversation getConversationByType(String id, EMConversation.EMConversationType type) {
        return conversationOf(currentUser, id, type);
    }

    public synchronized EMConversation getConversation(String id) {
        return getConversationByType(id, groups.containsKey(id) ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.Chat);
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversationsOf(currentUser).values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversationsOf(currentUser).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Sends a message of the signed-in user: it is kept in the sender's conversation and lands in
     * each receiver's, unread; a group member who muted the group gets none.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        List<EMMessage> received = new ArrayList<EMMessage>();
        synchronized (this) {
            boolean group = message.getChatType() != EMMessage.ChatType.Chat;
            EMConversation own = getConversationByType(message.getTo(), group ? EMConversation.EMConversationType.GroupChat
                    : EMConversation.EMConversationType.Chat);
            if (own.getMessage(message.getMsgId()) == null) {
                own.addMessage(message);
            }
            List<String> receivers;
            if (group) {
                EMGroup target = groups.get(message.getTo());
                if (target == null || !target.getMembers().contains(message.getFrom())) {
                    message.status = EMMessage.Status.FAIL;
                    callback.onError(602, "not a member of the group");
                    return;
                }
                receivers = target.getMembers();
                synchronized (target) {
                    receivers.removeAll(target.blockedBy);
                }
            } else {
                receivers = Arrays.asList(message.getTo());
            }
            for (String receiver : receivers) {
                if (!receiver.equals(message.getFrom())) {
                    EMMessage copy = message.received();
                    conversationOf(receiver, group ? message.getTo() : message.getFrom(), group
                            ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat).addMessage(copy);
                    if (receiver.equals(currentUser)) {
                        received.add(copy);
                    }
                }
            }
            message.status = EMMessage.Status.SUCCESS;
        }
        callback.onSuccess();
        for (EMMessage copy : received) {
            notify(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, copy));
        }
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    void notify(EMNotifierEvent event) {
        List<EMEventListener> listeners = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue().contains(event.getEvent())) {
                    listeners.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    /** Tells the sender's copy of a received message that it was read. */
    public synchronized void ackMessageRead(String from, String msgId) {
        Hashtable<String, EMConversation> table = conversations.get(from);
        EMConversation conversation = table == null ? null : table.get(currentUser);
        EMMessage sent = conversation == null ? null : conversation.getMessage(msgId);
        if (sent != null) {
            sent.isAcked = true;
        }
    }

    public void setMessageListened(EMMessage message) {
        message.setListened(true);
    }

    /** A message's file is on the device already: fetching only marks it as there. */
    public void asyncFetchMessage(EMMessage message) {
        message.status = EMMessage.Status.SUCCESS;
    }

    public synchronized boolean clearConversation(String id) {
        EMConversation conversation = conversationsOf(currentUser).get(id);
        if (conversation != null) {
            conversation.clear();
        }
        return conversation != null;
    }

    public boolean deleteConversation(String id, boolean isGroup, boolean deleteMessages) {
        EMConversation conversation;
        synchronized (this) {
            conversation = conversationsOf(currentUser).remove(id);
            if (conversation != null && !deleteMessages) {
                conversation.markAllMessagesAsRead();
                conversation.unload();
                conversationsOf(currentUser).put(id, conversation);
            }
        }
        notify(new EMNotifierEvent(EMNotifierEvent.Event.EventConversationListChanged, id));
        return conversation != null;
    }

    synchronized Set<String> contactsOf(String user) {
        Set<String> set = contacts.get(user);
        if (set == null) {
            set = new HashSet<String>();
            contacts.put(user, set);
        }
        return set;
    }

    /** Accepts the contact request of a user: each becomes the other's contact. */
    public void acceptInvitation(String username) throws EaseMobException {
        EMContactListener listener;
        synchronized (this) {
            Map<String, String> pending = invitations.get(currentUser);
            if (pending == null || pending.remove(username) == null) {
                throw new EaseMobException("no contact request from " + username);
            }
            contactsOf(currentUser).add(username);
            contactsOf(username).add(currentUser);
            listener = contactListener;
        }
        if (listener != null) {
            listener.onContactAdded(Arrays.asList(username));
        }
        tell(username, new String[] { getCurrentUser() });
    }

    /** Keeps a contact event for a user and tells the listener if that user is signed in. */
    void tell(String user, String[] notice) {
        synchronized (this) {
            List<String[]> list = notices.get(user);
            if (list == null) {
                list = new ArrayList<String[]>();
                notices.put(user, list);
            }
            list.add(notice);
        }
        deliverNotices();
    }

    void deliverNotices() {
        EMContactListener listener;
        List<String[]> list;
        synchronized (this) {
            listener = contactListener;
            if (listener == null || currentUser == null || notices.get(currentUser) == null) {
                return;
            }
            list = notices.remove(currentUser);
        }
        for (String[] notice : list) {
            if (notice.length == 2) {
                listener.onContactInvited(notice[0], notice[1]);
            } else {
                listener.onContactAgreed(notice[0]);
            }
        }
    }
}
