/*
 * Gives app code one shared entry point to a bound remote service: init binds through IPCUtils,
 * and a successful bind stores the IService handle and registers mServiceCall so that service
 * events reach the caller's OnClientListener. Each public request method checks that handle (and
 * most also check network availability) before making one remote call, and falls back to a local
 * default when it cannot. Most int-returning requests use 1 as the local failure value, and
 * hintNetworkStatus shows a toast whenever the final code is exactly 1. Calls must come in order:
 * init with a non-null listener first, requests only after onIpcClient(0), and unInit last to
 * unregister the callback and unbind. Data flows outward through the synchronous return values and
 * inward through the forwarded callback methods.
 */
package com.ralredor.lovebirds.sdk;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;

import java.util.Calendar;
import java.util.List;

public class ClientUtils {
	private final static String TAG = "ClientUtils";
	/**
	 * The one shared instance, created on the first getInstance call and never cleared here, so a
	 * second init on it replaces the listener, context and IPCUtils held by the first.
	 */
	private static ClientUtils mClientUtils = null;
	/**
	 * Receives both the bind outcome (onIpcClient) and every event forwarded by mServiceCall, so
	 * it must be set before the bind finishes or before the service calls back.
	 */
	private OnClientListener mClientListener;
	/**
	 * Null until onBindService reports result 0, and set back to null on a failed bind. Every
	 * request method tests it first and returns its local default, without any remote call, while
	 * it is null.
	 */
	private IService mIService;
	/**
	 * A new IPCUtils is made on each init. Before init this is null, which is why getIsConnect
	 * returns false instead of delegating.
	 */
	private IPCUtils mIpcUtils = null;
	/**
	 * The context passed to init. It is used for Logger.isNetworkAvailable checks, for the toast
	 * in hintNetworkStatus and for unbinding, so any of those used before init receive null.
	 */
	private Context mContext;

	/**
	 * Private so that getInstance is the only way to get the object.
	 */
	private ClientUtils() {
	}

	/**
	 * Lazy creation: the first call builds the instance and every later call returns that same
	 * object, so all screens share one binding and one listener.
	 */
	public static ClientUtils getInstance() {
		if (mClientUtils == null) {
			mClientUtils = new ClientUtils();
		}
		return mClientUtils;
	}

	/**
	 * Reports IPCUtils' own connection state, while isConnect only checks whether the service
	 * handle is set. Before init both give false.
	 */
	public boolean getIsConnect() {
		if (mIpcUtils != null) {
			return mIpcUtils.getIsConnect();
		}
		return false;
	}

	/**
	 * Stores the listener and context before binding starts, because the bind result is delivered
	 * to mIpcListener, which calls mClientListener.onIpcClient and needs the context later. The
	 * listener should not be null, since both the bind result and every forwarded callback call
	 * into it without a check.
	 */
	public void init(Context context, OnClientListener listener) {
		mClientListener = listener;
		mContext = context;
		mIpcUtils = new IPCUtils();
		mIpcUtils.doBindService(context, mIpcListener);
	}

	/**
	 * Unregisters the callback before unbinding so the service stops calling into mServiceCall
	 * while the connection still exists. A RemoteException is only printed and unbinding still
	 * runs. This needs init to have run first, because mIpcUtils is used without a null check.
	 */
	public void unInit() {
		if (mIService != null) {
			try {
				mIService.unregisterCallback(mServiceCall);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		mIpcUtils.doUnBindService(mContext);
	}

	/**
	 * Binder stub handed to the service in registerCallback. Each method passes its arguments
	 * unchanged and by position to the listener, mostly under the same name. When the service
	 * lives in another process, these calls run on binder threads rather than the main thread, so
	 * listener code that touches views has to hand the work over to the UI thread itself.
	 */
	private IServiceCallback.Stub mServiceCall = new IServiceCallback.Stub() {

		@Override
		public void onLogin(int result, UserInfo userInfo) throws RemoteException {
			mClientListener.onLogin(result, userInfo);
		}

		@Override
		public void onRecvMsg(int result, ChatRecord record, int left) throws RemoteException {
			mClientListener.onRecvMsg(result, record, left);
		}

		@Override
		public void onUsersInfoById(int code, UserInfo usersInfo) throws RemoteException {
			mClientListener.onUsersInfoById(code, usersInfo);
		}

		@Override
		public void onAttention(int flag, int code) throws RemoteException {
			mClientListener.onAttention(flag, code);
		}

		@Override
		public void onUserUpdate(int code) throws RemoteException {
			mClientListener.onUserUpdate(code);
		}

		// Arguments are forwarded by position, so userId, msgId and lastTimestamp arrive in the
		// listener parameters named timestamp, liveRoomId and unreadMsgCount. Keep the order when
		// changing either side.
		@Override
		public void onUserStatus(long userId, long msgId, long lastTimestamp) throws RemoteException {
			mClientListener.onUserStatus(userId, msgId, lastTimestamp);
		}

		@Override
		public void onDeleteAttention(int code, int flag) throws RemoteException {
			mClientListener.onDeleteAttention(code, flag);
		}

		@Override
		public void onIconUploaded(int code, String userId, String iconUrl) throws RemoteException {
			mClientListener.onIconUploaded(code, userId, iconUrl);
		}

		@Override
		public void onMsgStatusChanged(String msgId, String toUserId, int msgType) throws RemoteException {
			mClientListener.onMsgStatusChanged(msgId, toUserId, msgType);
		}

		@Override
		public void onControlData(long timestamp, CtrlInfo data) throws RemoteException {
			mClientListener.onControlData(timestamp, data);
		}

		// Positional forwarding: status lands in the listener's readedLen parameter and progress
		// in its msgStatus parameter, whatever those names suggest.
		@Override
		public void onMsgFileDownStatus(long localId, String msgId, String localPath, int status, int progress)
				throws RemoteException {
			mClientListener.onMsgFileDownStatus(localId, msgId, localPath, status, progress);
		}

		@Override
		public void onDownloadMediaFileStatus(long localId, String msgId, String localPath) throws RemoteException {
		}

		@Override
		public void onGetPhoneCode(int code) throws RemoteException {
			mClientListener.onGetPhoneCode(code);
		}

		@Override
		public void onTextMsg(ChatRecord chatRecord) throws RemoteException {
			mClientListener.onTextMsg(chatRecord);
		}

		@Override
		public void onTextRoomMsg(LiveChatroomMessage msg) throws RemoteException {
			mClientListener.onTextRoomMsg(msg);
		}

		@Override
		public void onCmdMsg(ChatRecord chatRecord) throws RemoteException {
			mClientListener.onCmdMsg(chatRecord);
		}

		@Override
		public void onJoinChatRoom(boolean isSuccess, String chatRoomId) throws RemoteException {
			mClientListener.onJoinChatRoom(isSuccess, chatRoomId);
		}

		@Override
		public void onVideoList(int code, List<LiveRoomVideoInfo> videoList) throws RemoteException {
			mClientListener.onVideoList(code, videoList);
		}

		@Override
		public void onGetPhotoByUserId(List<GalleryPhotoInfo> photos) throws RemoteException {
			mClientListener.onGetPhotoByUserId(photos);
		}

		@Override
		public void onEmStatuChange(int status) throws RemoteException {
			mClientListener.onEmStatuChange(status);
		}

		@Override
		public void onNearByDynamics(int code, List<DynamicDto> dynamicList) throws RemoteException {
			mClientListener.onNearByDynamics(code, dynamicList);
		}

		@Override
		public void onDynamicsInfoById(int code, DynamicDto dynamicDto) throws RemoteException {
			mClientListener.onDynamicsInfoById(code, dynamicDto);
		}

		@Override
		public void onPublishDynamics(int code, int code2, String dynamicId, String msg) throws RemoteException {
			mClientListener.onPublishDynamics(code, code2, dynamicId, msg);
		}

		@Override
		public void onDelDynamics(int code, int code2) throws RemoteException {
			mClientListener.onDelDynamics(code, code2);
		}

		@Override
		public void onLaudDynamics(int code, int code2) throws RemoteException {
			mClientListener.onLaudDynamics(code, code2);
		}

		@Override
		public void onReadedDynamics(int code, int code2) throws RemoteException {
			mClientListener.onReadedDynamics(code, code2);
		}

		@Override
		public void onAddCommentDynamics(int code, int code2) throws RemoteException {
			mClientListener.onAddCommentDynamics(code, code2);
		}

		@Override
		public void onDelCommentDynamics(int code, int code2) throws RemoteException {
			mClientListener.onDelCommentDynamics(code, code2);
		}

		@Override
		public void onBannerList(int code, List<BannerInfo> bannerList) throws RemoteException {
			mClientListener.onBannerList(code, bannerList);
		}

		@Override
		public void onTopXPhotoByIdDynamics(int code, DynamicSchemaDto dynamic) throws RemoteException {
			mClientListener.onTopXPhotoByIdDynamics(code, dynamic);
		}

		@Override
		public void onCommentListDynamics(int code, String id, List<PageCommentInfo> commentList) throws RemoteException {
			mClientListener.onCommentListDynamics(code, id, commentList);
		}

		@Override
		public void onForgetPassword(int flag, String userId) throws RemoteException {
			mClientListener.onForgetPassword(flag, userId);
		}

		@Override
		public void onBulkPhoto(int code, boolean isSuccess) throws RemoteException {
			mClientListener.onBulkPhoto(code, isSuccess);
		}

		@Override
		public void onListDynamics(int code, long userId, List<DynamicInfo> dynamicList) throws RemoteException {
			mClientListener.onListDynamics(code, userId, dynamicList);
		}

		@Override
		public void onDevStatus(int status) throws RemoteException {
			mClientListener.onDevStatus(status);
		}

		@Override
		public void onPresent(long timestamp, long liveRoomId, int code) throws RemoteException {
			mClientListener.onPresent(timestamp, liveRoomId, code);
		}

		@Override
		public void onUpdateUnreadMsgCountSuccess(long timestamp, int unreadMessageCount) throws RemoteException {
			mClientListener.onUpdateUnreadMsgCountSuccess(timestamp, unreadMessageCount);
		}

		@Override
		public void onChatFriendList(List<ChatFriendInfo> chatFriendInfos) throws RemoteException {
			mClientListener.onChatFriendList(chatFriendInfos);
		}

		@Override
		public void onNetAttention(int flag, long[] userIds) throws RemoteException {
			mClientListener.onNetAttention(flag, userIds);
		}

		// Forwarded under a different listener name, onGetLiveRoomList, so implementers look for
		// that method rather than onVedioLive.
		@Override
		public void onVedioLive(int flag, List<VedioLiveInfo> videoLiveInfos) throws RemoteException {
			mClientListener.onGetLiveRoomList(flag, videoLiveInfos);
		}

		// Forwarded as onGetNearbyUsers. The flag, time and list pass through in the same order.
		@Override
		public void onNearbyUsers(int flag, int time, List<UserInfo> userInfos) throws RemoteException {
			mClientListener.onGetNearbyUsers(flag, time, userInfos);
		}

		// Forwarded as onGetEnterState after a debug log of the current wall-clock time in
		// milliseconds, which lets the arrival of this event be timed against other log lines with
		// the same prefix.
		@Override
		public void onEnterState(int code, int altitude, int roomId) throws RemoteException {
			Logger.debug("liveroomentertime_clientutils_getmessage:" + Calendar.getInstance().getTimeInMillis());
			mClientListener.onGetEnterState(code, altitude, roomId);
		}

		@Override
		public void onUploadUserIcon(int flag, String userId, String iconUrl) throws RemoteException {
			mClientListener.onUploadUserIcon(flag, userId, iconUrl);
		}

		@Override
		public void onGetChatroomMessage(LiveChatroomMessage msg) throws RemoteException {
			mClientListener.onGetChatroomMessage(msg);
		}

		// Forwarded as onGoodsInfo. The list parameter keeps its name resultDto on both sides.
		@Override
		public void onGoodsList(int flag, int time, List<GoodsInfo> resultDto) throws RemoteException {
			mClientListener.onGoodsInfo(flag, time, resultDto);
		}

		@Override
		public void onOrderCreate(int result, OrderInfo orderInfo) throws RemoteException {
			mClientListener.onOrderCreate(result, orderInfo);
		}

		// The service's count and result values pass through by position. The listener names them
		// count and result here, but names differ for the neighbouring pay, gift and live-info
		// callbacks, so match by position only.
		@Override
		public void onQueryVimMoney(int count, int result) throws RemoteException {
			mClientListener.onQueryVimMoney(count, result);
		}

		// The service's count lands in the listener parameter named result.
		@Override
		public void onSendGiftResponse(int flag, long msgId, int count) throws RemoteException {
			mClientListener.onSendGiftResponse(flag, msgId, count);
		}

		// count and result arrive in the listener parameters named res and code.
		@Override
		public void onPayExpert(int count, int result) throws RemoteException {
			mClientListener.onPayExpert(count, result);
		}

		@Override
		public void onUserConsumeList(int code, List<ConsumeInfo> consumeinfo) throws RemoteException {
			mClientListener.onUserConsumeList(code, consumeinfo);
		}

		@Override
		public void onGetLiveInfo(int count, VedioLiveInfo vediolive) throws RemoteException {
			mClientListener.onGetLiveInfo(count, vediolive);
		}

		@Override
		public void onFlowerList(int result, int code, int roomId, List<FlowerInfo> flowerList) throws RemoteException {
			mClientListener.onFlowerList(result, code, roomId, flowerList);
		}

		@Override
		public void onBlackList(int code, int type, List<UserInfo> userList) throws RemoteException {
			mClientListener.onBlackList(code, type, userList);
		}

		@Override
		public void updateBlackList(int code, int type) throws RemoteException {
			mClientListener.updateBlackList(code, type);
		}

		// Logs the list through its toString before forwarding, so a null list shows as "null" in
		// the log rather than throwing.
		@Override
		public void onGiftRankList(int code, List<ContributionInfo> list) throws RemoteException {
			Logger.debug("onGiftRankList list:" + list);
			mClientListener.onGiftRankList(code, list);
		}

		@Override
		public void onGetNotifyMsg(int code) throws RemoteException {
			Logger.debug("onGetNotifyMsg");
			mClientListener.onGetNotifyMsg(code);
		}

		@Override
		public void onGetInteractService(int code, long roomId, List<InteractService> list) throws RemoteException {
			mClientListener.onGetInteractService(code, roomId, list);
		}

		@Override
		public void onModifyService(int code, int roomId) throws RemoteException {
			mClientListener.onModifyService(code, roomId);
		}

		@Override
		public void onCreateOrder(int code, String orderInfoId, OrderInfo orderInfo) throws RemoteException {
			mClientListener.onCreateOrder(code, orderInfoId, orderInfo);

		}

		@Override
		public void onBillingList(int code, int time, List<BillingInfo> userList) throws RemoteException {
			mClientListener.onBillingList(code, time, userList);

		}

		@Override
		public void onUserBalance(int code, long userId, double result) throws RemoteException {
			mClientListener.onUserBalance(code, userId, result);

		}

		@Override
		public void onSendPresent(String userId, PresentInfo presentInfo) throws RemoteException {
			mClientListener.onSendPresent(userId, presentInfo);

		}

		@Override
		public void onLiveRoomNotify(SysNotifyLiveRoom notify) throws RemoteException {
			mClientListener.onLiveRoomNotify(notify);

		}

		@Override
		public void onUserCallMessage(UserInfo user, ServerInfo server) throws RemoteException {
			mClientListener.onUserCallMessage(user, server);

		}

		@Override
		public void onEditServerUser(int code, String userId) throws RemoteException {
			mClientListener.onEditServerUser(code, userId);

		}

		@Override
		public void onServerByEvaluate(int code, String userId, List<UserInfo> serverList) throws RemoteException {
			mClientListener.onServerByEvaluate(code, userId, serverList);

		}

		@Override
		public void onChatBasic(int code, String userId, ServerInfo info) throws RemoteException {
			mClientListener.onChatBasic(code, userId, info);

		}

		@Override
		public void onAddServerOrder(int code, String orderInfoId) throws RemoteException {
			mClientListener.onAddServerOrder(code, orderInfoId);

		}

		@Override
		public void onCallStateChange(int code, int isShow) throws RemoteException {
			mClientListener.onCallStateChange(code, isShow);

		}

		@Override
		public void onServerEvaluateList(int code, String userId, List<UserScoreInfo> evaluateList, long totalCount)
				throws RemoteException {
			mClientListener.onServerEvaluateList(code, userId, evaluateList, totalCount);

		}

		@Override
		public void onAttentionServers(int code, String userId, List<UserInfo> serverList, int page) throws RemoteException {
			mClientListener.onAttentionServers(code, userId, serverList, page);

		}

		@Override
		public void onRechargeAccountList(int code, String userId, List<RecharAccount> accountList)
				throws RemoteException {
			mClientListener.onRechargeAccountList(code, userId, accountList);

		}

		@Override
		public void onIsAttentionUser(int code, boolean isAttention, long userId) throws RemoteException {
			mClientListener.onIsAttentionUser(code, isAttention, userId);

		}

		@Override
		public void onAddRechargeAccount(int code, String userId) throws RemoteException {
			mClientListener.onAddRechargeAccount(code, userId);

		}

		@Override
		public void onEvaluateByServer(int code, String userId) throws RemoteException {
			mClientListener.onEvaluateByServer(code, userId);
			
		}

		@Override
		public void onUserRecharge(int code, String userId) throws RemoteException {
			mClientListener.onUserRecharge(code, userId);
			
		}

		@Override
		public void onRechargeFlow(int code, String userId, RechargeFlow rechargeFlow) throws RemoteException {
			mClientListener.onRechargeFlow(code, userId, rechargeFlow);
			
		}

		@Override
		public void onLogout(boolean res) throws RemoteException {
			mClientListener.onLogout(res);
			
		}

		@Override
		public void onLikeUser(int code, String userId) throws RemoteException {
			mClientListener.onLikeUser(code, userId);
			
		}

		@Override
		public void onShops(String userId, List<ShopInfo> result) throws RemoteException {
			mClientListener.onShops(userId, result);
		}

	};

	/**
	 * Handles the result of doBindService. Result 0 stores the handle, registers mServiceCall and
	 * then reports onIpcClient(0). Any other result reports 1 and clears the handle.
	 */
	private IPCUtils.OnIPCListener mIpcListener = new IPCUtils.OnIPCListener() {

		@Override
		public void onBindService(int result, IService iService) {
			// The handle is assigned before registerCallback, and onIpcClient(0) is sent only
			// after registration returns. As a result the listener is never told the connection is
			// ready while service events still have nowhere to go.
			if (result == 0) {
				mIService = iService;
				try {
					Logger.info("onBindService-------------------");
					mIService.registerCallback(mServiceCall);
					mClientListener.onIpcClient(0);
				} catch (RemoteException e) {
					mClientListener.onIpcClient(1);
					e.printStackTrace();
				}
			} else {
				// Clearing the handle makes every request method take its unbound branch and
				// return its default.
				mClientListener.onIpcClient(1);
				mIService = null;
			}
		}
	};

	/**
	 * Implemented by the caller of init. onIpcClient receives 0 after a successful bind and
	 * callback registration and 1 otherwise. The remaining methods receive the events forwarded by
	 * mServiceCall, some under different names.
	 */
	public interface OnClientListener {
		void onIpcClient(int result);

		void onLogin(int result, UserInfo userInfo);

		void onRecvMsg(int result, ChatRecord chatRecord, int leftCount);

		void onLogout(boolean res);

		void onUsersInfoById(int code, UserInfo usersInfo);

		void onAttention(int flag, int code);

		void onDeleteAttention(int code, int flag);

		void onIconUploaded(int code, String userId, String iconUrl);

		void onMsgStatusChanged(String msgId, String toUserId, int msgType);

		void onControlData(long timestamp, CtrlInfo data);

		void onUserUpdate(int code);

		void onUserStatus(long timestamp, long liveRoomId, long unreadMsgCount);

		void onMsgFileDownStatus(long localId, String mediaId, String localPath, int readedLen, int msgStatus);

		void onGetPhoneCode(int code);

		void onTextMsg(ChatRecord chatRecord);

		void onTextRoomMsg(LiveChatroomMessage msg);

		void onCmdMsg(ChatRecord chatRecord);

		void onVideoList(int code, List<LiveRoomVideoInfo> videoList);

		void onGetPhotoByUserId(List<GalleryPhotoInfo> photos);

		void onJoinChatRoom(boolean isSuccess, String chatRoomId);

		void onEmStatuChange(int status);

		void onNearByDynamics(int code, List<DynamicDto> dynamicList);

		void onDynamicsInfoById(int code, DynamicDto dynamicDto);

		void onPublishDynamics(int code, int code2, String dynamicId, String msg);

		void onDelDynamics(int code, int code2);

		void onLaudDynamics(int code, int code2);

		void onReadedDynamics(int code, int code2);

		void onAddCommentDynamics(int code, int code2);

		void onDelCommentDynamics(int code, int code2);

		void onBannerList(int code, List<BannerInfo> bannerList);

		void onTopXPhotoByIdDynamics(int code, DynamicSchemaDto dynamic);

		void onCommentListDynamics(int code, String id, List<PageCommentInfo> commentList);

		void onForgetPassword(int flag, String userId);

		void onBulkPhoto(int code, boolean isSuccess);

		void onListDynamics(int code, long userId, List<DynamicInfo> dynamicList);

		void onDevStatus(int status);

		void onPresent(long timestamp, long liveRoomId, int code);

		void onUpdateUnreadMsgCountSuccess(long timestamp, int unreadMessageCount);

		void onChatFriendList(List<ChatFriendInfo> chatFriendInfos);

		void onNetAttention(int flag, long[] userIds);

		void onGetLiveRoomList(int flag, List<VedioLiveInfo> videoLiveInfos);

		void onGetNearbyUsers(int flag, int time, List<UserInfo> userInfos);

		void onGetEnterState(int code, int altitude, int roomId);

		void onUploadUserIcon(int flag, String userId, String iconUrl);

		void onGetChatroomMessage(LiveChatroomMessage msg);

		void onGoodsInfo(int flag, int time, List<GoodsInfo> resultDto);

		void onOrderCreate(int result, OrderInfo orderInfo);

		void onQueryVimMoney(int count, int result);

		void onSendGiftResponse(int flag, long msgId, int result);

		void onPayExpert(int res, int code);

		void onUserConsumeList(int code, List<ConsumeInfo> consumeinfo);

		void onGetLiveInfo(int res, VedioLiveInfo liveInfo);

		void onFlowerList(int result, int code, int roomId, List<FlowerInfo> flowerList);

		void onBlackList(int code, int type, List<UserInfo> userList);

		void updateBlackList(int code, int type);

		void onGiftRankList(int result, List<ContributionInfo> list);

		void onGetNotifyMsg(int code);

		void onGetInteractService(int code, long roomId, List<InteractService> list);

		void onModifyService(int code, int roomId);

		void onCreateOrder(int code, String orderInfoId, OrderInfo orderInfo);

		void onBillingList(int code, int time, List<BillingInfo> userList);

		void onUserBalance(int code, long userId, double result);

		void onSendPresent(String userId, PresentInfo presentInfo);

		void onLiveRoomNotify(SysNotifyLiveRoom notify);

		void onUserCallMessage(UserInfo user, ServerInfo server);

		void onEditServerUser(int code, String userId);

		void onServerByEvaluate(int code, String userId, List<UserInfo> serverList);

		void onChatBasic(int code, String userId, ServerInfo info);

		void onAddServerOrder(int code, String orderInfoId);

		void onCallStateChange(int code, int isShow);

		void onServerEvaluateList(int code, String userId, List<UserScoreInfo> evaluateList, long totalCount);

		void onAttentionServers(int code, String userId, List<UserInfo> serverList, int page);

		void onRechargeAccountList(int code, String userId, List<RecharAccount> accountList);

		void onIsAttentionUser(int code, boolean isAttention, long userId);

		void onAddRechargeAccount(int code, String userId);

		void onEvaluateByServer(int code, String userId);

		void onUserRecharge(int code, String orderId);

		void onRechargeFlow(int code, String userId, RechargeFlow rechargeFlow);

		void onLikeUser(int code, String userId);

		void onShops(String userId, List<ShopInfo> result);
	}

	/**
	 * Pattern shared by most request methods below: the result starts at 1 and is replaced only if
	 * the service is bound, the network is available and the remote call returns. For example,
	 * when offline the call is skipped, 1 is returned and a toast is shown. When the service
	 * returns 0, no toast is shown and 0 is returned. A value of 1 returned by the service also
	 * triggers the toast.
	 */
	public int loginUser(String userName, String password) {
		int result = 1;
		Log.d("WelCome", "loginUser");
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.loginUser(userName, password);
			} catch (RemoteException e) {
				// Sets 1 again in the catch block so the toast branch runs even after a failed
				// binder call.
				result = 1;
				e.printStackTrace();
			}
		}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Same guard, toast and return path as loginUser, for a login identified by loginName with a
	 * nickname and avatar.
	 */
	public int wxLoginUser(String loginName, String nickname, String headImg) {
		int result = 1;
		Log.d("WelCome", "loginUser");
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.wxLoginUser(loginName, nickname, headImg);
			} catch (RemoteException e) {
				result = 1;
				e.printStackTrace();
			}
		}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Same path as wxLoginUser but without an avatar argument.
	 */
	public int qqLoginUser(String loginName, String nickname) {
		int result = 1;
		Log.d("WelCome", "loginUser");
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.qqLoginUser(loginName, nickname);
			} catch (RemoteException e) {
				result = 1;
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Same guard and toast path. The seven arguments are passed through to the service in the same
	 * order without checks.
	 */
	public int registerUser(String userName, String password, String nickName, String phoneNum, int sex, String icon, int locationId) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.registerUser(userName, password, nickName, phoneNum, sex, icon, locationId);
			} catch (RemoteException e) {
				result = 1;
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * \brief 前台：找回密码
	 * 
	 */
	public int forgetPassword(String phone, String psw, String validateCode) {
		// Stays 1 when the service is unbound, the network is missing or the call throws, so each
		// of those cases shows the toast.
		int code = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				code = mIService.forgetPassword(phone, psw, validateCode);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(code);
		return code;
	}

	/**
	 * No network check here, so the answer comes from the service whenever it is bound. The method
	 * returns false when it is unbound or the call throws.
	 */
	public boolean isAutoLogin() {
		boolean result = false;
		if (mIService != null) {
			try {
				result = mIService.isAutoLogin();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 0 only means logoutUser returned without a RemoteException, because the service's own return
	 * value is not read. The method returns 1 when unbound and never shows a toast.
	 */
	public int logoutUser() {
		int result = 1;
		if (mIService != null) {
			try {
				mIService.logoutUser();
				result = 0;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns the ChatRecord built by the service, or null when unbound or when the call throws,
	 * so callers must check for null. There is no network check, so the call goes ahead while
	 * offline.
	 */
	public ChatRecord sendTextMsg(String toId, long chatRoomId, String msg, int chatType) {
		if (mIService != null)
			try {
				return mIService.sendTextMsg(toId, chatRoomId, msg, chatType);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		return null;
	}

	/**
	 * Delegates to the service method named sendChatGoodsShareMsg and has the same null-on-failure
	 * result as sendTextMsg.
	 */
	public ChatRecord sendShareGoodsMsg(String toId, long chatRoomId, LinkInfo info) {
		if (mIService != null)
			try {
				return mIService.sendChatGoodsShareMsg(toId, chatRoomId, info);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		return null;
	}

	/**
	 * Same contract as sendTextMsg: a record from the service, or null when unbound or on
	 * RemoteException.
	 */
	public ChatRecord sendInteractionMsg(String toId, long chatRoomId, InteractService data) {
		if (mIService != null)
			try {
				return mIService.sendInteractionMsg(toId, chatRoomId, data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		return null;
	}

	/**
	 * Null when unbound or on RemoteException. Otherwise this is whatever the service returns,
	 * which may itself be null.
	 */
	public UserInfo getMyUserInfo() {
		if (mIService != null) {
			try {
				return mIService.getMyUserInfo();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Uses 3 instead of 1 as the unbound default, and nothing here calls hintNetworkStatus, so a
	 * resend that could not be made shows no toast.
	 */
	public int resendMsg(ChatRecord record) {
		int code = 3;
		// here we resend the message
		if (mIService != null) {
			try {
				code = mIService.resendMsg(record);
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return code;
	}

	/**
	 * Standard guarded request: a result of 1 from any source shows the toast.
	 */
	public int getBannerList(int banntertype) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getBannerList(banntertype);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Returns 0 both when unbound and when the call throws, so a caller cannot tell those cases
	 * apart from a status of 0 reported by the service. Both paths are logged under the class
	 * name.
	 */
	public int getUserStatus() {
		int status = 0;
		if (mIService != null) {
			try {
				status = mIService.getUserStatus();
				Log.d(getClass().getName(), "Client Utils getUserstatus" + status);
			} catch (RemoteException e) {
				e.printStackTrace();
				Log.e(getClass().getName(), "getUserStatus failed ", e);
			}
		}
		return status;
	}

	/**
	 * Needs only a bound service, with no network check and no toast. It returns 1 when unbound or
	 * on failure.
	 */
	public int getChatFriendList() {
		int result = 1;
		if (mIService != null)
			try {
				result = mIService.getChatFriendList();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		return result;
	}

	/**
	 * Null means unbound or RemoteException. Any list, including an empty one, came from the
	 * service, so callers should test for null separately from empty.
	 */
	public List<ChatRecord> getChatRecordList(long chatRoomId, String userId, String fromId, int count) {
		List<ChatRecord> records = null;
		if (mIService != null)
			try {
				records = mIService.getChatRecordList(chatRoomId, userId, fromId, count);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		return records;
	}

	/**
	 * Standard guarded request. The media list and both coordinates go to the service as given.
	 */
	public int publishDynamics(String content, List<String> media, int noticeTarget, double longitude, double latitude) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.publishDynamics(content, media, noticeTarget, longitude, latitude);
			} catch (RemoteException e) {
				result = 1;
				e.printStackTrace();
			}
		}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Standard guarded request: 1 when skipped or on RemoteException, with a toast in that case.
	 */
	public int getDynamicsInfoById(String dynamicId) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getDynamicsInfoById(dynamicId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Page and count pass straight through. The same 1-means-toast rule applies.
	 */
	public int getCommentListDynamics(String id, int page, int count) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getCommentListDynamics(id, page, count);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Standard guarded request for one id.
	 */
	public int incrReadDynamics(String id) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.incrReadDynamics(id);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * The mime value is a byte that goes to the service unchanged.
	 */
	public int getTopXPhotoById(long userId, byte mime, long photoId) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getTopXPhotoById(userId, mime, photoId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Paging values pass through unchanged under the standard guard.
	 */
	public int getListDynamicsByUserId(long userId, int page_index, int page_count) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getListDynamicsByUserId(userId, page_index, page_count);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	public int markMessageAsRead(int chatRecordType, String chatRoomId) {
		int result = 1;
		if (mIService != null) {
			try {

				mIService.markMessageAsRead(chatRecordType, chatRoomId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 0 once the remote delete returns without throwing, 1 when unbound or when it throws. No
	 * network check and no toast.
	 */
	public int deleteRecord(String userId, String fromId) {
		int result = 1;
		if (mIService != null)
			try {
				mIService.deleteRecord(userId, fromId);
				result = 0;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		return result;
	}

	/**
	 * Returns a long. The catch block returns 1 directly, and an unbound service also yields 1. No
	 * toast is shown.
	 */
	public long deleteConversation(String userId, boolean val) {
		int result = 1;
		if (mIService != null)
			try {
				mIService.deleteConversation(userId, val);
				result = 0;
			} catch (RemoteException e) {
				e.printStackTrace();
				return 1;
			}
		return result;
	}

	/**
	 * The whole id list goes in one remote call, with the standard guard and toast.
	 */
	public int delDynamics(List<String> dynamicIds) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.delDynamics(dynamicIds);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Same single-call, list-based contract as delDynamics.
	 */
	public int delCommentDynamics(List<String> commentIds) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.delCommentDynamics(commentIds);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * price is passed as a String and callPrice as a double, in that order. The standard guard
	 * applies.
	 */
	public int editServerUser(String price, double callPrice, int isShow) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.editServerUser(price, callPrice, isShow);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * The int result from the service is returned as is, with a toast only when it equals 1.
	 */
	public int isAttentionUser(long userId) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.isAttentionUser(userId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Standard guarded request.
	 */
	public int getServerByEvaluate(int type, int page) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getServerByEvaluate(type, page);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * All four filter values pass through unchanged. The standard guard and toast apply.
	 */
	public int getOnlineServers(int attention, int type, int orderType, int page) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getOnlineServers(attention, type, orderType, page);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
		
	}
	
	/**
	 * Standard guarded request with one type argument.
	 */
	public int requestShops(int type) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.requestShops(type);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Standard guarded request.
	 */
	public int getChatBasic(long userId) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getChatBasic(userId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Coordinates pass through unchanged. The catch block resets to 1 so the toast shows.
	 */
	public int addServerOrder(long userId, int actionType, double longitude, double latitude) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.addServerOrder(userId, actionType, longitude, latitude);
			} catch (RemoteException e) {
				result = 1;
				e.printStackTrace();
			}
		}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Boolean query with no network check and no toast. Returns false when unbound or when the
	 * call throws.
	 */
	public boolean isAttention(long userId) {

		boolean result = false;
		if (mIService != null) {
			try {
				result = mIService.isAttention(userId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Always passes null as the service's second argument. It needs only a bound service and shows
	 * no toast.
	 */
	public int addAttention(long userId) {

		int result = 1;
		if (mIService != null) {
			try {
				result = mIService.addAttention(userId, null);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * Returns false when unbound or on RemoteException, so a caller cannot tell that from "not
	 * present".
	 */
	public boolean isExistUserInfo(long userId) {
		boolean isExist = false;
		if (mIService != null) {
			try {
				isExist = mIService.isExistUserInfo(userId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return isExist;
	}

	/**
	 * Needs only a bound service. It returns 1 when unbound or on failure and shows no toast.
	 */
	public int insertUserInfo(UserInfo userInfo) {
		int result = 1;
		if (mIService != null) {
			try {
				result = mIService.insertUserInfo(userInfo);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Has the network check, but unlike most guarded methods it does not call hintNetworkStatus,
	 * so a skipped call returns 1 silently. The try block alone is the body of the braceless if.
	 */
	public int getUsersInfoById(long uid, long userId) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext))
			try {
				result = mIService.getUsersInfoById(uid, userId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		return result;
	}

	/**
	 * Returns false when offline, unbound or on RemoteException. No toast.
	 */
	public boolean updateUserInfo(UserInfo userInfo) {
		boolean result = false;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {

				result = mIService.updateUserInfo(userInfo);

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * The braceless if governs only the try block. hintNetworkStatus still runs afterwards on
	 * every path.
	 */
	public int resetPassword(long uid, String oldPwd, String newPwd) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext))
			try {
				result = mIService.resetPassword(uid, oldPwd, newPwd);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Returns 0 when unbound or on failure. There is no network check.
	 */
	public long getLongestOverTimeByUserId(long userId, long lastAccessTime) {
		long result = 0;
		if (mIService != null)
			try {
				result = mIService.getLongestOverTimeByUserId(userId, lastAccessTime);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		return result;
	}

	/**
	 * The braceless if governs only the try block. A result of 1 from any path shows the toast.
	 */
	public int getPhoneCode(String phone, int codeType) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext))
			try {
				result = mIService.getPhoneCode(phone, codeType);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Logs under the same tag and text as the login methods, then follows the standard guarded
	 * path.
	 */
	public int getPhotoByUserId(long date, int age, int sex) {
		int result = 1;
		Log.d("WelCome", "loginUser");
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getPhotoByUserId(date, age, sex);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Has no network check but still calls hintNetworkStatus, so an unbound service returns 1 and
	 * shows the toast.
	 */
	public int userRecharge(double amount, String payChannel, String mProductId, long giftmoney) {
		int result = 1;

		if (mIService != null) {
			try {
				result = mIService.userRecharge(amount, payChannel, mProductId, giftmoney);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Standard guarded request.
	 */
	public int likeUser(long userId) {
		int result = 1;

		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.likeUser(userId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Standard guarded request.
	 */
	public int getInteractService(long chatRoomId) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getInteractService(chatRoomId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Needs only a bound service. It returns 1 when unbound or on failure and shows no toast.
	 */
	public int deleteAttention(long id) {
		int result = 1;
		if (mIService != null) {
			try {
				result = mIService.deleteAttention(id);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Uses -1 as the unbound default so a caller can tell "no service" apart from device states
	 * the service reports.
	 */
	public int getDeviceStatus() {
		int result = -1;
		if (mIService != null) {
			try {
				result = mIService.getDeviceStatus();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Calls the service method sendServiceNotify. There is no network check, but the toast still
	 * shows whenever the result is 1, unbound included.
	 */
	public int sendSeviceNotify(int status, long devId) {
		int result = 1;
		if (mIService != null) {
			try {
				result = mIService.sendServiceNotify(status, devId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Needs only a bound service. No toast.
	 */
	public int setSound(boolean flag) {
		int result = 1;
		if (mIService != null) {
			try {
				result = mIService.setSound(flag);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same contract as setSound.
	 */
	public int setVibarte(boolean flag) {
		int result = 1;
		if (mIService != null) {
			try {
				result = mIService.setVibarte(flag);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns the service-built record, or null when unbound or on RemoteException. No network
	 * check.
	 */
	public ChatRecord sendMediaMsg(long id, String toId, int mime, String localPath, String mediaContent, boolean isSnapFile, int isCollect) {
		if (mIService != null)
			try {
				return mIService.sendMediaMsg(id, toId, mime, localPath, mediaContent, isSnapFile, isCollect);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		return null;
	}

	/**
	 * Both lists go to the service in one call under the standard guard.
	 */
	public int bulkPhoto(List<String> opt, List<String> snaps) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.bulkPhoto(opt, snaps);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Standard guarded request.
	 */
	public int addRechargeAccount(RecharAccount account) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.addRechargeAccount(account);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Only the file path is sent. Reading the file is up to the service. The standard guard
	 * applies.
	 */
	public int uploadUserIcon(String filePath) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.uploadUserIcon(filePath);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	public boolean sendAckMsg(ChatRecord record) {
		return false;
	}

	/**
	 * Needs only a bound service. Returns 1 when unbound or on failure, with no toast.
	 */
	public int ctrlDev(int devType, int devId, int operation, int data) {
		int result = 1;
		if (mIService != null) {
			try {
				result = mIService.ctrlDev(devType, devId, operation, data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Standard guarded request. The page, target and coordinates pass through unchanged.
	 */
	public int getNearByDynamics(int page, int noticeTarget, double longitude, double latitude) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getNearByDynamics(page, noticeTarget, longitude, latitude);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Standard guarded request.
	 */
	public int modifyInteractService(InteractService last) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.modifyInteractService(last);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Standard guarded request. The four identifiers pass through in order.
	 */
	public int createActOrder(long peerId, String msgId, String serviceId, String account) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.createActOrder(peerId, msgId, serviceId, account);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Same guard and toast as createActOrder.
	 */
	public int payActOrder(String orderId, String msgId, String account) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.payActOrder(orderId, msgId, account);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * The score is sent as an int alongside the order and message ids under the standard guard.
	 */
	public int scoreActOrder(String orderId, int score, String msgId, String account) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.scoreActOrder(orderId, score, msgId, account);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Standard guarded request.
	 */
	public int laudDynamics(int type, String dynamicId) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.laudDynamics(type, dynamicId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Returns false when unbound or on RemoteException.
	 */
	public boolean isChatFriendInfoExisted(long userId) {
		boolean isExist = false;
		if (mIService != null) {
			try {
				isExist = mIService.isChatFriendInfoExisted(userId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return isExist;
	}

	/**
	 * Needs only a bound service. No network check and no toast.
	 */
	public int sendControlData(long timestamp, String broadcaster, CtrlInfo data) {
		int result = 1;
		if (mIService != null)
			try {
				result = mIService.sendControlData(timestamp, broadcaster, data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		return result;
	}

	/**
	 * Returns 0 when unbound or on failure, so it reads as "no unread messages" in that case.
	 */
	public int getAllUnreadMsg() {
		int result = 0;
		if (mIService != null) {
			try {
				result = mIService.getAllUnreadMsg();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Has the network check but no toast, so a skipped call returns 1 silently.
	 */
	public int sendPresent(String out_trade_no, PresentInfo presentInfo) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {

			try {

				result = mIService.sendPresent(out_trade_no, presentInfo);
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Standard guarded request.
	 */
	public int addCommentDynamics(String id, String content) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.addCommentDynamics(id, content);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Needs only a bound service. No toast.
	 */
	public int isShowNotify(boolean isShow) {
		int result = 1;
		if (mIService != null) {
			try {
				result = mIService.isShowNotify(isShow);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * True once a bind has stored the service handle. This can differ from getIsConnect, which
	 * asks IPCUtils instead.
	 */
	public boolean isConnect() {
		return mIService != null;
	}

	/**
	 * The service stores values as strings, and the typed setters below all go through this
	 * method. Returns 1 when unbound or on failure, with no toast.
	 */
	public int setSharedPrefsStr(String key, String value) {

		int result = 1;
		if (mIService != null) {
			try {
				result = mIService.setSharedPrefsStr(key, value);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Stores the decimal text, for example 42L becomes "42".
	 */
	public int setSharedPrefsLong(String key, long value) {
		return setSharedPrefsStr(key, Long.toString(value));
	}

	/**
	 * Stores the decimal text, for example -7 becomes "-7".
	 */
	public int setSharedPrefsInt(String key, int value) {

		return setSharedPrefsStr(key, Integer.toString(value));
	}

	/**
	 * Stores "true" or "false", which getSharedPrefsBool reads back.
	 */
	public int setSharedPrefsBool(String key, boolean value) {
		return setSharedPrefsStr(key, Boolean.toString(value));
	}

	/**
	 * Returns the given default when unbound or on RemoteException. Otherwise it returns whatever
	 * the service returns for the key.
	 */
	public String getSharedPrefsStr(String key, String defaultValue) {

		String result = defaultValue;
		if (mIService != null) {
			try {
				result = mIService.getSharedPrefsStr(key, defaultValue);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * The default is passed as its string form and the answer is parsed with Boolean.valueOf,
	 * which is true only for "true" in any letter case. For example, unbound with default true
	 * gives "true" and then true, while a stored "1" gives false.
	 */
	public boolean getSharedPrefsBool(String key, boolean defaultValue) {
		return Boolean.valueOf(getSharedPrefsStr(key, Boolean.toString(defaultValue)));
	}

	/**
	 * Shows a toast about the network only for an exact value of 1, so other failure defaults such
	 * as 3 or -1 stay silent. It uses the context from init.
	 */
	private void hintNetworkStatus(int result) {
		if (result == 1)
			ToastUtils.show(mContext, "好像网络不给力哟");
	}

	/**
	 * Returns false when unbound or when the remote call throws RemoteException; there is no
	 * network check.
	 */
	public boolean connectBle() {
		// Starts true and is cleared only if connectDev throws. So true means the call reached the
		// service, not that a device is connected.
		boolean result = true;
		if (mIService == null)
			return false;
		try {
			mIService.connectDev();
		} catch (RemoteException e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public void scanDevice(int timeout) {
	}

	/**
	 * Standard guarded request.
	 */
	public int getVedioLive(int page, int sex, boolean isSnapFile) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getVedioLive(page, sex, isSnapFile);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;

	}

	/**
	 * Standard guarded request.
	 */
	public int getServerEvaluateList(int page, int type, long action) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getServerEvaluateList(page, type, action);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;

	}

	/**
	 * Standard guarded request with no arguments.
	 */
	public int getRechargeAccountList() {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getRechargeAccountList();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Passes causeId to the service method getLiveroomInfoById under the standard guard.
	 */
	public int getLiveInfoById(int causeId) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.getLiveroomInfoById(causeId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;

	}

	/**
	 * Standard guarded request.
	 */
	public int operateEMCall(int callAction, String callId) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.operateEMCall(callAction, callId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * The userId is an int here and is passed through unchanged with the three long values.
	 */
	public int setChatActionFlow(int userId, long time, long recipientId, long chatRoomId) {

		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.setChatActionFlow(userId, time, recipientId, chatRoomId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * The score is sent as a String. The standard guard applies.
	 */
	public int addEvaluateByServer(long orderId, long userId, int type, String score) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.addEvaluateByServer(orderId, userId, type, score);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Standard guarded request.
	 */
	public int updataCallMessage(int id, long time, long recipientId) {
		int result = 1;
		if (mIService != null && Logger.isNetworkAvailable(mContext)) {
			try {
				result = mIService.updataCallMessage(id, time, recipientId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		hintNetworkStatus(result);
		return result;
	}

	/**
	 * The try block wraps the guard as well, which does not change the outcome: the result is 1
	 * unless the service returns a value, and 1 shows the toast.
	 */
	public int enterLeaveChatroomMessage(String id, int time) {
		int result = 1;
		try {
			if (mIService != null && Logger.isNetworkAvailable(mContext)) {
				result = mIService.enterLeaveChatroomMessage(id, time);
			}

		} catch (RemoteException e) {
			e.printStackTrace();
		}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Same try-around-guard shape as enterLeaveChatroomMessage.
	 */
	public int getVideoListByRoomId(long roomId, int page, int count) {
		int result = 1;
		try {
			if (mIService != null && Logger.isNetworkAvailable(mContext)) {
				result = mIService.getVideoListByRoomId(roomId, page, count);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * The service's return value is ignored, and 0 is set once the call returns without throwing.
	 * The result only says whether the request was sent. Any data comes back through the
	 * registered callback.
	 */
	public int getNearByUsers(int userId, int time, int count, double longitude, double latitude) {
		int result = 1;
		try {
			if (mIService != null && Logger.isNetworkAvailable(mContext)) {
				mIService.getNearbyUsers(userId, time, count, longitude, latitude);
				result = 0;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		hintNetworkStatus(result);
		return result;

	}

	/**
	 * Request-only call: 0 once sent, 1 when skipped or on RemoteException, with a toast in the 1
	 * case.
	 */
	public int getLiveroomGiftRank(long liveroomId, byte type) {
		int result = 1;
		try {
			if (mIService != null && Logger.isNetworkAvailable(mContext)) {
				mIService.getLiveroomGiftRank(liveroomId, type);
				result = 0;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Calls the service method getGoodsList, passing goodsId in its second position. The
	 * 0-once-sent contract applies.
	 */
	public int getGoodsInfo(int liveroomId, int goodsId) {
		int result = 1;
		try {
			if (mIService != null && Logger.isNetworkAvailable(mContext)) {
				mIService.getGoodsList(liveroomId, goodsId);
				result = 0;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Request-only call with the 0-once-sent contract.
	 */
	public int orderCreate(int type, String serialId) {
		int result = 1;
		try {
			if (mIService != null && Logger.isNetworkAvailable(mContext)) {
				mIService.orderCreate(type, serialId);
				result = 0;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		hintNetworkStatus(result);
		return result;
	}

	/**
	 * Request-only call. Nothing here reads a balance value.
	 */
	public int getUserBalance() {
		int result = 1;
		try {
			if (mIService != null && Logger.isNetworkAvailable(mContext)) {
				mIService.getUserBalance();
				result = 0;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		hintNetworkStatus(result);
		return result;

	}

	/**
	 * Request-only call with the 0-once-sent contract.
	 */
	public int getRechargeFlow() {
		int result = 1;
		try {
			if (mIService != null && Logger.isNetworkAvailable(mContext)) {
				mIService.getRechargeFlow();
				result = 0;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		hintNetworkStatus(result);
		return result;

	}

	/**
	 * Defaults to 0 and has no network check, so an unbound service returns 0 without a toast. The
	 * toast shows only when the service itself returns 1.
	 */
	public int getBillingList(int orderType, int page) {
		int result = 0;
		try {
			if (mIService != null) {
				result = mIService.getBillingList(orderType, page);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		hintNetworkStatus(result);
		return result;
	}

}
