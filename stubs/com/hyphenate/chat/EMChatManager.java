/*
 * Stand-in for the Hyphenate IM SDK's chat manager: the conversations of each logged-in account,
 * sending through the in-memory hub (stubserver.ImHub) and receiving from it. Listeners and send
 * results run on the main looper.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMConversation.EMConversationType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ImHub;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Kept in memory per account and lost with the process, whereas Hyphenate's SDK stores
     * conversations in a local database.
     */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        // a listener added again is kept once
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private Map<String, EMConversation> store() {
        String user = String.valueOf(client.getCurrentUser());
        Map<String, EMConversation> store = stores.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(user, store);
        }
        return store;
    }

    /** The peer of a one-to-one message, the room of a chat-room message. */
    private String conversationId(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.ChatRoom
                || String.valueOf(message.getFrom()).equals(client.getCurrentUser())) {
            return message.getTo();
        }
        return message.getFrom();
    }

    private static EMConversationType conversationType(EMMessage message) {
        return message.getChatType() == EMMessage.ChatType.ChatRoom ? EMConversationType.ChatRoom : EMConversationType.Chat;
    }

    /** Stores the message (not CMD ones) under its receiver, hands it to the hub, then reports onSuccess. */
    public void sendMessage(final EMMessage message) {
        message.setFrom(client.getCurrentUser());
        message.setMsgTime(System.currentTimeMillis());
        message.status = EMMessage.Status.INPROGRESS;
        if (message.getBody() != null) {
            message.getBody().upload();
        }
        if (message.getType() != EMMessage.Type.CMD) {
            getConversation(message.getTo(), conversationType(message), true).appendMessage(message);
        }
        EMClient.post(() -> {
            EMCallBack callback = message.callback;
            if (message.getFrom() == null || !ImHub.get().send(message)) {
                message.status = EMMessage.Status.FAIL;
                if (callback != null) {
                    callback.onError(1, message.getFrom() == null ? "not logged in" : "refused");
                }
                return;
            }
            message.status = EMMessage.Status.SUCCESS;
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** A message from the hub: stored under its sender (or room), counted unread, handed to the listeners. */
    void receive(final EMMessage message) {
        EMClient.post(() -> {
            message.status = EMMessage.Status.SUCCESS;
            if (message.getBody() != null) {
                message.getBody().received(new File(client.context.getFilesDir(), "im"));
            }
            EMConversation conversation = getConversation(conversationId(message), conversationType(message), true);
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                conversation.receiveMessage(message);
            } else {
                conversation.appendMessage(message);
            }
            List<EMMessage> messages = Collections.singletonList(message);
            for (EMMessageListener listener : listeners) {
                if (message.getType() == EMMessage.Type.CMD) {
                    listener.onCmdMessageReceived(messages);
                } else {
                    listener.onMessageReceived(messages);
                }
            }
        });
    }

    public synchronized List<EMConversation> getConversationsByType(EMConversationType type) {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : store().values()) {
            if (conversation.type == type) {
                list.add(conversation);
            }
        }
        return list;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : store().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : store().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public synchronized EMConversation getConversation(String id) {
        return store().get(id);
    }

    /** The stored message with that id in any conversation of the logged-in account, or null. */
    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : store().values()) {
            EMMessage message = conversation.getMessage(msgId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public EMConversation getConversation(String id, EMConversationType type) {
        return getConversation(id, type, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = store().get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            store().put(id, conversation);
        }
        return conversation;
    }

    /**
     * deleteMessages is ignored and the conversation always goes with its messages; Hyphenate's
     * SDK keeps the stored messages when it is false.
     */
    public synchronized void deleteConversation(String id, boolean deleteMessages) {
        store().remove(id);
    }

    public void updateMessage(EMMessage message) {
        EMConversation conversation = getConversation(conversationId(message));
        if (conversation != null) {
            conversation.updateMessage(message);
        }
    }

    /** Fetches an http(s) URL, or copies a local path (what media URLs are without a server), on a worker thread. */
    public void downloadFile(final String remoteUrl, final String localPath, Map<String, String> headers, final EMCallBack callback) {
        new Thread(() -> {
            try (InputStream in = remoteUrl.startsWith("http") ? new URL(remoteUrl).openStream() : new FileInputStream(remoteUrl)) {
                Files.copy(in, Paths.get(localPath), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                callback.onError(1, String.valueOf(e));
                return;
            }
            callback.onSuccess();
        }).start();
    }
}
