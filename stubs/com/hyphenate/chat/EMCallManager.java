/*
 * Stand-in for the Hyphenate IM SDK's call manager: voice calls signalled through the in-memory
 * hub. An incoming call is announced by a broadcast (extras "from", "type"=voice); state changes
 * reach the listeners on the main looper.
 */
package com.hyphenate.chat;

import android.content.Intent;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ImHub;

public class EMCallManager {
    private static final String INCOMING_CALL_ACTION = "com.hyphenate.chat.INCOMING_CALL";

    private final EMClient client;
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String peer;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        // a listener added again is kept once
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public String getIncomingCallBroadcastAction() {
        return INCOMING_CALL_ACTION;
    }

    /**
     * Only call states travel through the hub; no audio session is set up, unlike Hyphenate's SDK.
     */
    public void makeVoiceCall(String to) throws EMServiceNotReadyException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new EMServiceNotReadyException("not logged in");
        }
        peer = to;
        changed(CallState.CONNECTING, CallError.ERROR_NONE);
        ImHub.get().call(user, to);
    }

    public void answerCall() throws EMNoActiveCallException {
        if (peer == null) {
            throw new EMNoActiveCallException("no active call");
        }
        changed(CallState.ACCEPTED, CallError.ERROR_NONE);
        ImHub.get().answer(client.getCurrentUser());
    }

    public void rejectCall() throws EMNoActiveCallException {
        hangUp(CallError.REJECTED);
    }

    public void endCall() throws EMNoActiveCallException {
        hangUp(CallError.ERROR_NONE);
    }

    private void hangUp(CallError toPeer) throws EMNoActiveCallException {
        if (peer == null) {
            throw new EMNoActiveCallException("no active call");
        }
        ImHub.get().end(client.getCurrentUser(), toPeer);
        changed(CallState.DISCONNECTED, CallError.ERROR_NONE);
    }

    void incoming(final String from) {
        peer = from;
        EMClient.post(() -> client.context.sendBroadcast(new Intent(INCOMING_CALL_ACTION)
                .setPackage(client.context.getPackageName())
                .putExtra("from", from).putExtra("type", "voice")));
    }

    void changed(final CallState state, final CallError error) {
        if (state == CallState.DISCONNECTED) {
            peer = null;
        }
        EMClient.post(() -> {
            for (EMCallStateChangeListener listener : listeners) {
                listener.onCallStateChanged(state, error);
            }
        });
    }
}
