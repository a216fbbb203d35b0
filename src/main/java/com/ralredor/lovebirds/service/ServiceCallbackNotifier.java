/*
 * Fans out service events to client callbacks registered over Binder, with one public notify
 * method per event kind. Clients add and remove themselves through registerCallback and
 * unregisterCallback, which edit the shared RemoteCallbackList. Each notify method takes the
 * shared lock, opens a broadcast with beginBroadcast, and walks the snapshot from its last index
 * down to zero, calling one IServiceCallback method with its own arguments passed on unchanged. It
 * then closes the broadcast and releases the lock. A RemoteException from one client is caught
 * inside the loop, so the clients after it still receive the event.
 */
package com.ralredor.lovebirds.service;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.ralredor.lovebirds.sdk.BannerInfo;
import com.ralredor.lovebirds.sdk.BillingInfo;
import com.ralredor.lovebirds.sdk.ChatFriendInfo;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.ContributionInfo;
import com.ralredor.lovebirds.sdk.CtrlInfo;
import com.ralredor.lovebirds.sdk.DynamicDto;
import com.ralredor.lovebirds.sdk.GalleryPhotoInfo;
import com.ralredor.lovebirds.sdk.GoodsInfo;
import com.ralredor.lovebirds.sdk.IServiceCallback;
import com.ralredor.lovebirds.sdk.LiveChatroomMessage;
import com.ralredor.lovebirds.sdk.OrderInfo;
import com.ralredor.lovebirds.sdk.PresentInfo;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.sdk.RechargeFlow;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.sdk.SysNotifyLiveRoom;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.sdk.UserScoreInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps no event data of its own: what a client receives comes only from the arguments of the
 * notify call, forwarded in the same order to the matching IServiceCallback method.
 */
public class ServiceCallbackNotifier {

    /**
     * Registry of client callbacks, keyed by each callback's binder. The list drops an entry by
     * itself when the hosting process dies, so a client that crashes without unregistering stops
     * receiving events. This is the only state that all notify methods share.
     */
    private RemoteCallbackList<IServiceCallback> callbacks = new RemoteCallbackList<IServiceCallback>();

    /**
     * Guards each beginBroadcast and finishBroadcast pair. RemoteCallbackList allows only one
     * broadcast in progress, and a second beginBroadcast before finishBroadcast throws
     * IllegalStateException. Because of the lock, concurrent notify calls from different threads
     * wait here and run one after another.
     */
    private Lock lock = new ReentrantLock();

    /**
     * Takes no lock. A broadcast walks the snapshot made by its beginBroadcast, so a client added
     * while a broadcast runs is first reached by the next notify call.
     */
    public void registerCallback(IServiceCallback callback) {
        callbacks.register(callback);
    }

    /**
     * Removes the client whose binder matches; a callback that was never registered leaves the
     * list unchanged. Like registration, it does not alter the snapshot of a broadcast already
     * running.
     */
    public void unregisterCallback(IServiceCallback callback) {
        callbacks.unregister(callback);
    }

    /**
     * Sends the login result code and user to the registered clients through onLogin. Every notify
     * method below repeats this lock, begin, loop, finish and unlock sequence, changing only the
     * callback method called and, for some, the logging.
     */
    public void notifyLogin(int result, UserInfo user) {
        lock.lock();
        // beginBroadcast returns how many callbacks the snapshot holds. With no clients it returns
        // 0, the loop is skipped, and the broadcast is still closed below.
        int i = callbacks.beginBroadcast();
        while (i > 0) {
            // Decrementing before use makes the indices run from count minus one down to 0. For
            // example, with 3 clients the loop calls index 2, then 1, then 0, and stops once i is
            // 0.
            i--;
            try {
                // A dead or failing client raises RemoteException here. It is swallowed, so the
                // loop goes on to the next index instead of stopping the broadcast.
                callbacks.getBroadcastItem(i).onLogin(result, user);
            } catch (RemoteException e) {
            }
        }
        // Must follow every beginBroadcast, even one that returned 0. Otherwise the next
        // beginBroadcast on this list throws IllegalStateException.
        callbacks.finishBroadcast();
        // Released only after finishBroadcast, so another thread cannot begin a broadcast while
        // this one is still open.
        lock.unlock();
    }
    
    /**
     * Forwards the phone code value to onGetPhoneCode. The callback name differs from this
     * method's, which matters when searching for the receiving side.
     */
    public void notifyPhoneCode(int code) {
    	lock.lock();
        int i = callbacks.beginBroadcast();
        while (i > 0) {
            i--;
            try {
                // Same silent-skip handling as in notifyLogin: a client that throws
                // RemoteException gets no retry and no log entry.
                callbacks.getBroadcastItem(i).onGetPhoneCode(code);
            } catch (RemoteException e) {
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Passes the type value and user to onUsersInfoById without checking either, so a null user
     * reaches the clients as is.
     */
    public void notifyUsersInfo(int type, UserInfo user) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        while (i > 0) {
            i--;
            try {
                callbacks.getBroadcastItem(i).onUsersInfoById(type, user);
            } catch (RemoteException e) {
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Hands the friend list to onChatFriendList. Every client in the snapshot is handed the same
     * list reference from this call.
     */
    public void notifyChatFriendList(ArrayList<ChatFriendInfo> chatFriends) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        while (i > 0) {
            i--;
            try {
                callbacks.getBroadcastItem(i).onChatFriendList(chatFriends);
            } catch (RemoteException e) {
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the attention type and user id to onAttention. Any meaning of the type values is
     * left to the receiving clients.
     */
    public void notifyAttention(int type, int userId) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        while (i > 0) {
            i--;
            try {
                callbacks.getBroadcastItem(i).onAttention(type, userId);
            } catch (RemoteException e) {
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the single updateItem value to onUserUpdate. The value is passed through without
     * any range check.
     */
    public void notifyUserUpdate(int updateItem) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        while (i > 0) {
            i--;
            try {
                callbacks.getBroadcastItem(i).onUserUpdate(updateItem);
            } catch (RemoteException e) {
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the device status to onDevStatus, with no check on its range.
     */
    public void notifyDevStatus(int status) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        while (i > 0) {
            i--;
            try {
                callbacks.getBroadcastItem(i).onDevStatus(status);
            } catch (RemoteException e) {
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the message id, chat id and status to onMsgStatusChanged in the same order they
     * arrive.
     */
    public void notifyMsgStatusChanged(String msgId,String chatId,int status) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        while (i > 0) {
            i--;
            try {
                callbacks.getBroadcastItem(i).onMsgStatusChanged(msgId,chatId,status);
            } catch (RemoteException e) {
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the device id together with its control data to onControlData.
     */
    public void notifyControlData(long deviceId, CtrlInfo info) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        while (i > 0) {
            i--;
            try {
                callbacks.getBroadcastItem(i).onControlData(deviceId, info);
            } catch (RemoteException e) {
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the timestamp and unread count to onUpdateUnreadMsgCountSuccess, whose name differs
     * from this method's.
     */
    public void notifyUnreadMsgCountUpdated(long timestamp, int count) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        while (i > 0) {
            i--;
            try {
                callbacks.getBroadcastItem(i).onUpdateUnreadMsgCountSuccess(timestamp, count);
            } catch (RemoteException e) {
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }
    
    /**
     * Forwards the room value and contribution rank list to onGiftRankList.
     */
    public void notifyGiftRankList(int room,List<ContributionInfo> rankInfos) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        while (i > 0) {
            i--;
            try {
                callbacks.getBroadcastItem(i).onGiftRankList(room, rankInfos);
            } catch (RemoteException e) {
                // From this method onward a failing client's stack trace is printed, but delivery
                // still moves on to the next client.
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the sort order, page index and user page to onNearbyUsers, and also writes
     * informational logs under the "wrap" tag.
     */
    public void notifyNearbyUsers(int order, int pageIndex, List<UserInfo> users) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        // Logs the snapshot size once before delivery, followed by one log line per client. The
        // log therefore shows how many clients were due to receive the event.
        Log.i("wrap", "onNearbyUsers i = "+ i);
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "notify client");
                callbacks.getBroadcastItem(i).onNearbyUsers(order, pageIndex, users);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Same shape as notifyNearbyUsers, but it delivers a page of goods through onGoodsList.
     */
    public void notifyGoodsList(int order, int pageIndex, List<GoodsInfo> goods) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGoodsList i = "+ i);
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "notify client");
                callbacks.getBroadcastItem(i).onGoodsList(order, pageIndex, goods);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Delivers a text chat record to onTextMsg. The log lines here carry fixed texts that do not
     * include the record.
     */
    public void notifyTextMsg(ChatRecord record){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onUpdateBlackList i = "+ i);
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onTextMsg");
                callbacks.getBroadcastItem(i).onTextMsg(record);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Delivers a command chat record to onCmdMsg. Apart from the callback called, its body matches
     * notifyTextMsg, including the log texts.
     */
    public void notifyCmdMsg(ChatRecord record){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onUpdateBlackList i = "+ i);
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onTextMsg");
                callbacks.getBroadcastItem(i).onCmdMsg(record);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the download status and progress of a message's file to onMsgFileDownStatus. Here
     * the message id is a long, unlike the String msgId of notifyMsgStatusChanged.
     */
    public void notifyMsgFileDownStatus(long msgId, String filePath, String chatId,int status,int progress) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onUpdateBlackList i = "+ i);
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onMsgStatusChange");
                // All five values are passed in the order received: message id, file path, chat
                // id, status, then progress.
                callbacks.getBroadcastItem(i).onMsgFileDownStatus(msgId, filePath, chatId, status, progress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Delivers a list of gallery photos to onGetPhotoByUserId. No user id is passed with it, so
     * the list itself must be enough for the receiving clients.
     */
    public void notifyPhotoByUserId(List<GalleryPhotoInfo> photoInfos){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetPhotoByUserId i = "+ i);
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onGetPhotoByUserId");
                callbacks.getBroadcastItem(i).onGetPhotoByUserId(photoInfos);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards a user id and the topped flag to onBulkPhoto. Its log texts match those of
     * notifyPhotoByUserId.
     */
    public void notifyBulkPhoto(int userId, boolean topped){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetPhotoByUserId i = "+ i);
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onGetPhotoByUserId");
                callbacks.getBroadcastItem(i).onBulkPhoto(userId, topped);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Reports whether joining a chat room succeeded, together with the join id, through
     * onJoinChatRoom.
     */
    public void notifyJoinChatRoom(boolean isSuccess, String joinId){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetPhotoByUserId i = "+ i);
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onGetPhotoByUserId");
                callbacks.getBroadcastItem(i).onJoinChatRoom(isSuccess, joinId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }
    
    /**
     * Delivers one live chat-room message to onTextRoomMsg. Its logic matches the other notify
     * methods; only the indentation differs.
     */
    public void notifyTextRoomMsg(LiveChatroomMessage msg){
    	  lock.lock();
          int i = callbacks.beginBroadcast();
          Log.i("wrap", "onTextRoomMsg");
          while (i > 0) {
              i--;
              try {
                  Log.i("wrap", "onTextRoomMsg");
                  callbacks.getBroadcastItem(i).onTextRoomMsg(msg);
              } catch (RemoteException e) {
                  e.printStackTrace();
              }
          }
          callbacks.finishBroadcast();
          lock.unlock();
    }
    
    /**
     * Forwards the flag and the list of dynamics to onNearByDynamics. The list parameter is named
     * photoInfos but holds DynamicDto items.
     */
    public void notifyNearByDynamics(int flag, List<DynamicDto> photoInfos){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onNearByDynamics");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onNearByDynamics");
                callbacks.getBroadcastItem(i).onNearByDynamics(flag, photoInfos);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code, user id, the sce string and the description to onPublishDynamics
     * in that order.
     */
    public void notifyPublishDynamics(int code, int userId, String sce, String description){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onPublishDynamics");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onPublishDynamics");
                callbacks.getBroadcastItem(i).onPublishDynamics(code, userId, sce, description);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code and banner list to onBannerList. Log texts from here to
     * notifyLiveRoom repeat the same fixed string and do not identify the event.
     */
    public void notifyBannerList(int code, List<BannerInfo> bannerInfos){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onTopXPhotoByIdDynamics");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onTopXPhotoByIdDynamics");
                callbacks.getBroadcastItem(i).onBannerList(code, bannerInfos);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code and error text of a password reset to onForgetPassword.
     */
    public void notifyForgetPassword(int code, String error){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onTopXPhotoByIdDynamics");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onTopXPhotoByIdDynamics");
                callbacks.getBroadcastItem(i).onForgetPassword(code, error);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code, error text and the created order to onCreateOrder. The order is
     * passed even when an error text is present.
     */
    public void notifyCreateOrder(int code, String error, OrderInfo info){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onTopXPhotoByIdDynamics");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onTopXPhotoByIdDynamics");
                callbacks.getBroadcastItem(i).onCreateOrder(code, error, info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code, page number and billing entries to onBillingList.
     */
    public void notifyBillingList(int code, int pageNum, List<BillingInfo> infos){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onTopXPhotoByIdDynamics");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onTopXPhotoByIdDynamics");
                callbacks.getBroadcastItem(i).onBillingList(code, pageNum, infos);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code, account id and balance to onUserBalance. The balance is a double
     * and is passed on without rounding.
     */
    public void notifyUserBalance(int code, long accountId, double price){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onTopXPhotoByIdDynamics");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onTopXPhotoByIdDynamics");
                callbacks.getBroadcastItem(i).onUserBalance(code, accountId, price);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the error text and present details to onSendPresent. Unlike most result callbacks
     * here, it has no numeric code.
     */
    public void notifySendPresent(String error, PresentInfo info){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onTopXPhotoByIdDynamics");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onTopXPhotoByIdDynamics");
                callbacks.getBroadcastItem(i).onSendPresent(error, info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the user id, error text and new icon URL to onUploadUserIcon.
     */
    public void notifyUploadUserIcon(int userId, String error, String iconUrl){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onTopXPhotoByIdDynamics");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onTopXPhotoByIdDynamics");
                callbacks.getBroadcastItem(i).onUploadUserIcon(userId, error, iconUrl);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the status value to onEmStatuChange. The callback's spelling is kept exactly as the
     * interface names it.
     */
    public void notifyEmStatuChange(int status){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onTopXPhotoByIdDynamics");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onTopXPhotoByIdDynamics");
                callbacks.getBroadcastItem(i).onEmStatuChange(status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards a live-room system notice to onLiveRoomNotify, whose name differs from this
     * method's.
     */
    public void notifyLiveRoom(SysNotifyLiveRoom notifyLiveRoom){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onTopXPhotoByIdDynamics");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onTopXPhotoByIdDynamics");
                callbacks.getBroadcastItem(i).onLiveRoomNotify(notifyLiveRoom);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the calling user and server details to onUserCallMessage. From here to the end, the
     * first log text of each method stays the same, and only the per-client log line varies.
     */
    public void notifyUserCall(UserInfo userInfo, ServerInfo serverInfo){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onUserCallMessage");
                callbacks.getBroadcastItem(i).onUserCallMessage(userInfo, serverInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code and error text of a server-user edit to onEditServerUser.
     */
    public void notifyEditServerUser(int code, String error){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onEditServerUser");
                callbacks.getBroadcastItem(i).onEditServerUser(code, error);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code, error text and the list of users to onServerByEvaluate.
     */
    public void notifyServerByEvaluate(int code, String error, List<UserInfo> infos){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onServerByEvaluate");
                callbacks.getBroadcastItem(i).onServerByEvaluate(code, error, infos);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code, error text and server details to onChatBasic.
     */
    public void notifyChatBasic(int code, String error, ServerInfo info){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onChatBasic");
                callbacks.getBroadcastItem(i).onChatBasic(code, error, info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code and error text of adding a server order to onAddServerOrder.
     */
    public void notifyAddServerOrder(int code, String error){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onAddServerOrder");
                callbacks.getBroadcastItem(i).onAddServerOrder(code, error);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards a result code and the new call state to onCallStateChange. From here on, the
     * per-client log line reads onCallStateChange whichever callback is actually called.
     */
    public void notifyCallStateChange(int code, int state){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onCallStateChange");
                callbacks.getBroadcastItem(i).onCallStateChange(code, state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code, error text, score list and the imId value to onServerEvaluateList,
     * with imId placed last.
     */
    public void notifyServerEvaluateList(int code, String error, List<UserScoreInfo> infos, long imId){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onCallStateChange");
                callbacks.getBroadcastItem(i).onServerEvaluateList(code, error, infos, imId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code, error text, the page of followed servers and its page number to
     * onAttentionServers.
     */
    public void notifyAttentionServers(int code, String error, List<UserInfo> userInfos, int pageNum){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onCallStateChange");
                callbacks.getBroadcastItem(i).onAttentionServers(code, error, userInfos, pageNum);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code, error text and the recharge accounts to onRechargeAccountList.
     */
    public void notifyRechargeAccountList(int code, String error, List<RecharAccount> recharAccounts){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onCallStateChange");
                callbacks.getBroadcastItem(i).onRechargeAccountList(code, error, recharAccounts);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code, whether the user is followed, and the other user's key id to
     * onIsAttentionUser.
     */
    public void notifyIsAttentionUser(int code, boolean isAttention, long otherKeyId){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onCallStateChange");
                callbacks.getBroadcastItem(i).onIsAttentionUser(code, isAttention, otherKeyId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code and error text of adding a recharge account to
     * onAddRechargeAccount.
     */
    public void notifyAddRechargeAccount(int code, String error){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onCallStateChange");
                callbacks.getBroadcastItem(i).onAddRechargeAccount(code, error);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code and error text to onEvaluateByServer.
     */
    public void notifyEvaluateByServer(int code, String error) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onCallStateChange");
                callbacks.getBroadcastItem(i).onEvaluateByServer(code, error);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code and error text of a recharge to onUserRecharge.
     */
    public void notifyUserRecharge(int code, String error){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onCallStateChange");
                callbacks.getBroadcastItem(i).onUserRecharge(code, error);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code, error text and one recharge flow record to onRechargeFlow.
     */
    public void notifyRechargeFlow(int code, String error, RechargeFlow rechargeFlow) {
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onCallStateChange");
                callbacks.getBroadcastItem(i).onRechargeFlow(code, error, rechargeFlow);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Tells the clients whether logout succeeded through onLogout. Because these clients are still
     * registered at this point, they are reached here; unregistering them is left to
     * unregisterCallback.
     */
    public void notifyLogout(boolean success){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onCallStateChange");
                callbacks.getBroadcastItem(i).onLogout(success);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the result code and error text of liking a user to onLikeUser.
     */
    public void notifyLikeUser(int code, String error){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onCallStateChange");
                callbacks.getBroadcastItem(i).onLikeUser(code, error);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

    /**
     * Forwards the error text and shop list to onShops. Like notifySendPresent, it has no numeric
     * result code.
     */
    public void notifyShops(String error, List<ShopInfo> shopInfos){
        lock.lock();
        int i = callbacks.beginBroadcast();
        Log.i("wrap", "onGetLiveInfo");
        while (i > 0) {
            i--;
            try {
                Log.i("wrap", "onCallStateChange");
                callbacks.getBroadcastItem(i).onShops(error, shopInfos);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
        lock.unlock();
    }

}
