/*
 * Stand-in for the IM server behind the Hyphenate IM SDK stand-in (com.hyphenate.chat): an
 * in-memory hub that the replacement server hosts. It keeps the logged-in client of each account,
 * delivers messages (queued while the receiver is offline, except chat-room ones), keeps chat-room
 * members and relays voice-call signalling. A test or the server acts as another account with
 * send(), call(), answer() and end().
 * Media files: with the system property "lovebirds.server" (a base URL ending in "/") set, a sent
 * file gets the URL <base>im/<key> and file(key) gives the file to serve; unset, the local path stays.
 */
package stubserver;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A single shared instance, reached through get(), keys every table by account string and guards
 * them all with its own lock, so clients are called back while that lock is held. register() hands
 * the account its queued one-to-one messages in arrival order, and unregister() acts only for the
 * client currently registered, so a stale client's logout can't remove a newer login; it also
 * drops the account from every room. A call is stored as two entries, each side pointing at the
 * other, so end() by either side clears both and notifies the peer. The callee counts as busy even
 * when no client of its is online to ring.
 */
public class ImHub {
    /** What the hub calls on a logged-in client. */
    public interface Client {
        void onMessage(EMMessage message);

        void onIncomingCall(String from);

        void onCallEvent(CallState state, CallError error);

        void onDisconnected(int error);
    }

    private static final ImHub instance = new ImHub();

    private final Map<String, Client> clients = new HashMap<>();
    private final Map<String, List<EMMessage>> offline = new HashMap<>();
    private final Map<String, Set<String>> rooms = new HashMap<>();
    private final Map<String, String> calls = new HashMap<>();
    private final Map<String, File> files = new HashMap<>();
    private final Set<String> blocks = new HashSet<>();

    public static ImHub get() {
        return instance;
    }

    public synchronized void register(String account, Client client) {
        clients.put(account, client);
        List<EMMessage> queued = offline.remove(account);
        if (queued != null) {
            for (EMMessage message : queued) {
                client.onMessage(message);
            }
        }
    }

    public synchronized void unregister(String account, Client client) {
        if (clients.get(account) == client) {
            clients.remove(account);
            for (Set<String> members : rooms.values()) {
                members.remove(account);
            }
        }
    }

    /** Logs the account's client out with the given code (206 logged in elsewhere, 207 account removed). */
    public synchronized void disconnect(String account, int error) {
        Client client = clients.get(account);
        if (client != null) {
            unregister(account, client);
            client.onDisconnected(error);
        }
    }

    /** The account refuses (refuse false: accepts again) one-to-one messages from the account from. */
    public synchronized void block(String account, String from, boolean refuse) {
        if (refuse) {
            blocks.add(account + "<" + from);
        } else {
            blocks.remove(account + "<" + from);
        }
    }

    /**
     * Delivers a message from its from account to its to account, or to the members of room to;
     * false when the receiver refuses messages from the sender.
     */
    public synchronized boolean send(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
            Set<String> members = rooms.get(message.getTo());
            if (members != null) {
                for (String member : members) {
                    Client client = clients.get(member);
                    if (client != null && !member.equals(message.getFrom())) {
                        client.onMessage(message);
                    }
                }
            }
            return true;
        }
        if (blocks.contains(message.getTo() + "<" + message.getFrom())) {
            return false;
        }
        Client client = clients.get(message.getTo());
        if (client != null) {
            client.onMessage(message);
        } else {
            List<EMMessage> queued = offline.get(message.getTo());
            if (queued == null) {
                queued = new ArrayList<>();
                offline.put(message.getTo(), queued);
            }
            queued.add(message);
        }
        return true;
    }

    public synchronized void join(String roomId, String account) {
        Set<String> members = rooms.get(roomId);
        if (members == null) {
            members = new LinkedHashSet<>();
            rooms.put(roomId, members);
        }
        members.add(account);
    }

    public synchronized void leave(String roomId, String account) {
        Set<String> members = rooms.get(roomId);
        if (members != null) {
            members.remove(account);
        }
    }

    /** from rings to; the caller hears ERROR_BUSY when to is already in a call. */
    public synchronized void call(String from, String to) {
        if (calls.containsKey(to)) {
            Client caller = clients.get(from);
            if (caller != null) {
                caller.onCallEvent(CallState.DISCONNECTED, CallError.ERROR_BUSY);
            }
            return;
        }
        calls.put(from, to);
        calls.put(to, from);
        Client callee = clients.get(to);
        if (callee != null) {
            callee.onIncomingCall(from);
        }
    }

    /** The account takes its ringing call; the peer hears ACCEPTED. */
    public synchronized void answer(String account) {
        Client peer = clients.get(calls.get(account));
        if (peer != null) {
            peer.onCallEvent(CallState.ACCEPTED, CallError.ERROR_NONE);
        }
    }

    /** The account leaves its call; the peer hears DISCONNECTED with error (REJECTED, ERROR_BUSY, ERROR_NONE, ...). */
    public synchronized void end(String account, CallError error) {
        String peerAccount = calls.remove(account);
        if (peerAccount == null) {
            return;
        }
        calls.remove(peerAccount);
        Client peer = clients.get(peerAccount);
        if (peer != null) {
            peer.onCallEvent(CallState.DISCONNECTED, error);
        }
    }

    public synchronized String fileUrl(String localPath) {
        String base = System.getProperty("lovebirds.server", "");
        if (base.isEmpty() || localPath == null) {
            return localPath;
        }
        String key = files.size() + "_" + new File(localPath).getName();
        files.put(key, new File(localPath));
        return base + "im/" + key;
    }

    public synchronized File file(String key) {
        return files.get(key);
    }
}
