/*
 * Wraps the Hyphenate chat SDK client as one process-wide instance. init configures the SDK,
 * registers connection, message and call-state listeners, and reloads saved call bookkeeping.
 * login and logout drive the session through callbacks that retry on error. Every outgoing
 * one-to-one, chat-room and command message carries the string attributes userId, nickName, gender
 * and type. Incoming messages are rebuilt into ChatRecord or LiveChatroomMessage objects by
 * reading those same attributes, then forwarded to the single ChatEventListener. A voice call is
 * kept as a local text message whose "body" attribute holds CallMessageBody JSON, and its ids,
 * time and owner are saved to UserPreferences so restoreCall can correct its status after a
 * restart or a new login.
 */
package com.ralredor.lovebirds.service.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.ralredor.lovebirds.sdk.CallMessageBody;
import com.ralredor.lovebirds.sdk.ChatFriendInfo;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.InteractRecord;
import com.ralredor.lovebirds.sdk.LinkInfo;
import com.ralredor.lovebirds.sdk.LiveChatroomMessage;
import com.ralredor.lovebirds.sdk.PresentInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.service.cache.UserManager;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.UserPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatService {
    private static ChatService instance = null;
    /**
     * Assigned only in init, and every public method except getUnreadCount dereferences it without
     * a check, so init must run before anything else.
     */
    private EMClient chatClient;
    /**
     * The only sink for forwarded events, set in init and used by every callback without a null
     * check.
     */
    private ChatEventListener listener;

    /**
     * Login credentials remembered by login so that loginCallback can retry with the same pair;
     * logoutCallback also requires both to be non-empty before it retries.
     */
    private String loginAccount;
    private String loginPassword;
    /**
     * Keeps login from starting a second SDK login. It is read and written under the monitor of
     * this instance, including from loginCallback after retries run out.
     */
    private boolean isLoggedIn = false;

    /**
     * Attribute keys written by setMessageAttributes and read back by every parser here. The
     * values are always stored as decimal strings, so readers parse them with Integer.parseInt or
     * Long.parseLong.
     */
    private final String userIdAttrKey = "userId";
    private final String nickNameAttrKey = "nickName";
    private final String genderAttrKey = "gender";
    private final String typeAttrKey = "type";
    /**
     * Key for the payload attribute. Some methods write the literal "body" instead of this field;
     * it is the same key.
     */
    private final String bodyAttrKey = "body";

    /**
     * Preference keys under which saveCallState persists the tracked call record, so it survives a
     * process restart.
     */
    private final String callMsgIdKey = "now_call_msg_id_key";
    private final String callEmIdKey = "now_call_msg_emid_key";
    private final String callTimeKey = "now_call_msg_time_key";
    private final String callUserIdKey = "now_call_msg_userid_key";
    /**
     * In-memory copy of the tracked call record: callMsgId is the message id and callEmId is the
     * conversation (peer account) that holds it.
     */
    private String callMsgId;
    private String callEmId;
    /**
     * callTime and callUserId are read only from preferences in init; saveCallState writes the
     * preferences but not these two fields.
     */
    private long callTime;
    private long callUserId;

    /**
     * Created lazily on first use and kept for the life of the process; the constructor is
     * private, so this is the only way to get an instance.
     */
    public static ChatService getInstance() {
        if (null == instance) {
            instance = new ChatService();
        }
        return instance;
    }

    private ChatService() {
    }

    /**
     * Stores the listener, configures and starts the SDK client, hooks up the three listener
     * objects, then reloads the saved call state and applies it through restoreCall. It always
     * returns 0.
     */
    public int init(Context context, ChatEventListener l) {

        listener = l;

        EMOptions options = new EMOptions();
        // Contact invitations are not accepted automatically; read and delivery acknowledgements
        // are requested for sent messages.
        options.setAcceptInvitationAlways(false);
        options.setAutoLogin(false);
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);
        options.setAutoLogin(true);

        chatClient = EMClient.getInstance();
        chatClient.init(context, options);
        chatClient.setDebugMode(false);

        // These routes are how SDK events reach the rest of this class: connection changes,
        // received messages and call state changes.
        chatClient.addConnectionListener(connectionListener);
        chatClient.chatManager().addMessageListener(messageListener);
        chatClient.callManager().addCallStateChangeListener(callStateListener);

        // The defaults null and 0 make restoreCall do nothing when no call was ever saved.
        callMsgId = UserPreferences.getInstance().getString(callMsgIdKey, null);
        callEmId = UserPreferences.getInstance().getString(callEmIdKey, null);
        callTime = UserPreferences.getInstance().getLong(callTimeKey, 0);
        callUserId = UserPreferences.getInstance().getLong(callUserIdKey, 0);

        // Any exception from restoring the call is printed and ignored so that init still finishes
        // and returns 0.
        try {
            restoreCall();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Starts an asynchronous SDK login. The result arrives in loginCallback, not as a return
     * value.
     */
    public void login(String EmId, String password) {
        synchronized (this) {
            Logger.info("em login start userId: " + EmId);

            Logger.info("em auto login id: " + chatClient.getCurrentUser());
            Logger.info("em not auto login");

            // Only a call made while the flag is false starts an SDK login and records the
            // credentials. A repeat call while the flag is set changes nothing.
            if (!isLoggedIn) {
                loginAccount = EmId;
                loginPassword = password;
                chatClient.login(EmId, password, loginCallback);
            }

            // Set before the SDK reports any result. loginCallback clears it only after the
            // retries run out, and logout clears it too.
            isLoggedIn = true;
        }
    }

    /**
     * Starts an asynchronous logout whose outcome goes to logoutCallback.
     */
    public void logout() {
        synchronized (this) {
            chatClient.logout(true, logoutCallback);
            // Cleared at once rather than in the callback, so a following login call can start a
            // new SDK login right away.
            isLoggedIn = false;
        }
    }

    /**
     * Creates and sends a text message chosen by messageType. 0 is a one-to-one message and 1 a
     * chat-room message, both with type attribute 0. 2 is a chat-room gift and 3 a chat-room entry
     * notice, each with its payload in the body attribute. Any other value sends nothing and
     * returns null. Otherwise it returns the message id at once; the send result comes later
     * through onMessageStatus.
     */
    public String sendMessage2(String strUserId, long uid, String nickName, int sex, String strContent, int messageType) {
        EMMessage message = null;
        if (0 == messageType) {
            message = EMMessage.createTxtSendMessage(strContent, strUserId);
            message.setChatType(EMMessage.ChatType.Chat);
            setMessageAttributes(message, uid, nickName, sex, 0);
        } else if (1 == messageType) {
            message = EMMessage.createTxtSendMessage(strContent, strUserId);
            message.setChatType(EMMessage.ChatType.ChatRoom);
            setMessageAttributes(message, uid, nickName, sex, 0);
        } else if (2 == messageType) {
            // The displayed text is a fixed placeholder. toChatroomMessage maps type 2 to 7 and
            // parses body as PresentInfo JSON, so strContent must be that JSON.
            message = EMMessage.createTxtSendMessage("[PRESENT]", strUserId);
            message.setChatType(EMMessage.ChatType.ChatRoom);
            setMessageAttributes(message, uid, nickName, sex, 2);
            message.setAttribute("body", strContent);
        } else if (3 == messageType) {
            // On receipt, toChatroomMessage reads body with Long.valueOf and uses it as msgTime,
            // so strContent must be a decimal number, e.g. "1500".
            message = EMMessage.createTxtSendMessage("[INTO]", strUserId);
            message.setChatType(EMMessage.ChatType.ChatRoom);
            setMessageAttributes(message, uid, nickName, sex, 3);
            message.setAttribute("body", strContent);
        }

        String strResult = null;
        if (null != message) {
            // The callback is attached before sending so that status events reach the listener
            // under this message's id.
            message.setMessageStatusCallback(new MessageStatusCallback(message));
            strResult = message.getMsgId();
            chatClient.chatManager().sendMessage(message);
        }
        return strResult;
    }

    /**
     * Sends a one-to-one image with type attribute 0. buildChatRecord reads an IMAGE body with
     * type 0 back as msgType 2.
     */
    public String sendImageMessage(String strUserId, long uid, String nickName, int sex, String localImagePath, boolean sendOriginalImage) {
        EMMessage message = EMMessage.createImageSendMessage(localImagePath, sendOriginalImage, strUserId);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setMessageStatusCallback(new MessageStatusCallback(message));
        setMessageAttributes(message, uid, nickName, sex, 0);
        String msgId = message.getMsgId();
        chatClient.chatManager().sendMessage(message);
        return msgId;
    }

    /**
     * Sends a fixed placeholder text with type attribute 10. The caller's string goes into the
     * linkInfo attribute, which buildChatRecord parses as LinkInfo JSON.
     */
    public String sendLinkMessage(String strUserId, long uid, String nickName, int sex, String linkinfo) {
        EMMessage message = EMMessage.createTxtSendMessage("[商品链接]", strUserId);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setMessageStatusCallback(new MessageStatusCallback(message));
        setMessageAttributes(message, uid, nickName, sex, 10);
        message.setAttribute("linkInfo", linkinfo);
        String msgId = message.getMsgId();
        chatClient.chatManager().sendMessage(message);
        return msgId;
    }

    /**
     * Sends a one-to-one voice clip with type 0. voiceTimeLength comes back as duration when
     * buildChatRecord reads the body length.
     */
    public String sendVoiceMessage(String strUserId, long uid, String nickName, int sex, String localVoicePath, int voiceTimeLength) {
        EMMessage message = EMMessage.createVoiceSendMessage(localVoicePath, voiceTimeLength, strUserId);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setMessageStatusCallback(new MessageStatusCallback(message));
        setMessageAttributes(message, uid, nickName, sex, 0);
        String msgId = message.getMsgId();
        chatClient.chatManager().sendMessage(message);
        return msgId;
    }

    /**
     * Sends a one-to-one video with a thumbnail and type 0. buildChatRecord reads it back as
     * msgType 3 with both local and remote paths.
     */
    public String sendVideoMessage(String strUserId, long uid, String nickName, int sex, String localVideoPath, String thumbnailLocalPath, int videoLength) {
        EMMessage message = EMMessage.createVideoSendMessage(localVideoPath, thumbnailLocalPath, videoLength, strUserId);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setMessageStatusCallback(new MessageStatusCallback(message));
        setMessageAttributes(message, uid, nickName, sex, 0);
        String msgId = message.getMsgId();
        chatClient.chatManager().sendMessage(message);
        return msgId;
    }

    /**
     * Sends a placeholder text with type attribute 1 and strContent in body. buildChatRecord
     * parses type 1 bodies as InteractRecord JSON (msgType 6), and handleInteract later rewrites
     * that body in place.
     */
    public String sendServiceMessage(String strUserId, long uid, String nickName, int sex, String strContent) {
        EMMessage message = EMMessage.createTxtSendMessage("[SERVICE]", strUserId);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setMessageStatusCallback(new MessageStatusCallback(message));
        setMessageAttributes(message, uid, nickName, sex, 1);
        message.setAttribute("body", strContent);
        String msgId = message.getMsgId();
        chatClient.chatManager().sendMessage(message);
        return msgId;
    }

    /** Sends the stored message msgId again: 0 while it goes, 3 (failed) when it is not stored. */
    public int resendMessage(String msgId) {
        // Looks the id up in the SDK's local message store; the same message object is sent again
        // under its original id.
        EMMessage message = chatClient.chatManager().getMessage(msgId);
        if (message == null) {
            return 3;
        }
        message.setMessageStatusCallback(new MessageStatusCallback(message));
        chatClient.chatManager().sendMessage(message);
        return 0;
    }

    /**
     * Sends a CMD message with the action USER_MESSAGE. The receiving side routes it through
     * onCmdMessageReceived to dispatchUserMessage, which reads the userId, type and body
     * attributes. It gets no status callback and returns no id.
     */
    public void sendCmdMessage(String strUserId, long uid, String nickName, int sex, String strContent) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setChatType(EMMessage.ChatType.Chat);
        String action = "USER_MESSAGE";
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
        String to = strUserId;
        message.setTo(to);
        message.addBody(cmdBody);
        setMessageAttributes(message, uid, nickName, sex, 0);
        message.setAttribute("body", strContent);
        chatClient.chatManager().sendMessage(message);
    }

    /**
     * Writes the four shared attributes as strings. For example, uid 1024, sex 1 and type 4 are
     * stored as "1024", "1" and "4", and readers parse them back.
     */
    private void setMessageAttributes(EMMessage message, long uid, String nickName, int sex, int messageType) {
        message.setAttribute(userIdAttrKey, Long.toString(uid));
        message.setAttribute(nickNameAttrKey, nickName);
        message.setAttribute(genderAttrKey, Integer.toString(sex));
        message.setAttribute(typeAttrKey, Integer.toString(messageType));
    }

    /**
     * Builds one summary per one-to-one conversation from its most recent message, adding unknown
     * senders to the user cache on the way. Conversations whose last message cannot be read are
     * left out.
     */
    public ArrayList<ChatFriendInfo> getChatFriends() {
        ArrayList<ChatFriendInfo> friendInfoList = new ArrayList<ChatFriendInfo>();

        List<EMConversation> chatList = chatClient.chatManager().getConversationsByType(EMConversation.EMConversationType.Chat);

        if (null != chatList) {
            for (EMConversation chat : chatList) {
                // Passing null with a count of 1 loads only the newest stored message; a
                // conversation with no messages is skipped.
                List<EMMessage> message = chat.loadMoreMsgFromDB(null, 1);
                EMMessage lastMessage = null;
                if (null != message && message.size() > 0) {
                    lastMessage = message.get(0);
                }
                if (null == lastMessage) {
                    continue;
                }

                ChatFriendInfo friendInfo = new ChatFriendInfo();

                EMMessage.Type messageType = lastMessage.getType();
                String emId = chat.conversationId();

                String getConversations = "getConversations";
                Log.d(getConversations, "getConversations: " + lastMessage.toString());

                friendInfo.userInfo = UserManager.getInstance().getUserInfoByAccount(emId);

                // No cached user for this account: a minimal UserInfo is built from the last
                // message's attributes, inserted, and a lookup by id is requested. If that message
                // cannot be parsed, the conversation is skipped.
                if (null == friendInfo.userInfo) {
                    ChatRecord chatRecord = parseChatRecord(UserManager.getInstance().getUserId(), lastMessage);
                    if(chatRecord != null) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.easemobAccount = chatRecord.emFromId;
                        userInfo.userId = chatRecord.fromID;
                        userInfo.nickName = chatRecord.nickName;
                        userInfo.gender = chatRecord.gender;
                        userInfo.msgId = chatRecord.msgId;

                        UserManager.getInstance().insertUser(userInfo);
                        UserManager.getInstance().searchUserById(chatRecord.fromID, 0);
                    } else {
                        continue;
                    }
                }

                // Read again so that an entry inserted just above is used; if it is still null,
                // the conversation is not added.
                friendInfo.userInfo = UserManager.getInstance().getUserInfoByAccount(emId);

                if (friendInfo.userInfo != null) {
                    // For system accounts the preview text goes into userInfo.mobileNum and type
                    // becomes 1. A CMD message uses its body attribute; any other message uses the
                    // body's toString.
                    if (UserManager.isSystemAccount(friendInfo.userInfo.userId)) {
                        String msgContent;
                        try {
                            if (lastMessage.getType() == EMMessage.Type.CMD) {
                                // The type and format attributes must be present, because a
                                // missing one throws and the continue in the catch drops this
                                // conversation.
                                int datatype = Integer.parseInt(lastMessage.getStringAttribute(typeAttrKey));
                                msgContent = lastMessage.getStringAttribute(bodyAttrKey);
                                int format = Integer.parseInt(lastMessage.getStringAttribute("format"));

                                Log.d("CMD", msgContent + "getConversations: " + lastMessage.getStringAttribute(bodyAttrKey));
                            } else {
                                msgContent = lastMessage.getBody().toString();
                            }

                            friendInfo.userInfo.mobileNum = msgContent;
                            friendInfo.type = 1;
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            continue;
                        }


                    } else {
                        // For ordinary users, type is 0 and lastMsg is the text itself or a
                        // bracketed placeholder for media and unknown body kinds.
                        friendInfo.type = 0;
                        if (messageType == EMMessage.Type.TXT) {
                            friendInfo.lastMsg = ((EMTextMessageBody) lastMessage.getBody()).getMessage();
                        } else if (messageType == EMMessage.Type.IMAGE) {
                            friendInfo.lastMsg = "[图片]";
                        } else if (messageType == EMMessage.Type.VOICE) {
                            friendInfo.lastMsg = "[语言]";
                        } else if (messageType == EMMessage.Type.VIDEO) {
                            friendInfo.lastMsg = "[小视频]";
                        } else {
                            friendInfo.lastMsg = "[UNKOWN]";
                        }
                    }


                    // The time and unread count come from the newest message and the SDK
                    // conversation; the entries come out in the order the SDK lists the
                    // conversations.
                    friendInfo.lastTime = lastMessage.getMsgTime();
                    friendInfo.userInfo.unreadMsgCount = chat.getUnreadMsgCount();

                    friendInfoList.add(friendInfo);
                }
            }
        }

        return friendInfoList;
    }

    /**
     * Returns 0 before init, when there is no client or chat manager, instead of failing.
     */
    public int getUnreadCount() {
        int uCont = 0;
        if (chatClient == null || chatClient.chatManager() == null) {
            return uCont;
        }

        uCont = chatClient.chatManager().getUnreadMessageCount();
        return uCont;
    }

    /**
     * Scope 0 marks every conversation read. Scope 1 marks only the conversation whose id is
     * param, if it exists. Other scopes do nothing.
     */
    public void onSysMessage(int scope, String param) {
        switch (scope) {
            case 0: {
                chatClient.chatManager().markAllConversationsAsRead();
            }
            break;
            case 1: {
                EMConversation chat = chatClient.chatManager().getConversation(param);
                if (chat != null) {
                    chat.markAllMessagesAsRead();
                }
            }
            break;
        }
    }

    /**
     * Passes straight to the SDK; deleteMessages decides whether the stored messages are deleted
     * along with the conversation.
     */
    public void deleteConversation2(String easemobAccount, boolean deleteMessages) {
        chatClient.chatManager().deleteConversation(easemobAccount, deleteMessages);
    }

    /**
     * Removes one message by id from the conversation stored for this account.
     */
    public void removeMessage2(String easemobAccount, String msgId) {
        EMConversation chat = chatClient.chatManager().getConversation(easemobAccount);
        chat.removeMessage(msgId);
    }

    /**
     * Converts a message from an ordinary user into a ChatRecord. It returns null when a required
     * attribute is missing, when the type attribute is not 0, 1, 4 or 10, or when type 0 has a
     * body kind other than text, image, voice or video.
     */
    private ChatRecord buildChatRecord(long fromId, long toId, EMMessage emMessage) {
        String jsonContent;
        ChatRecord chatRecord = new ChatRecord();
        Gson gson;

        EMMessage.Type type = emMessage.getType();
        EMMessage.Status status = emMessage.status();

        chatRecord.fromID = fromId;
        chatRecord.emFromId = emMessage.getFrom();
        // toID is the other party when the current user sent the message, and the current user
        // otherwise. With current user 7: a message from 7 with toId 9 gives toID 9, and a message
        // from 9 gives toID 7.
        if (chatRecord.fromID == UserManager.getInstance().getUserId()) {
            chatRecord.toID = toId;
        } else {
            chatRecord.toID = UserManager.getInstance().getUserId();
        }

        int msgType;
        try {
            chatRecord.nickName = emMessage.getStringAttribute(nickNameAttrKey);
            chatRecord.gender = Integer.parseInt(emMessage.getStringAttribute(genderAttrKey));
            msgType = Integer.parseInt(emMessage.getStringAttribute(typeAttrKey));
        } catch (HyphenateException e) {
            e.printStackTrace();
            return null;
        }

        chatRecord.time = emMessage.getMsgTime();
        chatRecord.msgId = emMessage.getMsgId();

        // 4 and 3 are the same codes that MessageStatusCallback reports for success and failure.
        if (status == EMMessage.Status.SUCCESS) {
            chatRecord.sendStatus = 4;
        } else {
            chatRecord.sendStatus = 3;
        }

        // Type 0 is chosen by the SDK body kind: TXT becomes 0, VOICE 1, IMAGE 2 and VIDEO 3.
        if (0 == msgType) {
            if (EMMessage.Type.TXT == type) {
                chatRecord.msgType = 0;
                EMTextMessageBody textMessageBody = (EMTextMessageBody) emMessage.getBody();
                chatRecord.content = textMessageBody.getMessage();
            } else if (EMMessage.Type.IMAGE == type) {
                chatRecord.msgType = 2;
                EMImageMessageBody imageMessageBody = (EMImageMessageBody) emMessage.getBody();
                chatRecord.mediaPath = imageMessageBody.getLocalUrl();
                chatRecord.mediaUrl = imageMessageBody.getRemoteUrl();
                chatRecord.thumbnailPath = imageMessageBody.thumbnailLocalPath();
                chatRecord.thumbnailUrl = imageMessageBody.getThumbnailUrl();

                // loadFileFlag is 0 when the full file exists locally, 1 when only the thumbnail
                // does, and 2 when neither does.
                File fileObject = new File(chatRecord.mediaPath);
                if (fileObject.exists()) {
                    chatRecord.loadFileFlag = 0;
                } else {
                    fileObject = new File(chatRecord.thumbnailPath);
                    if (fileObject.exists()) {
                        chatRecord.loadFileFlag = 1;
                    } else {
                        chatRecord.loadFileFlag = 2;
                    }
                }
            } else if (EMMessage.Type.VOICE == type) {
                chatRecord.msgType = 1;
                EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) emMessage.getBody();
                chatRecord.mediaPath = voiceMessageBody.getLocalUrl();
                chatRecord.mediaUrl = voiceMessageBody.getRemoteUrl();
                chatRecord.duration = voiceMessageBody.getLength();

                // A voice clip has no thumbnail, so its flag is only ever 0 or 2.
                File fileObject = new File(chatRecord.mediaPath);
                if (fileObject.exists()) {
                    chatRecord.loadFileFlag = 0;
                } else {
                    chatRecord.loadFileFlag = 2;
                }
            } else if (EMMessage.Type.VIDEO == type) {
                chatRecord.msgType = 3;
                EMVideoMessageBody videoMessageBody = (EMVideoMessageBody) emMessage.getBody();
                chatRecord.mediaPath = videoMessageBody.getLocalUrl();
                chatRecord.mediaUrl = videoMessageBody.getRemoteUrl();
                chatRecord.thumbnailPath = videoMessageBody.getLocalThumb();
                chatRecord.thumbnailUrl = videoMessageBody.getThumbnailUrl();

                File fileObject = new File(chatRecord.mediaPath);
                if (fileObject.exists()) {
                    chatRecord.loadFileFlag = 0;
                } else {
                    fileObject = new File(chatRecord.thumbnailPath);
                    if (fileObject.exists()) {
                        chatRecord.loadFileFlag = 1;
                    } else {
                        chatRecord.loadFileFlag = 2;
                    }
                }

            } else {
                return null;
            }
        } else if (1 == msgType) {
            // Type 1 is a service or interaction message; its body JSON becomes an InteractRecord
            // and msgType 6.
            try {
                jsonContent = emMessage.getStringAttribute("body");
            } catch (HyphenateException e) {
                e.printStackTrace();
                return null;
            }

            chatRecord.msgType = 6;
            gson = new Gson();
            chatRecord.interactRecord = gson.fromJson(jsonContent, InteractRecord.class);
        } else if (4 == msgType) {
            // Type 4 is a call record written by addReceivedCallMessage or addSentCallMessage; its
            // body JSON becomes a CallMessageBody and msgType 7.
            try {
                jsonContent = emMessage.getStringAttribute("body");
            } catch (HyphenateException e) {
                e.printStackTrace();
                return null;
            }

            chatRecord.msgType = 7;
            gson = new Gson();
            chatRecord.callMessageBody = gson.fromJson(jsonContent, CallMessageBody.class);
        } else if (10 == msgType) {
            // Type 10 is a link message whose JSON lives in linkInfo instead of body.
            try {
                jsonContent = emMessage.getStringAttribute("linkInfo");
            } catch (HyphenateException e) {
                e.printStackTrace();
                return null;
            }

            chatRecord.msgType = 10;
            gson = new Gson();
            chatRecord.linkInfo = gson.fromJson(jsonContent, LinkInfo.class);
        } else {
            return null;
        }
        return chatRecord;
    }

    /**
     * Record builder for system accounts. It copies the type attribute unchanged into msgType and
     * uses the SDK body's toString as content, without parsing any JSON. It returns null when a
     * required attribute is missing.
     */
    private ChatRecord buildSimpleRecord(long fromId, long toId, EMMessage emMessage) {

        String jsonContent;
        ChatRecord chatRecord = new ChatRecord();

        chatRecord.fromID = fromId;
        chatRecord.emFromId = emMessage.getFrom();

        // Uses the same direction rule as buildChatRecord: toID is the other party only when the
        // current user sent the message.
        if (chatRecord.fromID == UserManager.getInstance().getUserId()) {
            chatRecord.toID = toId;
        } else {
            chatRecord.toID = UserManager.getInstance().getUserId();
        }

        try {
            chatRecord.nickName = emMessage.getStringAttribute(nickNameAttrKey);
            chatRecord.gender = Integer.parseInt(emMessage.getStringAttribute(genderAttrKey));
        } catch (HyphenateException e) {
            e.printStackTrace();
            return null;
        }

        chatRecord.time = emMessage.getMsgTime();
        chatRecord.msgId = emMessage.getMsgId();

        int msgType = 0;

        try {
            msgType = Integer.parseInt(emMessage.getStringAttribute(typeAttrKey));
            jsonContent = emMessage.getBody().toString();
        } catch (HyphenateException e) {
            e.printStackTrace();
            return null;
        }

        chatRecord.msgType = msgType;
        chatRecord.content = jsonContent;

        return chatRecord;
    }

    /**
     * Returns 0 when the SDK accepts the outgoing voice call and 1 when its service is not ready;
     * call progress arrives later through callStateListener.
     */
    public int makeVoiceCall2(String strAccount) {
        int nResult = -1;
        try {
            chatClient.callManager().makeVoiceCall(strAccount);
            nResult = 0;
        } catch (EMServiceNotReadyException e) {
            nResult = 1;
            e.printStackTrace();
        }
        return nResult;
    }

    /**
     * Returns 0 on success and 1 for any exception, including when there is no active call.
     */
    public int answerCall() {

        int nResult = -1;
        try {
            chatClient.callManager().answerCall();
            nResult = 0;
        } catch (EMNoActiveCallException e) {
            nResult = 1;
            e.printStackTrace();
        } catch (Exception e2) {
            nResult = 1;
        }
        return nResult;
    }

    /**
     * Returns 0 on success and 1 when there is no active call to reject.
     */
    public int rejectCall() {
        int result = -1;
        try {
            chatClient.callManager().rejectCall();
            result = 0;
        } catch (EMNoActiveCallException e) {
            result = 1;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 0 on success and 1 when there is no active call to end.
     */
    public int endCall() {
        int result = -1;
        try {
            chatClient.callManager().endCall();
            result = 0;
        } catch (EMNoActiveCallException e) {
            result = 1;
            e.printStackTrace();
        }
        return result;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // 聊天消息处理
    // /////////////////////////////////////////////////////////////////////////////
    private EMCallBack loginCallback = new EMCallBack() {
        // Shared by every login attempt. With retries from 0 to 3 each error starts a new login
        // and counts up. When an error arrives with the count at 4, the callback gives up, so
        // there are at most four retries after the first attempt.
        private int retryCount = 0;

        // After a successful login the user status is set to 2 and the saved call is restored,
        // since restoreCall only acts once the user is logged in.
        @Override
        public void onSuccess() {
            Logger.info("loginCallBack onSuccess");
            UserManager.getInstance().setUserStatus(2);

            try {
                restoreCall();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String error) {
            // Giving up reports failure 2 to UserManager, resets the counter for the next login,
            // and clears isLoggedIn so that login can be called again.
            if (retryCount > 3) {
                UserManager.getInstance().onLoginFailed(2);
                Logger.info("ERR_OHTER_FAIL");
                retryCount = 0;
                // Locks the outer instance because isLoggedIn is guarded by that monitor in login
                // and logout.
                synchronized (ChatService.this) {
                    isLoggedIn = false;
                }
            } else {
                // A retry reuses the credentials saved by login; this same callback object
                // receives the result.
                if (!TextUtils.isEmpty(loginAccount) && !TextUtils.isEmpty(loginPassword)) {
                    chatClient.login(loginAccount, loginPassword, this);
                    retryCount += 1;
                }
            }

            Logger.info("loginCallBack onError code: " + code + " error: " + error);
        }

        @Override
        public void onProgress(int progress, String status) {
            Logger.info("loginCallBack onError progress: " + progress + " status: " + status);
        }
    };

    private EMCallBack logoutCallback = new EMCallBack() {
        // Uses the same retry count as loginCallback. Success reports notifyLogout(true), and
        // giving up after four retries reports notifyLogout(false).
        private int retryCount = 0;

        @Override
        public void onSuccess() {
            Logger.info("logoutCallBack onSuccess");
            UserManager.getInstance().notifyLogout(true);
        }

        @Override
        public void onError(int code, String error) {
            if (retryCount > 3) {
                UserManager.getInstance().notifyLogout(false);
                retryCount = 0;
            } else {
                // The retry depends on the saved login credentials even though logout itself does
                // not use them.
                if (!TextUtils.isEmpty(loginAccount) && !TextUtils.isEmpty(loginPassword)) {
                    chatClient.logout(true, this);
                    retryCount += 1;
                }
            }

            Logger.info("logoutCallBack onError code: " + code + " error: " + error);
        }

        @Override
        public void onProgress(int progress, String status) {
            Logger.info("logoutCallBack onError progress: " + progress + " status: " + status);
        }
    };

    private EMMessageListener messageListener = new EMMessageListener() {

        // Splits received messages by chat type. One-to-one messages are parsed with the current
        // user's id and go to onChatRecord; chat-room messages go to onChatroomMessage. Messages
        // that parse to null are dropped.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            Logger.info("onMessageReceived");
            for (EMMessage msg : messages) {
                EMMessage.ChatType chatType = msg.getChatType();
                EMMessage.Type msgType = msg.getType();

                if (chatType == EMMessage.ChatType.Chat) {
                    ChatRecord recvChatRecord = parseChatRecord(UserManager.getInstance().getUserId(), msg);
                    if (null != recvChatRecord) {
                        listener.onChatRecord(recvChatRecord);
                    }
                } else if (chatType == EMMessage.ChatType.ChatRoom) {
                    LiveChatroomMessage chatroomMessage = toChatroomMessage(msg);
                    if (chatroomMessage != null) {
                        listener.onChatroomMessage(chatroomMessage);
                    }
                }
            }
        }

        // Handles CMD messages. SYS_MESSAGE is accepted only in one-to-one chats, while
        // USER_MESSAGE is accepted in both one-to-one chats and chat rooms. Other actions are
        // ignored.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            Logger.info("onCmdMessageReceived ");
            for (EMMessage msg : messages) {
                EMMessage.ChatType chatType = msg.getChatType();
                EMMessage.Type msgType = msg.getType();

                if (chatType == EMMessage.ChatType.Chat) {
                    if (msgType == EMMessage.Type.CMD) {
                        EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) msg.getBody();
                        String action = cmdMsgBody.action();//获取自定义action

                        if (action.equals("SYS_MESSAGE")) {
                            int datatype;
                            String msgContent;
                            try {
                                datatype = Integer.parseInt(msg.getStringAttribute(typeAttrKey));
                                msgContent = msg.getStringAttribute(bodyAttrKey);
                                int format = Integer.parseInt(msg.getStringAttribute("format"));
                                // A system message is forwarded only when its format attribute is
                                // 1. A missing type, body or format attribute skips the message.
                                if(format == 1) {
                                    listener.onSysMessage(datatype, msgContent);
                                }
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                continue;
                            }
                        } else if (action.equals("USER_MESSAGE")) {
                            dispatchUserMessage(msg);
                        }
                    }
                } else if (chatType == EMMessage.ChatType.ChatRoom) {
                    if (msgType == EMMessage.Type.CMD) {
                        EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) msg.getBody();
                        String action = cmdMsgBody.action();//获取自定义action

                        if (action.equals("USER_MESSAGE")) {
                            dispatchUserMessage(msg);
                        }
                    }
                }
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            Logger.info("onMessageChanged ");
        }
    };

    /**
     * On disconnect the SDK's error code is forwarded unchanged; on connect the fixed state 2 is
     * forwarded.
     */
    private EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int error) {
            listener.onConnectionState(error);
            Logger.info("emc disconnected");
        }

        @Override
        public void onConnected() {
            listener.onConnectionState(2);
            Logger.info("emc connected");
        }
    };

    /**
     * Maps the SDK call state to a code: CONNECTING 3, CONNECTED 4, ACCEPTED 5, DISCONNECTED 6,
     * NETWORK_UNSTABLE 12, NETWORK_NORMAL 13, anything else 14. The error is mapped to 0 through 8
     * in declaration order. Both codes go to UserManager.onPageLoaded2.
     */
    private EMCallStateChangeListener callStateListener = new EMCallStateChangeListener() {

        @Override
        public void onCallStateChanged(CallState callState, CallError error) {
            Log.d("TAG", "onCallStateChanged: " + error);
            int t_state = 14;
            int t_error = 0;

            switch (callState) {
                case CONNECTING:
                    t_state = 3;
                    Logger.debug("onCallStateChanged CONNECTING");
                    break;
                case CONNECTED:
                    t_state = 4;
                    Logger.debug("onCallStateChanged CONNECTED");
                    break;
                case ACCEPTED:
                    t_state = 5;
                    Logger.debug("onCallStateChanged ACCEPTED");
                    break;
                case DISCONNECTED:
                    t_state = 6;
                    Logger.debug("onCallStateChanged DISCONNNECTED");
                    break;
                case NETWORK_UNSTABLE:
                    t_state = 12;
                    // ERROR_NO_DATA changes only the log line here; the state code stays 12.
                    if (error == CallError.ERROR_NO_DATA) {
                        Logger.debug("onCallStateChanged ERROR_NO_DATA");
                    } else {
                        Logger.debug("onCallStateChanged NETWORK_UNSTABLE");
                    }
                    break;
                case NETWORK_NORMAL:
                    t_state = 13;
                    Logger.debug("onCallStateChanged NETWORK_NORMAL");
                    break;
                default:
                    t_state = 14;
                    Logger.debug("onCallStateChanged default");
                    break;
            }

            switch (error) {
                case ERROR_NONE:
                    t_error = 0;
                    break;
                case ERROR_TRANSPORT:
                    t_error = 1;
                    break;
                case ERROR_UNAVAILABLE:
                    t_error = 2;
                    break;
                case REJECTED:
                    t_error = 3;
                    break;
                case ERROR_NORESPONSE:
                    t_error = 4;
                    break;
                case ERROR_BUSY:
                    t_error = 5;
                    break;
                case ERROR_NO_DATA:
                    t_error = 6;
                    break;
                case ERROR_LOCAL_SDK_VERSION_OUTDATED:
                    t_error = 7;
                    break;
                case ERROR_REMOTE_SDK_VERSION_OUTDATED:
                    t_error = 8;
                    break;
                default:
                    t_error = 0;
                    break;
            }
            UserManager.getInstance().onPageLoaded2(t_state, t_error);
        }
    };

    /**
     * Reads the sender id, body and type attributes of a USER_MESSAGE command and forwards them to
     * onUserMessage. If an attribute is missing, the message is dropped.
     */
    private void dispatchUserMessage(EMMessage msg) {
        long uid;
        int messageType;
        String msgContent;
        try {
            uid = Integer.parseInt(msg.getStringAttribute(userIdAttrKey));
            msgContent = msg.getStringAttribute(bodyAttrKey);
            messageType = Integer.parseInt(msg.getStringAttribute(typeAttrKey));
        } catch (HyphenateException e) {
            e.printStackTrace();
            return;
        }
        listener.onUserMessage(messageType, uid, msgContent);
    }

    /**
     * Writes an incoming call entry only to the local store. The one-to-one conversation is
     * created if absent, the message carries type 4 and the caller's body JSON, and it becomes the
     * tracked call through saveCallState. appendMessage stores the message without sending it.
     */
    public void addReceivedCallMessage(long userId, String easemobAccount, String nickName, int gender, String bodyStr) {
        EMConversation conversation;

        conversation = chatClient.chatManager().getConversation(easemobAccount, EMConversation.EMConversationType.Chat, true);

        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        String content = "[语音聊天]";
        message.addBody(new EMTextMessageBody(content));
        message.setChatType(EMMessage.ChatType.Chat);
        message.setFrom(easemobAccount);
        message.setMsgTime(System.currentTimeMillis());
        // The recipient is the current user's own account, so getUserInfo2 must return a user
        // here.
        message.setTo(UserManager.getInstance().getUserInfo2().easemobAccount);

        setMessageAttributes(message, userId, nickName, gender, 4);

        message.setAttribute(bodyAttrKey, bodyStr);
        conversation.appendMessage(message);

        callMsgId = message.getMsgId();
        saveCallState(message.getMsgId(), easemobAccount);
    }

    /**
     * Writes an outgoing call entry with type 4 only to the local store, with the current user as
     * sender. It then makes that entry the tracked call.
     */
    public void addSentCallMessage(String toEasemobAccount,  String bodyStr) {
        EMConversation conversation;

        conversation = chatClient.chatManager().getConversation(toEasemobAccount, EMConversation.EMConversationType.Chat, true);

        String content = "[语音聊天]";
        EMMessage message = EMMessage.createTxtSendMessage(content, toEasemobAccount);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setFrom(UserManager.getInstance().getUserInfo2().easemobAccount);
        message.setTo(toEasemobAccount);
        message.setMsgTime(System.currentTimeMillis());

        setMessageAttributes(message, UserManager.getInstance().getUserInfo2().userId,
                UserManager.getInstance().getUserInfo2().easemobAccount,
                UserManager.getInstance().getUserInfo2().gender, 4);

        message.setAttribute(bodyAttrKey, bodyStr);
        conversation.appendMessage(message);

        saveCallState(message.getMsgId(), toEasemobAccount);

    }

    /**
     * Merges new values into the tracked call's body JSON. A negative statuType or a non-positive
     * time leaves that field as it is. For example, (-1, 0, 5000) changes only stopTime to 5000.
     * The message timestamp is then set to now.
     */
    public void updateCallStatus(int statuType, long startTime, long stopTime) {
        EMConversation conversation;

        Gson gson;

        gson = new Gson();

        // Does nothing when no call is tracked; callEmId is expected to be set whenever callMsgId
        // is.
        if (callMsgId != null) {
            conversation = chatClient.chatManager().getConversation(callEmId, EMConversation.EMConversationType.Chat, true);
            EMMessage message = conversation.getMessage(callMsgId, false);

            // An absent body attribute yields the empty default here instead of an exception.
            String bodyStr = message.getStringAttribute(bodyAttrKey, "");
            CallMessageBody callInfo = gson.fromJson(bodyStr, CallMessageBody.class);

            if (statuType >= 0) {
                callInfo.statuType = statuType;
            }

            if (startTime > 0) {
                callInfo.startTime = startTime;
            }

            if (stopTime > 0) {
                callInfo.stopTime = stopTime;
            }


            message.setAttribute(bodyAttrKey, gson.toJson(callInfo));
            message.setMsgTime(System.currentTimeMillis());
            conversation.updateMessage(message);
        }
    }

    /**
     * Runs only when all four saved values are set, the saved owner is the current user and
     * UserManager reports a login. A saved statuType of 4 becomes 1. A statuType of 1 becomes 8
     * with stopTime set to startTime, giving a zero-length call. Other values are left alone.
     */
    private void restoreCall() {
        if (callMsgId != null && callEmId != null && callTime != 0 && callUserId != 0) {

            if (callUserId == UserManager.getInstance().getUserInfo2().userId) {
                if (UserManager.getInstance().isLoggedIn()) {
                    EMConversation conversation;


                    conversation = chatClient.chatManager().getConversation(callEmId, EMConversation.EMConversationType.Chat, true);
                    EMMessage message = conversation.getMessage(callMsgId, true);

                    String bodyStr = message.getStringAttribute(bodyAttrKey, "");

                    Gson gson = new Gson();
                    CallMessageBody callInfo = gson.fromJson(bodyStr, CallMessageBody.class);

                    if (callInfo.statuType == 4) {
                        callInfo.statuType = 1;
                    } else if (callInfo.statuType == 1) {
                        callInfo.statuType = 8;
                        callInfo.stopTime = callInfo.startTime;
                    }

                    message.setAttribute(bodyAttrKey, new Gson().toJson(callInfo));

                    Logger.info("setMsgTime" + Long.toString(callTime));

                    // Puts back the time recorded by saveCallState, replacing any later timestamp
                    // set by updateCallStatus.
                    message.setMsgTime(callTime);
                    conversation.updateMessage(message);
                }
            }
        }
    }

    /**
     * Records the message and peer account in memory and in preferences, together with the current
     * time and the current user's id, which restoreCall later checks against the logged-in user.
     */
    private void saveCallState(String msgId, String emId) {
        callMsgId = msgId;
        callEmId = emId;

        UserPreferences.getInstance().putString(callMsgIdKey, msgId);
        UserPreferences.getInstance().putString(callEmIdKey, emId);
        UserPreferences.getInstance().putLong(callTimeKey, System.currentTimeMillis());
        UserPreferences.getInstance().putLong(callUserIdKey, UserManager.getInstance().getUserInfo2().userId);
    }

    /**
     * Loads up to pageSize stored messages older than msgId (the newest when msgId is null) and
     * converts each with parseChatRecord; messages that cannot be parsed are left out. The
     * conversation is created if it does not exist.
     */
    public List<ChatRecord> loadMessages(long userId, String easemobAccount, String msgId, int pageSize) {
        EMConversation conversation;

        conversation = chatClient.chatManager().getConversation(easemobAccount, EMConversation.EMConversationType.Chat, true);

        List<EMMessage> messageList;
        List<ChatRecord> chatRecordList = new ArrayList<ChatRecord>();

        if (conversation != null) {
            messageList = conversation.loadMoreMsgFromDB(msgId, pageSize);

            if (null != messageList) {
                for (int i = 0; i < messageList.size(); i++) {
                    EMMessage emMessage = messageList.get(i);
                    ChatRecord chatRecord = parseChatRecord(userId, emMessage);
                    if (null != chatRecord) {
                        chatRecordList.add(chatRecord);
                    }
                }
            }

            // clear() runs only after the page has been converted into ChatRecords.
            conversation.clear();
        }

        return chatRecordList;
    }

    /**
     * Updates the stored service message that interactRecord.msgId names by merging in the new
     * fields, then returns it parsed again. It returns null when the peer is not cached, there is
     * no conversation, the message is not found, or the message's type is not 1.
     */
    public ChatRecord handleInteract(InteractRecord interactRecord) {
        EMConversation conversation;
        UserInfo toUserInfo;
        long toId;
        ChatRecord chatRecord = new ChatRecord();

        // Status 2 is saved to UserManager with the current time before the message lookup, so it
        // is kept even when the method later returns null.
        if(interactRecord.statusId == 2) {
            UserManager.getInstance().saveInteractRecord(interactRecord, System.currentTimeMillis());
        }

        chatRecord.msgType = 6;
        chatRecord.interactRecord = interactRecord;
        // The peer is whichever side is not the current user. With current user 7, a record from 7
        // to 9 gives toId 9, and a record from 9 to 7 gives toId 9 as well.
        if (interactRecord.toUserId == UserManager.getInstance().getUserId()) {
            toId = interactRecord.userId;
        } else {
            toId = interactRecord.toUserId;
        }

        toUserInfo = UserManager.getInstance().getUserInfoById(toId);
        if (null == toUserInfo) {
            return null;
        }

        // Unlike the other lookups, this one does not create the conversation, so an unknown peer
        // account ends here with null.
        conversation = chatClient.chatManager().getConversation(toUserInfo.easemobAccount, EMConversation.EMConversationType.Chat);
        if (null == conversation) {
            return null;
        }

        List<String> msgIds = new ArrayList<String>();
        msgIds.add(interactRecord.msgId);
        List<EMMessage> emMessages = conversation.loadMessages(msgIds);

        if (null == emMessages || 0 == emMessages.size()) {
            return null;
        }

        conversation.clear();
        EMMessage emMessage = emMessages.get(0);

        String jsonContent;
        try {
            jsonContent = emMessage.getStringAttribute("body");
            int msgType = Integer.parseInt(emMessage.getStringAttribute(typeAttrKey));
            if (1 != msgType) {
                return null;
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
            return null;
        }

        Gson gson = new Gson();
        InteractRecord interactMsg = gson.fromJson(jsonContent, InteractRecord.class);
        interactMsg.balance = interactRecord.balance;


        // A stored statusId of 4 is kept; any other stored status is replaced by the incoming one.
        if (interactMsg.statusId != 4) {
            interactMsg.statusId = interactRecord.statusId;
        }

        interactMsg.orderId = interactRecord.orderId;

        interactMsg.userScore = interactRecord.userScore;
        interactMsg.toUserScore = interactRecord.toUserScore;
        interactMsg.msgId = interactRecord.msgId;

        // The merged JSON is written back and the timestamp set to now before updateMessage
        // persists the change.
        emMessage.setAttribute("body", gson.toJson(interactMsg));
        emMessage.setMsgTime(System.currentTimeMillis());
        chatClient.chatManager().updateMessage(emMessage);

        // Passes the peer id as userId; buildChatRecord uses it as toID only when the current user
        // sent the message.
        return parseChatRecord(toId, emMessage);
    }

    // 先下载到临时文件，成功后改名为目标文件
    public void downloadFile2(final long requestId, final String msgId, final String fileId, final String remoteUrl, final String filePath) {

        // Writes to a temporary file next to the target, e.g. /a/b.jpg is first downloaded as
        // /a/temp_b.jpg. Progress is reported as state 0, success as 2 after the rename, and
        // failure as 3, each tagged with the caller's requestId, msgId and fileId.
        File localFile = new File(filePath);
        final String tmpFilePath = localFile.getParent() + "/temp_" + localFile.getName();

        EMCallBack callBack = new EMCallBack() {
            @Override
            public void onSuccess() {
                File oldFile = new File(tmpFilePath);
                File newFile = new File(filePath);
                oldFile.renameTo(newFile);

                listener.onDownloadState(requestId, msgId, fileId, 2, 0);
            }

            @Override
            public void onError(int code, String error) {
                listener.onDownloadState(requestId, msgId, fileId, 3, 0);
            }

            @Override
            public void onProgress(int progress, String status) {
                listener.onDownloadState(requestId, msgId, fileId, 0, progress);
            }
        };

        // The download goes straight from remoteUrl to the temporary path, and no request headers
        // are passed.
        EMClient.getInstance().chatManager().downloadFile(remoteUrl, tmpFilePath, null, callBack);
    }

    /**
     * Joining is asynchronous; the result arrives in joinRoomCallback and is forwarded as
     * onJoinRoomResult.
     */
    public void joinRoom(String chatRoomId){
        // 加入聊天室
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, joinRoomCallback);
    }

    /**
     * Leaving is a single call with no callback, so the listener is not told the result.
     */
    public void leaveRoom(String chatRoomId){
        // 离开聊天室
        EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
    }

    /**
     * On success the value is the joined EMChatRoom and its id is forwarded. On failure the
     * listener gets false with a null id.
     */
    private EMValueCallBack joinRoomCallback = new EMValueCallBack() {
        @Override
        public void onSuccess(Object value) {
            EMChatRoom emChatRoom = (EMChatRoom) value;
            listener.onJoinRoomResult(true, emChatRoom.getId());
        }

        @Override
        public void onError(int error, String errorMsg) {
            listener.onJoinRoomResult(false, null);
        }
    };

    /**
     * Converts a chat-room message for the listener. Type 2 becomes 7 with PresentInfo parsed from
     * body. Type 3 stays 3 with its text, and its time taken from body. Type 0 becomes 1 with its
     * text. Other types keep the parsed value and carry no text. A missing attribute returns null.
     */
    private LiveChatroomMessage toChatroomMessage(EMMessage emMessage) {
        LiveChatroomMessage chatroomMessage = new LiveChatroomMessage();

        EMMessage.Type type = emMessage.getType();

        // A non-text message skips this block and is returned with only default field values.
        if (type == EMMessage.Type.TXT) {
            chatroomMessage.msgType = 1;
            chatroomMessage.chatroomId = emMessage.getTo();
            chatroomMessage.msgTime = emMessage.getMsgTime();

            try {
                chatroomMessage.uidFrom = Long.parseLong(emMessage.getStringAttribute(userIdAttrKey));
                chatroomMessage.nickName = emMessage.getStringAttribute(nickNameAttrKey);
                chatroomMessage.sex = Integer.parseInt(emMessage.getStringAttribute(genderAttrKey));
                chatroomMessage.msgType = Integer.parseInt(emMessage.getStringAttribute(typeAttrKey));

                if (chatroomMessage.msgType == 2) { //礼物
                    chatroomMessage.msgType = 7;
                    String giftData = emMessage.getStringAttribute("body");
                    Gson gson = new Gson();
                    PresentInfo presentInfo = gson.fromJson(giftData, PresentInfo.class);
                    if(presentInfo != null){
                        chatroomMessage.presentInfo = presentInfo;
                    }
                } else if(chatroomMessage.msgType == 3) { // 进入房间
                    chatroomMessage.msgType = 3;
                    chatroomMessage.msgText = ((EMTextMessageBody) emMessage.getBody()).getMessage();
                    chatroomMessage.msgTime = Long.valueOf(emMessage.getStringAttribute("body"));
                } else if (chatroomMessage.msgType == 0) { //聊天
                    chatroomMessage.msgType = 1;
                    chatroomMessage.msgText = ((EMTextMessageBody) emMessage.getBody()).getMessage();
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
                return null;
            }
        }

        return chatroomMessage;
    }

    /**
     * Chooses the record builder by sender: the full builder for ordinary users and the simple one
     * for system accounts. A missing userId attribute returns null.
     */
    private ChatRecord parseChatRecord(long userId, EMMessage message) {
        long fromId;
        try {
            fromId = Long.parseLong(message.getStringAttribute(userIdAttrKey));
        } catch (HyphenateException e) {
            e.printStackTrace();
            return null;
        }

        ChatRecord chatRecord = null;
        if (false == UserManager.isSystemAccount(fromId)) {
            chatRecord = buildChatRecord(fromId, userId, message);
        } else {
            chatRecord = buildSimpleRecord(fromId, userId, message);
        }

        return chatRecord;
    }
    
    /**
     * Callbacks through which this class reports to the app. States and codes are the integers
     * used above, such as 2, 3 and 0 for download success, failure and progress, and 4 and 3 for
     * message sent and failed.
     */
    public interface ChatEventListener {
        void onConnectionState(int state);
        void onUserMessage(int messageType, long uid, String msgContent);
        void onSysMessage(int messageType, String msgContent);
        void onDownloadState(long requestId, String msgId, String saveFileId, int nCurState, int progress);
        void onChatRecord(ChatRecord chatRecord);
        void onChatroomMessage(LiveChatroomMessage chatRecord);
        void onMessageStatus(String temp, String msgId, int state);
        void onJoinRoomResult(boolean success, String easeMobClassroomId);
    }

    /**
     * One instance is attached to each sent message. It reports 4 on success and 3 on error,
     * passing the message id twice.
     */
    public class MessageStatusCallback implements EMCallBack {
        public String msgId;
        public EMMessage message;

        public MessageStatusCallback(EMMessage m) {
            msgId = m.getMsgId();
            message = m;
        }

        /**
         * After success it detaches itself and drops the message reference; after an error both
         * are kept until resendMessage attaches a new callback.
         */
        @Override
        public void onSuccess() {
            listener.onMessageStatus(msgId, message.getMsgId(), 4);
            Logger.info("onSuccess");
            message.setMessageStatusCallback(null);
            message = null;
        }

        @Override
        public void onError(int code, String error) {
            listener.onMessageStatus(msgId, message.getMsgId(), 3);
            Logger.info("onError");
        }

        @Override
        public void onProgress(int progress, String status) {
            Logger.info("onProgress");
            Logger.info(status);
        }
    }
}
