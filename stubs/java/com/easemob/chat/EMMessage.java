// Stand-in for the easemob chat SDK (no registry serves it): one message of the local chat store,
// with its sender, receiver (a user or a group), body, attributes and state.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage implements Cloneable {
    public enum Type {
        TXT, IMAGE, VOICE, LOCATION
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private static final AtomicLong lastId = new AtomicLong();

    public Status status = Status.CREATE;
    public Direct direct = Direct.SEND;
    public boolean isAcked;
    private final Type type;
    private final String msgId;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private MessageBody body;
    private long msgTime;
    private boolean listened;
    private Map<String, String> attributes = new HashMap<String, String>();

    private EMMessage(Type type) {
        this.type = type;
        long now = System.currentTimeMillis();
        msgId = String.valueOf(lastId.accumulateAndGet(now, (last, time) -> Math.max(last + 1, time)));
        msgTime = now;
    }

    /** A message the signed-in user is about to send. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    /** The receiver's copy of a sent message. */
    EMMessage received() {
        try {
            EMMessage copy = (EMMessage) clone();
            copy.direct = Direct.RECEIVE;
            copy.status = Status.SUCCESS;
            copy.isAcked = false;
            copy.listened = false;
            copy.attributes = new HashMap<String, String>(attributes);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = attributes.get(name);
        return value != null ? value : defaultValue;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isListened() {
        return listened;
    }

    void setListened(boolean listened) {
        this.listened = listened;
    }
}
