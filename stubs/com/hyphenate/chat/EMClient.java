/*
 * Stand-in for the Hyphenate IM SDK's EMClient: one IM client per process that logs an account
 * in and out of the in-memory hub (stubserver.ImHub) and owns the chat, call and chat-room
 * managers. Callbacks run on the main looper.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ImHub;

public class EMClient {
    private static EMClient instance;

    Context context;
    private volatile String currentUser;
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMCallManager callManager = new EMCallManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);

    private final ImHub.Client hubClient = new ImHub.Client() {
        @Override
        public void onMessage(EMMessage message) {
            chatManager.receive(message);
        }

        @Override
        public void onIncomingCall(String from) {
            callManager.incoming(from);
        }

        @Override
        public void onCallEvent(CallState state, CallError error) {
            callManager.changed(state, error);
        }

        @Override
        public void onDisconnected(final int error) {
            currentUser = null;
            post(() -> {
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onDisconnected(error);
                }
            });
        }
    };

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void init(Context context, EMOptions options) {
        // The options argument is ignored and only the context is kept, unlike the SDK's init,
        // which applies the options and starts the SDK.
        this.context = context;
    }

    /**
     * Empty body, so debug logging is never switched on in this stub, unlike the SDK, where true
     * turns on its debug log output.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        // a listener added again is kept once
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** Succeeds for any non-empty account, also when that account is already logged in. */
    public void login(final String user, final String password, final EMCallBack callback) {
        // The password is never checked in this stub, whereas the SDK's login reports an error for
        // a wrong password.
        post(() -> {
            if (TextUtils.isEmpty(user)) {
                callback.onError(1, "empty account");
                return;
            }
            if (currentUser != null && !currentUser.equals(user)) {
                ImHub.get().unregister(currentUser, hubClient);
            }
            currentUser = user;
            ImHub.get().register(user, hubClient);
            callback.onSuccess();
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        post(() -> {
            if (currentUser != null) {
                ImHub.get().unregister(currentUser, hubClient);
            }
            currentUser = null;
            callback.onSuccess();
        });
    }
}
