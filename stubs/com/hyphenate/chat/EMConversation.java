/*
 * Stand-in for the Hyphenate IM SDK's EMConversation: the stored messages of one peer or room and
 * the ids not yet read. clear() only drops a cache in the SDK, so here it keeps the messages.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMConversation {
    public enum EMConversationType {
        Chat, ChatRoom
    }

    private final String id;
    final EMConversationType type;
    /**
     * There is no database behind this list: messages live only in this object for the life of the
     * process, unlike the SDK, which keeps them in a local database across restarts.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private final Set<String> unread = new LinkedHashSet<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    /** The pageSize messages before startMsgId (the newest ones when it is null), oldest first. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        List<EMMessage> sorted = new ArrayList<>(messages);
        Collections.sort(sorted, (a, b) -> Long.compare(a.getMsgTime(), b.getMsgTime()));
        int end = sorted.size();
        if (startMsgId != null) {
            end = 0;
            while (end < sorted.size() && !sorted.get(end).getMsgId().equals(startMsgId)) {
                end++;
            }
        }
        return new ArrayList<>(sorted.subList(Math.max(0, end - pageSize), end));
    }

    public synchronized int getUnreadMsgCount() {
        return unread.size();
    }

    public synchronized void markAllMessagesAsRead() {
        unread.clear();
    }

    public synchronized void removeMessage(String msgId) {
        EMMessage message = getMessage(msgId, true);
        messages.remove(message);
    }

    public synchronized void appendMessage(EMMessage message) {
        // a message sent again is kept once
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    synchronized void receiveMessage(EMMessage message) {
        messages.add(message);
        unread.add(message.getMsgId());
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        if (markAsRead) {
            unread.remove(msgId);
        }
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public synchronized void updateMessage(EMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                messages.set(i, message);
            }
        }
    }

    public void clear() {
    }

    public synchronized List<EMMessage> loadMessages(List<String> msgIds) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage message : messages) {
            if (msgIds.contains(message.getMsgId())) {
                found.add(message);
            }
        }
        return found;
    }
}
