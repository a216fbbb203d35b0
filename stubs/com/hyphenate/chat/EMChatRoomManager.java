/* Stand-in for the Hyphenate IM SDK's chat-room manager: joins and leaves rooms on the in-memory hub. */
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import stubserver.ImHub;

/**
 * Rooms live only in the in-memory ImHub, not on Hyphenate's servers as in the real SDK.
 */
public class EMChatRoomManager {
    private final EMClient client;

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        final String user = client.getCurrentUser();
        if (user != null) {
            ImHub.get().join(roomId, user);
        }
        EMClient.post(() -> {
            if (user == null) {
                callback.onError(1, "not logged in");
            } else {
                callback.onSuccess(new EMChatRoom(roomId));
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        String user = client.getCurrentUser();
        if (user != null) {
            ImHub.get().leave(roomId, user);
        }
    }
}
