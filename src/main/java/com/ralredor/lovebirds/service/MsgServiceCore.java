/*
 * Runs a long-lived Android service that exposes the app's account, chat, payment and device
 * operations to bound clients through an IService binder, and turns incoming chat messages into
 * status-bar notifications. Nearly every binder method forwards its arguments to the UserManager
 * singleton, which in onCreate receives the same ServiceCallbackNotifier that clients fill through
 * registerCallback. onCreate wires the shared pieces in a fixed order: the registry and lock, the
 * notification builder, preferences, the user and device managers, and finally the receivers that
 * call into them. UserManager calls back into onResult, which reads currentChatId and
 * notifyEnabled (both set through the binder) to decide whether to post a notification through
 * showNotification or only vibrate and play a sound.
 */
package com.ralredor.lovebirds.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.CtrlInfo;
import com.ralredor.lovebirds.sdk.IService;
import com.ralredor.lovebirds.sdk.IServiceCallback;
import com.ralredor.lovebirds.sdk.InteractService;
import com.ralredor.lovebirds.sdk.LinkInfo;
import com.ralredor.lovebirds.sdk.PresentInfo;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.service.api.ChatService;
import com.ralredor.lovebirds.service.api.DeviceManager;
import com.ralredor.lovebirds.service.cache.UserManager;
import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.ui.WelcomeActivity;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.UserPreferences;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Implements UserManager.Callback2 so the manager can push results into onResult; the service
 * passes itself as the third argument of chatManager.init.
 */
public class MsgServiceCore extends Service implements UserManager.Callback2 {

    /**
     * Process-wide UserManager singleton that most binder calls and both receivers delegate to, so
     * it must be assigned before any client binds or any broadcast arrives.
     */
    private UserManager chatManager;

    /**
     * Holds the IServiceCallback objects that clients register; the same instance is handed to
     * chatManager and is used here directly for unread counts and device state.
     */
    private ServiceCallbackNotifier callbackRegistry;

    private DeviceManager deviceManager;

    private NotificationManager notificationManager;

    /**
     * A single builder is reused for every notification, so showNotification overwrites its title,
     * text, ticker, content intent and time under the lock before each build.
     */
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Peer whose chat is currently open, set through sendServiceNotify; onResult posts nothing for
     * a message whose fromID equals it. Codes 1 and 3 set it to -1 and -2.
     */
    private long currentChatId = -1;

    /**
     * When false, onResult posts no notification and only vibrates or plays the default
     * notification sound according to the user's settings; isShowNotify toggles it.
     */
    private boolean notifyEnabled = true;

    /**
     * Held around all of showNotification so that two calls cannot interleave their edits of the
     * shared notificationBuilder.
     */
    private ReentrantLock lock;

    /**
     * Created lazily on the first vibration in onResult and reused afterwards.
     */
    private Vibrator vibrator;

    /**
     * Created on the first sound in onResult; later sounds reset and reuse the same player instead
     * of creating a new one.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Refreshed on every connectivity broadcast; it is null when the device has no active network.
     */
    private NetworkInfo networkInfo;

    private ConnectivityManager connectivityManager;

    /**
     * Reports network availability to chatManager on each connectivity change; a null active
     * network counts the same as a network that is not available.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter registers only this action, and the check keeps the handler limited to
            // it.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Logger.log("网络状态已经改变");
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    Logger.log("当前网络名称：" + networkInfo.getTypeName());
                    chatManager.setNetworkAvailable(true);
                } else {
                    Logger.log("没有可用网络");
                    chatManager.setNetworkAvailable(false);
                }
            }
        }
    };
    /**
     * Handles the chat SDK's incoming-call broadcast; only the "from" extra is passed to
     * chatManager.fetchCallInfo, while the "type" extra is only logged.
     */
    private BroadcastReceiver callStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String inBroadCastString = intent.getStringExtra("from");
            String callString = intent.getStringExtra("type");

            chatManager.fetchCallInfo(inBroadCastString);

            Logger.debug("onCallStateChanged onReceive" + inBroadCastString + callString);

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log( "MsgServiceCore　onCreate");


        // Created first because chatManager.init receives callbackRegistry and showNotification
        // needs the lock as soon as a message can arrive.
        callbackRegistry = new ServiceCallbackNotifier();
        lock = new ReentrantLock();

        // The builder and NotificationManager must exist before chatManager.init, because the
        // manager can call onResult, which reaches showNotification.
        initNotification();
        // onResult, showNotification and the preference binder methods all read UserPreferences,
        // so it is initialized with the application context before the managers start.
        UserPreferences.getInstance().init(this.getApplicationContext());

        chatManager = UserManager.getInstance();
        chatManager.init(this, callbackRegistry, this);

        deviceManager = DeviceManager.getInstance();
        // deviceListener is a field initializer, so it already exists here; field initializers run
        // before onCreate.
        deviceManager.init(this, deviceListener);

        // Registered last because both receivers call chatManager, which would not yet be set if a
        // broadcast came in earlier.
        registerReceivers();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("Msg service Core onStartCommand");
        // START_STICKY makes the system recreate the service after it is killed, possibly passing
        // a null intent; this method ignores the intent, so that case is harmless.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.log("Msg service Core onBind");
        // Every client receives the same binder object, so all clients share one chatManager and
        // one set of notification state.
        return binder;
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate: posted notifications are cleared and both dynamically registered
        // receivers are removed before the managers are shut down.
        notificationManager.cancelAll();
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(callStateReceiver);
        chatManager.destroy();
        deviceManager.close();
        Logger.log("Msg service Core destroy");
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);

    }


    /**
     * Most methods hand their arguments to chatManager and return 0 at once; that 0 does not
     * report the outcome of the request. Calls from other processes arrive on binder threads
     * rather than on the main thread.
     */
    private IService.Stub binder = new IService.Stub() {

        @Override
        public void registerCallback(IServiceCallback callback) {
            callbackRegistry.registerCallback(callback);
        }

        @Override
        public void unregisterCallback(IServiceCallback callback) {
            callbackRegistry.unregisterCallback(callback);
        }

        /**
         * ************************************************用户模块******************************************************
         */

        /**
         * 登录账号
         */
        @Override
        public int loginUser(String aName, String aPwd) throws RemoteException {
            // Account login always passes false as the third argument; the return value is 0
            // whatever the login result.
            chatManager.loginByAccount(aName, aPwd, false);
            return 0;
        }

        /**
         * 忘记密码
         */
        @Override
        public int forgetPassword(String phone, String code, String aPwd) throws
                RemoteException {
            chatManager.resetPassword(phone, code, aPwd);
            return 0;
        }

        /**
         * 重设密码
         */
        @Override
        public int resetPassword(long uid, String pwd, String pwd2) throws RemoteException {
            chatManager.resetPasswordById(uid, pwd, pwd2);
            return 0;
        }

        @Override
        public int getPhotoByUserId(long type, int pageNum, int pageId) throws
                RemoteException {
            chatManager.loadUserPhotos(type, pageNum, pageId);
            return 0;
        }

        @Override
        public int bulkPhoto(List<String> mediaIds, List<String> fileUrls) throws
                RemoteException {
            chatManager.updatePhotos(mediaIds, fileUrls);
            return 0;
        }

        /**
         * 获取附近动态
         */
        @Override
        public int getNearByDynamics(int pageIndex, int pageSize, double lng, double lat) throws
                RemoteException {
            chatManager.loadNearbyDynamics(pageIndex, pageSize, lng, lat);
            return 0;
        }

        /**
         * 发表动态
         */
        @Override
        public int publishDynamics(String content, List<String> dynamicUrl, int type, double lng, double lat) throws
                RemoteException {
            chatManager.uploadPhotosAndApply(content, dynamicUrl, type, lng, lat);
            return 0;
        }

        /**
         * 动态删除
         */
        @Override
        public int delDynamics(List<String> ids) throws RemoteException {
            chatManager.onPhotosChanged(ids);
            return 0;
        }

        /**
         * 动态赞/取消赞
         */
        @Override
        public int laudDynamics(int type, String id) throws RemoteException {
            chatManager.onDeleted(type, id);
            return 0;
        }

        @Override
        public ChatRecord sendChatGoodsShareMsg(String toUserId, long goodsId, LinkInfo linkInfo) throws RemoteException {
            // Unlike most methods here, this returns the ChatRecord built by chatManager directly
            // to the caller.
            return chatManager.createLinkMessage(toUserId, goodsId, linkInfo);
        }

        @Override
        public int incrReadDynamics(String aId) throws RemoteException {
            chatManager.onErrorText(aId);
            return 0;
        }

        /**
         * 发表评论
         */
        @Override
        public int addCommentDynamics(String aPostId, String aComment) throws
                RemoteException {
            chatManager.onAvatarUpdated(aPostId, aComment);
            return 0;
        }

        @Override
        public int delCommentDynamics(List<String> aIds) throws RemoteException {
            chatManager.onPhotoListLoaded(aIds);
            return 0;
        }

        /**
         * 获取榜单
         */
        @Override
        public int getTopXPhotoById(long pageIndex, byte type, long aId) throws
                RemoteException {
            chatManager.onRankUpdate(pageIndex, type, aId);
            return 0;
        }

        /**
         * 获取评论列表
         */
        @Override
        public int getCommentListDynamics(String id, int pageIndex, int pageSize) throws
                RemoteException {
            chatManager.onPageLoaded(id, pageIndex, pageSize);
            return 0;
        }

        /**
         * 获取banner列表
         */
        @Override
        public int getBannerList(int pageSort) throws RemoteException {
            chatManager.loadBanners(pageSort);
            return 0;
        }

        /**
         * 直播间信息
         */
        @Override
        public int getLiveroomInfoById(int id) throws RemoteException {
            chatManager.onDataLoaded(id);
            return 0;
        }

        /**
         * 获取货币余额
         */
        @Override
        public int getUserBalance() throws RemoteException {
            chatManager.loadBalance();
            return 0;
        }

        /**
         * 获取动态列表
         */
        @Override
        public int getListDynamicsByUserId(long pageIndex, int uId, int type) throws
                RemoteException {
            chatManager.onServerUpdated(pageIndex, uId, type);
            return 0;
        }

        /**
         * ************************************************登录模块******************************************************
         */
        @Override
        public int wxLoginUser(String number, String pwd, String code) throws RemoteException {
            chatManager.loginByWechat(number, pwd, code);
            return 0;
        }

        @Override
        public int qqLoginUser(String number, String pwd) throws RemoteException {
            chatManager.loginByQq(number, pwd);
            return 0;
        }

        /**
         * 获取手机验证码
         */
        @Override
        public int getPhoneCode(String userPhone, int type) throws RemoteException {
            chatManager.sendMobileCode(userPhone, type);
            return 0;
        }

        /**
         * 获取用户信息
         */
        @Override
        public int getUsersInfoById(long pageIndex, long uId) throws RemoteException {
            chatManager.searchUserById(pageIndex, uId);
            return 0;
        }

        /**
         * 注册
         */
        @Override
        public int registerUser(String aUserName, String aEmail, String aNickName, String aUserPwd, int aAvatar,
                                String aGender, int aAdsId) {
            chatManager.registerUser(aUserName, aEmail, aNickName, aUserPwd, aAvatar, aGender, aAdsId);
            return 0;
        }

        /**
         * ***********************************************聊天模块*******************************************************
         */
        @Override
        public ChatRecord sendTextMsg(String aTxt, long aPid, String aGid, int type) throws RemoteException {
            // Returns the record that chatManager creates for the outgoing text, so the caller
            // gets it synchronously.
            return chatManager.createTextMessage(aTxt, aPid, aGid, type);
        }

        @Override
        public ChatRecord sendInteractionMsg(String aGid, long aPid, InteractService info) throws RemoteException {
            return chatManager.createInteractMessage(aGid, aPid, info);
        }

        @Override
        public int getUserStatus() throws RemoteException {
            // Synchronous: the status comes straight from chatManager rather than through a
            // callback.
            return chatManager.getUserStatus();
        }

        @Override
        public int getChatFriendList() throws RemoteException {
            // The null check only picks the log line; the call below runs in either case.
            if (chatManager != null) {
                Logger.log("MsgServiceCore getChatFriendList()");
            } else {
                Logger.log("MsgServiceCore mUserManager null");
            }
            chatManager.loadChatFriendList();
            return 0;
        }

        @Override
        public long getLongestOverTimeByUserId(long lover, long uid) throws RemoteException {
            // Returns chatManager.getSessionId for the two ids synchronously.
            return chatManager.getSessionId(lover, uid);
        }

        @Override
        public List<ChatRecord> getChatRecordList(long aPid, String aGid, String sGid, int aCount) throws RemoteException {
            // Returns history synchronously from chatManager for the given peer id, group ids and
            // count.
            return chatManager.getChatHistory(aPid, aGid, sGid, aCount);
        }


        @Override
        public void markMessageAsRead(int aFlag, String uId) throws RemoteException {
            chatManager.sendLiveChatCommand(aFlag, uId);
        }

        @Override
        public int insertUserInfo(UserInfo aInfo) throws RemoteException {
            chatManager.insertUser(aInfo);
            return 0;
        }

        @Override
        public int getVideoListByRoomId(long uid, int uType, int aGender) throws RemoteException {
            chatManager.onNearbyUsersChanged(uid, uType, aGender);
            return 0;
        }

        @Override
        public UserInfo getUserInfoById(long userId) throws RemoteException {
            return chatManager.getCachedUserInfo(userId);
        }

        @Override
        public boolean isAttention(long userId) throws RemoteException {
            // Answered from chatManager.isUserInCache for the user id.
            return chatManager.isUserInCache(userId);
        }

        @Override
        public boolean updateUserInfo(UserInfo user) throws RemoteException {
            return chatManager.updateUserProfile(user);
        }

        @Override
        public int addAttention(long userId, String account) throws RemoteException {
            chatManager.removeUser(userId);
            return 0;
        }

        @Override
        public int sendChatroomMessageText(String liveId, int sType) throws RemoteException {
            return 0;
        }

        @Override
        public int enterLeaveChatroomMessage(String aCommand, int aLiveId) throws RemoteException {
            // Logs the send time in milliseconds before the command is handled, so it can be
            // compared with entry timing logged elsewhere.
            Logger.log("liveroomentertime_server_sendmessage:" + Calendar.getInstance().getTimeInMillis());
            // Returns chatManager's result code instead of a fixed 0.
            return chatManager.handleCallAction(aCommand, aLiveId);
        }

        @Override
        public int getGoodsList(int type, int version) throws RemoteException {
            chatManager.loadGoods(type, version);
            return 0;
        }

        @Override
        public int orderCreate(int type, String id) throws RemoteException {
            chatManager.createOrder(type, id);
            return 0;
        }

        @Override
        public int getBillingList(int type, int page) throws RemoteException {
            chatManager.loadBillingPage(type, page);
            return 0;
        }

        @Override
        public void downloadMediaFile(long pid, String path, String sid, String sui, String rui) throws RemoteException {
            chatManager.sendMessage(pid, path, sid, sui, rui);
        }

        @Override
        public int operateEMCall(int callMsg, String id) throws RemoteException {
            // Passes chatManager's result code back to the caller.
            return chatManager.handleCallOperation(callMsg, id);
        }

        @Override
        public int editServerUser(String userName, double price, int peopleType) throws RemoteException {
            chatManager.applyAsServer(userName, price, peopleType);
            return 0;
        }

        @Override
        public int getServerByEvaluate(int type, int page) throws RemoteException {
            chatManager.loadNearbyPage(type, page);
            return 0;
        }

        @Override
        public int getChatBasic(long uid) throws RemoteException {
            chatManager.getServerInfo(uid);
            return 0;
        }

        @Override
        public int addServerOrder(long id, int count, double latitude, double longitude) throws RemoteException {
            chatManager.placeServerOrder(id, count, latitude, longitude);
            return 0;
        }

        @Override
        public int setChatActionFlow(int flowId, long userId, long phone, long timestamp) throws RemoteException {
            chatManager.changeServerState(flowId, userId, phone, timestamp);
            return 0;
        }

        @Override
        public int updataCallMessage(int newStatus, long uid, long timeStamp) throws RemoteException {
            // Goes to the ChatService singleton directly rather than through chatManager.
            ChatService.getInstance().updateCallStatus(newStatus, uid, timeStamp);
            return 0;
        }

        @Override
        public int addEvaluateByServer(long gid, long pid, int star, String content) throws RemoteException {
            chatManager.submitEvaluate(gid, pid, star, content);
            return 0;
        }

        @Override
        public int getServerEvaluateList(int ver, int gid, long page) throws RemoteException {
            chatManager.loadServerEvaluateList(ver, gid, page);
            return 0;
        }

        @Override
        public int getOnlineServers(int sport, int peopleType, int phonePrice, int wxPrice) throws RemoteException {
            chatManager.loadUserList(sport, peopleType, phonePrice, wxPrice);
            return 0;
        }
        /******************************************************************充值代码*******************************************************************/

        @Override
        public int getRechargeAccountList() throws RemoteException {
            chatManager.loadRechargeAccounts();
            return 0;
        }

        @Override
        public int isAttentionUser(long peopleId) throws RemoteException {
            chatManager.checkFriendship(peopleId);
            return 0;
        }

        @Override
        public int addRechargeAccount(RecharAccount account) throws RemoteException {
            chatManager.saveRechargeAccount(account);
            return 0;
        }

        @Override
        public int userRecharge(double money, String orderId, String phone, long rechargeChannelId) throws RemoteException {
            chatManager.recharge(money, orderId, phone, rechargeChannelId);
            return 0;
        }

        @Override
        public int getRechargeFlow() throws RemoteException {
            chatManager.loadRechargeFlow();
            return 0;
        }


        @Override
        public int likeUser(long userId) throws RemoteException {
            chatManager.likeUser(userId);
            return 0;
        }

        @Override
        public int requestShops(int pid) throws RemoteException {

            chatManager.loadShopList(pid);
            return 0;
        }

        @Override
        public int updateUnreadMsgCount(long pId, int count) {
            // Relays the unread count to callbackRegistry without touching chatManager;
            // markMsgRead uses the same path with a count of 0.
            callbackRegistry.notifyUnreadMsgCountUpdated(pId, count);
            return 0;
        }

        @Override
        public int setShowFlag(int msgType, boolean bAdd) {
            return 0;
        }

        @Override
        public int markMsgRead(int pid) {
            // Marks a conversation read by announcing an unread count of 0 for pid; the int pid
            // widens to long.
            callbackRegistry.notifyUnreadMsgCountUpdated(pid, 0);
            return 0;
        }

        @Override
        public List<UserInfo> getAttentionList() {

            return chatManager.getAllUsers();
        }

        @Override
        public int logoutUser() throws RemoteException {
            chatManager.logout();
            return 0;
        }

        @Override
        public int deleteAttention(long userId) {
            chatManager.addFriend(userId);
            return 0;
        }

        @Override
        public int getDeviceStatus() throws RemoteException {
            // Returns the device state held by deviceManager synchronously.
            return deviceManager.getState();
        }

        @Override
        public int getLiveroomGiftRank(long rid, byte pageType) throws RemoteException {
            chatManager.loadRankingList(rid, pageType);
            return 0;
        }

        @Override
        public boolean isAutoLogin() throws RemoteException {
            // Synchronous check through chatManager.isLoggedIn.
            return chatManager.isLoggedIn();
        }

        @Override
        public int sendServiceNotify(int nid, long aId) throws RemoteException {
            // Codes: 0 and 2 record aId as the open chat and clear all posted notifications; 1
            // resets the open chat to -1; 3 sets it to -2; 4 only clears notifications; any other
            // code changes nothing. Example: nid 0 with aId 42 makes onResult drop later messages
            // whose fromID is 42.
            if (nid == 1) {
                currentChatId = -1;
            } else if (nid == 0) {
                currentChatId = aId;
                notificationManager.cancelAll();
            } else if (nid == 2) {
                currentChatId = aId;
                notificationManager.cancelAll();
            } else if (nid == 3) {
                currentChatId = -2;
            } else if (nid == 4) {
                notificationManager.cancelAll();
            }
            return 0;
        }

        @Override
        public int resendMsg(ChatRecord msg) throws RemoteException {
            // Only the record's msgId is passed on, and ChatService's result code is returned.
            return ChatService.getInstance().resendMessage(msg.msgId);
        }

        @Override
        public List<UserInfo> getLocalOnline() throws RemoteException {
            return chatManager.getOnlineUsers();
        }

        @Override
        public int setSound(boolean b) throws RemoteException {

            // Stored as the text "true" or "false"; onResult and showNotification read it back
            // with Boolean.valueOf and treat a missing value as false for sound.
            UserPreferences.getInstance().putString(UserPreferences.settingMsgSound, Boolean.toString(b));
            return 0;
        }

        @Override
        public int setVibarte(boolean b) throws RemoteException {
            // Stored as text like the sound flag, but readers treat a missing value as true, so
            // vibration is on until it is turned off.
            UserPreferences.getInstance().putString(UserPreferences.settingMsgVibrate, Boolean.toString(b));
            return 0;
        }

        @Override
        public ChatRecord sendMediaMsg(long pid, String gid, int type, String fmtType, String photoPath, boolean isPublic, int duration)
                throws RemoteException {
            return chatManager.createMediaMessage(pid, gid, type, fmtType, photoPath, isPublic, duration);
        }

        @Override
        public int uploadUserIcon(String code) throws RemoteException {
            chatManager.uploadAvatar(code);
            return 0;
        }

        @Override
        public int ctrlDev(int type, int data0, int data1, int aId) throws RemoteException {
            // The four ints go to deviceManager.sendCommand unchanged.
            deviceManager.sendCommand(type, data0, data1, aId);
            return 0;
        }

        @Override
        public UserInfo getMyUserInfo() throws RemoteException {
            return chatManager.getUserInfo2();
        }

        @Override
        public int getAllUnreadMsg() throws RemoteException {
            return chatManager.getUnreadCount();
        }

        @Override
        public int getIntegral() throws RemoteException {
            return 0;
        }

        @Override
        public int sendPresent(String rid, PresentInfo info) throws RemoteException {
            chatManager.sendPresent(rid, info);
            return 0;
        }

        @Override
        public int isShowNotify(boolean b) {
            // Only onResult reads this flag; it takes effect from the next incoming result.
            notifyEnabled = b;
            return 0;
        }

        @Override
        public int getDynamicsInfoById(String id) {
            chatManager.onStatusText(id);
            return 0;
        }

        @Override
        public int setSharedPrefsStr(String key, String value) {
            // Writes any key directly, so clients can overwrite the sound and vibrate settings
            // used by onResult.
            UserPreferences.getInstance().putString(key, value);
            return 0;
        }

        @Override
        public String getSharedPrefsStr(String key, String defvalue) {
            // Returns defvalue when the key has no stored value, as the preference getter is given
            // it.
            return UserPreferences.getInstance().getString(key, defvalue);
        }

        @Override
        public boolean isExistUserInfo(long userId) {
            return chatManager.hasUserRecord(userId);
        }

        @Override
        public void connectDev() {
            // Opens the device connection; state changes later arrive through
            // deviceListener.onStateChanged.
            deviceManager.open();
        }

        @Override
        public boolean isChatFriendInfoExisted(long pid) {
            return chatManager.isUserStored(pid);
        }

        @Override
        public int getVedioLive(int page, int count, boolean top) {
            chatManager.onRoomChanged(page, count, top);
            return 0;
        }

        @Override
        public int getNearbyUsers(int page, int count, int gender, double latitude, double longitude) throws RemoteException {
            chatManager.loadNearbyByLocation(page, count, gender, latitude, longitude);
            return 0;
        }

        @Override
        public int deleteRecord(String user, String Record) {
            chatManager.updateMessageStatus(user, Record);
            return 0;
        }

        @Override
        public int deleteConversation(String sguid, boolean b) {
            chatManager.setChatRead(sguid, b);
            return 0;
        }

        @Override
        public int getInteractService(long pId) throws RemoteException {
            chatManager.removeUserById(pId);
            return 0;
        }

        @Override
        public int modifyInteractService(InteractService info) throws RemoteException {
            chatManager.onInteractService(info);
            return 0;
        }

        @Override
        public int createActOrder(long sid, String gamerName, String price, String channelId) throws RemoteException {
            chatManager.onOrderUpdated(sid, gamerName, price, channelId);
            return 0;

        }

        @Override
        public int payActOrder(String number, String payStyle, String aId) throws RemoteException {
            chatManager.onSmsSent(number, payStyle, aId);
            return 0;
        }

        @Override
        public int scoreActOrder(String channelId, int scroe, String message, String label) throws RemoteException {
            chatManager.onCallStatus(channelId, scroe, message, label);
            return 0;
        }

        @Override
        public int sendControlData(long pId, String gId, CtrlInfo ctrl) throws RemoteException {
            chatManager.sendCtrl(pId, gId, ctrl);
            return 0;
        }
    };

    /**
     * Forwards device state changes to the registered client callbacks; raw data chunks are not
     * handled here.
     */
    private DeviceManager.DataListener deviceListener = new DeviceManager.DataListener() {

        @Override
        public void onStateChanged(int newStatus) {
            callbackRegistry.notifyDevStatus(newStatus);
        }

        @Override
        public void onData(byte[] data, int index, int size) {
        }
    };

    /**
     * Both registrations are dynamic, so each one must be matched by the unregisterReceiver calls
     * in onDestroy.
     */
    private void registerReceivers() {
        //注册网络状态监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

        //注册呼入广播接收器
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        registerReceiver(callStateReceiver, callFilter);
    }

    @Override
    public void onResult(int msgType, Object obj) {
        if (notifyEnabled) {
            switch (msgType) {
                // Any other msgType falls out of the switch without doing anything.
                case 0:
                    ChatRecord msg = (ChatRecord) obj;


                    // When key_islover is true, only messages from the user's own loverId pass;
                    // for any other sender this break ends the method with no notification, just
                    // as the return below does.
                    if (UserPreferences.getInstance().getBoolean("key_islover", false) && msg.fromID != chatManager.getUserInfo2().loverId) {
                        break;
                    }
                    // No notification for the conversation the user has open; currentChatId comes
                    // from sendServiceNotify.
                    if (currentChatId == msg.fromID) {
                        return;
                    }

                    UserInfo cu = UserManager.getInstance().getCachedUserInfo(msg.fromID);
                    // For sender 10005, when isSystemAccount accepts it, the title becomes 动态通知
                    // and the text is built from mediaPath: gameStatus 1 gives "<mediaPath>
                    // 评论了你的动态", 2 gives "<mediaPath> 发表了新的动态", and any other status keeps the
                    // original content.
                    if (UserManager.isSystemAccount(msg.fromID) && (msg.fromID == 10005)) {
                        cu.nickName = "动态通知";


                        if (msg.gameStatus == 1) {
                            msg.content = msg.mediaPath + " 评论了你的动态";
                        } else if (msg.gameStatus == 2) {
                            msg.content = msg.mediaPath + " 发表了新的动态";
                        }
                    }
                    // This checks the record's own msgType field, not the switch's msgType; record
                    // type 10 shows the fixed label [商品推荐] instead of its content.
                    if (msg.msgType == 0) {
                        Log.d("MsgServiceCore", "onMsg: =========");
                        showNotification(false, cu, msg.content, msg.fromID, 0);
                    } else {
                        Log.d("MsgServiceCore", "onMsg: -----------");

                        if (10 == msg.msgType) {
                            showNotification(false, cu, "[商品推荐]", msg.fromID, 0);
                        } else {
                            showNotification(false, cu, msg.content, msg.fromID, 0);
                        }
                    }
                    break;

            }
        } else {
            // Vibration defaults to on when the setting was never stored.
            if (Boolean.valueOf(UserPreferences.getInstance().getString(UserPreferences.settingMsgVibrate, Boolean.toString(true)))) {
                if (vibrator == null) {
                    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                }
                // The pattern waits 0 ms, vibrates 200 ms, pauses 100 ms and vibrates 200 ms; a
                // repeat index of -1 plays it once.
                long[] pattern = new long[]{0, 200, 100, 200};
                vibrator.vibrate(pattern, -1);
            }
            // Sound defaults to off. A reused player is reset first, because MediaPlayer accepts a
            // new data source only in its idle state.
            if (Boolean.valueOf(UserPreferences.getInstance().getString(UserPreferences.settingMsgSound, Boolean.toString(false)))) {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                } else {
                    mediaPlayer.reset();
                }
                try {
                    mediaPlayer.setDataSource(MsgServiceCore.this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets up the parts of the notification that never change; showNotification fills in the rest
     * for each message.
     */
    private void initNotification() {
        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The large icon is decoded once here and kept by the builder for every later
        // notification.
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
        notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(bmp)
                .setSmallIcon(R.drawable.task_bari_con_01)
                .setContentTitle(getText(R.string.app_name))
                .setOngoing(false);

    }

    /**
     * Builds a two-entry activity stack for PendingIntent.getActivities, where the last intent is
     * shown on top and the launcher WelcomeActivity sits beneath it. isPop selects chat type 2
     * with a persion_id extra, and otherwise type 1 with the full UserInfo. pid serves both as the
     * request code and as the notification id.
     */
    private void showNotification(boolean isPop, UserInfo u, String content, long pid, int type) {
        PendingIntent pi = null;

        Intent[] intentBuilder = new Intent[2];
        if (isPop) {
            // In the foreground the top entry opens NavigateActivity directly; in the background
            // both entries target WelcomeActivity, and the chat extras ride on the second one.
            if (Logger.isAppForeground(this)) {
                intentBuilder[0] = new Intent(this, WelcomeActivity.class);
                intentBuilder[0].setAction(Intent.ACTION_MAIN);
                intentBuilder[0].addCategory(Intent.CATEGORY_LAUNCHER);
                intentBuilder[1] = new Intent(this, NavigateActivity.class);
                intentBuilder[1].putExtra("com.ralredor.lovebirds.chat.type", 2);
                intentBuilder[1].putExtra("persion_id", pid);
            } else {
                intentBuilder[0] = new Intent(this, WelcomeActivity.class);
                intentBuilder[0].setAction(Intent.ACTION_MAIN);
                intentBuilder[0].addCategory(Intent.CATEGORY_LAUNCHER);
                intentBuilder[1] = new Intent(this, WelcomeActivity.class);
                intentBuilder[1].putExtra("com.ralredor.lovebirds.chat.type", 2);
                intentBuilder[1].putExtra("persion_id", pid);
            }
        } else {
            if (Logger.isAppForeground(this)) {
                if (UserPreferences.getInstance().getBoolean("key_islover", false)) {
                    // only the launcher screen is opened; a PendingIntent may not hold an empty slot
                    intentBuilder = new Intent[1];
                    intentBuilder[0] = new Intent(this, WelcomeActivity.class);
                    intentBuilder[0].setAction(Intent.ACTION_MAIN);
                    intentBuilder[0].addCategory(Intent.CATEGORY_LAUNCHER);
                } else {
                    intentBuilder[0] = new Intent(this, WelcomeActivity.class);
                    intentBuilder[0].setAction(Intent.ACTION_MAIN);
                    intentBuilder[0].addCategory(Intent.CATEGORY_LAUNCHER);
                    intentBuilder[1] = new Intent(this, NavigateActivity.class);
                    intentBuilder[1].putExtra("com.ralredor.lovebirds.chat.type", 1);
                    intentBuilder[1].putExtra("com.ralredor.lovebirds.chat.userinfo", u);
                }
            } else {
                intentBuilder[0] = new Intent(this, WelcomeActivity.class);
                intentBuilder[0].setAction(Intent.ACTION_MAIN);
                intentBuilder[0].addCategory(Intent.CATEGORY_LAUNCHER);
                intentBuilder[1] = new Intent(this, WelcomeActivity.class);
                intentBuilder[1].putExtra("com.ralredor.lovebirds.chat.type", 1);
                intentBuilder[1].putExtra("com.ralredor.lovebirds.chat.userinfo", u);
            }
        }
        // Taken only after the intents are built, so the lock covers just the edits to the shared
        // builder and the notify call.
        lock.lock();
        // System accounts get a fixed title and ticker, chosen by isNormalAccount, instead of the
        // sender's nickname.
        if (UserManager.isSystemAccount(u.userId)) {

            if (UserManager.isNormalAccount(u.userId)) {
                notificationBuilder.setContentTitle("活动通知");
                notificationBuilder.setTicker("您有一条新的活动通知!");
            } else {
                notificationBuilder.setContentTitle("系统通知");
                notificationBuilder.setTicker("您有一条新的系统通知!");
            }
            // Removes a txt:" prefix and then every remaining quote; for example txt:"hello"
            // becomes hello.
            content = content.replace("txt:\"", "");
            content = content.replace("\"", "");
            notificationBuilder.setContentText(content);

            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code,
            // so a new message from pid 42 carries fresh extras rather than the previous ones.
            pi = PendingIntent.getActivities(this, (int) pid, intentBuilder, PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentIntent(pi);
        } else {
            notificationBuilder.setContentTitle(u.nickName);
            notificationBuilder.setContentText(content);

            pi = PendingIntent.getActivities(this, (int) pid, intentBuilder, PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentIntent(pi);

            // The ticker uses the message_new string resource with the sender's nickname as its
            // format argument.
            notificationBuilder.setTicker(getString(R.string.message_new, u.nickName));
        }

        // Replaces the small icon set in initNotification on every notification posted.
        notificationBuilder.setSmallIcon(R.drawable.task_bari_con_02);
        notificationBuilder.setWhen(System.currentTimeMillis());
        Notification notification;
        notification = notificationBuilder.build();

        // An all-zero pattern produces no vibration; the default of true matches the check in
        // onResult.
        if (Boolean.valueOf(UserPreferences.getInstance().getString(UserPreferences.settingMsgVibrate, Boolean.toString(true)))) {
            notification.vibrate = new long[]{0, 200, 100, 200};
        } else {
            notification.vibrate = new long[]{0, 0, 0, 0};
        }

        // A type of 1 always plays the bundled orderring3 sound, whatever the sound setting; other
        // types add the default sound only when the setting is true.
        if (type == 1) {
            notification.sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.orderring3);
        } else {

            if (Boolean.valueOf(UserPreferences.getInstance().getString(UserPreferences.settingMsgSound, Boolean.toString(false)))) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
        }

        // Tapping the notification dismisses it as well as launching the intent stack.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Using pid as the id makes a new message from the same peer replace that peer's earlier
        // notification; the cast keeps only the low 32 bits of pid.
        notificationManager.notify((int) pid, notification);
        lock.unlock();
    }
}
