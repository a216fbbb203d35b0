/*
 * Started service that sets up the app's shared singletons and relays every ClientUtils callback
 * to EventCenter as an EventMessage. onCreate initialises the image, face, notification-helper,
 * client, update and download managers in that order, and passes clientListener to ClientUtils.
 * Each listener method picks its own fixed long code, copies its arguments into the message's
 * type, text, time, flag, extra or data slots, and posts the message. Several callbacks have empty
 * bodies and post nothing. onDestroy releases part of that setup again, and the service offers no
 * binder.
 */
package com.ralredor.lovebirds.notifyservice;

import android.app.Service;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.IBinder;

import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.BannerInfo;
import com.ralredor.lovebirds.sdk.BillingInfo;
import com.ralredor.lovebirds.sdk.ChatFriendInfo;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.ConsumeInfo;
import com.ralredor.lovebirds.sdk.ContributionInfo;
import com.ralredor.lovebirds.sdk.CtrlInfo;
import com.ralredor.lovebirds.sdk.DynamicDto;
import com.ralredor.lovebirds.sdk.DynamicInfo;
import com.ralredor.lovebirds.sdk.DynamicSchemaDto;
import com.ralredor.lovebirds.sdk.FlowerInfo;
import com.ralredor.lovebirds.sdk.GalleryPhotoInfo;
import com.ralredor.lovebirds.sdk.GoodsInfo;
import com.ralredor.lovebirds.sdk.InteractService;
import com.ralredor.lovebirds.sdk.LiveChatroomMessage;
import com.ralredor.lovebirds.sdk.LiveRoomVideoInfo;
import com.ralredor.lovebirds.sdk.OrderInfo;
import com.ralredor.lovebirds.sdk.PageCommentInfo;
import com.ralredor.lovebirds.sdk.PresentInfo;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.sdk.RechargeFlow;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.sdk.SysNotifyLiveRoom;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.sdk.UserScoreInfo;
import com.ralredor.lovebirds.sdk.VedioLiveInfo;
import com.ralredor.lovebirds.ui.UpdateManager;
import com.ralredor.lovebirds.ui.chat.FaceManager;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.FileDownloader;
import com.ralredor.lovebirds.util.Logger;

import java.util.List;

/**
 * ComponentCallbacks2 is implemented, but onTrimMemory only forwards to the superclass, so
 * memory-pressure levels change nothing here.
 */
public class NotifyService extends Service implements ComponentCallbacks2
{
	public NotifyService()
	{

	}

	@Override
	public IBinder onBind(Intent intent)
	{
		Logger.debug("LocalService onBind");
		// Null means bindService callers get no interface, so the service only works when started.
		return null;
	}
	@Override
	public void onCreate()
	{
		super.onCreate();
		Logger.debug("LocalService onStartCommand");
		ImageManager.getInstance().init(this);
		FaceManager.getInstance().init(getApplicationContext());
		NotifyHelper.getInstance().attach(getApplicationContext());

		// clientListener is already set at this point, because field initializers run when the
		// service object is constructed, before onCreate.
		ClientUtils.getInstance().init(getApplicationContext(),clientListener);

		UpdateManager.getInstance().start(getApplicationContext());
		FileDownloader.getInstance().init();
	}


/**
 * Within this listener each posted code belongs to exactly one callback, and every code is a
 * distinct power of two. Reusing a code would make two callbacks' messages look the same to
 * anything that tells them apart by code. Most handlers follow one pattern: error code in type, a
 * String in text, a numeric id or count in time, the payload in extra.
 */
private ClientUtils.OnClientListener clientListener=new ClientUtils.OnClientListener() {

	@Override
	public void onUserBalance(int err, long balanceId, double fee) {
		// balanceId goes in the time slot and the double fee in extra.
		EventMessage msg=new EventMessage(549755813888L);
		msg.setType(err);
		msg.setTime(balanceId);
		msg.setExtra(fee);
		EventCenter.getInstance().post(msg);
	}
	@Override
	public void onSendPresent(String orderId,PresentInfo presentInfo) {
		EventMessage msg=new EventMessage(1099511627776L);
		msg.setText(orderId);
		msg.setExtra(presentInfo);
		EventCenter.getInstance().post(msg);
	}

	// Empty body, so this callback posts no event.
	@Override
	public void onRecvMsg(int datatype, ChatRecord data, int eType) {
	}


	@Override
	public void onLogin(int err, UserInfo info) {
		EventMessage msg=new EventMessage(1L);
		msg.setType(err);
		msg.setExtra(info);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onGetPhoneCode(int err) {
		EventMessage msg=new EventMessage(4L);
		msg.setType(err);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onForgetPassword(int err, String phone) {
		EventMessage msg=new EventMessage(8L);
		msg.setType(err);
		msg.setText(phone);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onUserUpdate(int err) {
		EventMessage msg=new EventMessage(8192L);
		msg.setType(err);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onIpcClient(int err) {
		EventMessage msg=new EventMessage(128L);
		msg.setType(err);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onUserStatus(long oldStatus, long newStatus, long t) {

	}

	@Override
	public void onDevStatus(int t) {
		EventMessage msg=new EventMessage(8589934592L);
		msg.setType(t);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onMsgStatusChanged(String id, String title, int nStatus) {

		EventMessage msg=new EventMessage(2048L);
		msg.setText(id);
		msg.setExtra(title);
		msg.setType(nStatus);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onUserConsumeList(int error, List<ConsumeInfo> lists) {

	}

	@Override
	public void onGiftRankList(int error,List<ContributionInfo> lists) {
		// The list is logged through its toString before it is posted.
		Logger.debug("notifyserver list:"+lists);
		EventMessage msg=new EventMessage(65536L);
		msg.setType(error);
		msg.setExtra(lists);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onIconUploaded(int err, String userId, String iconId) {

	}

	@Override
	public void onBulkPhoto(int err,boolean isSuccess) {

		EventMessage msg=new EventMessage(134217728L);
		msg.setType(err);
		// The boolean result uses the flag slot, beside err in type.
		msg.setFlag(isSuccess);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onUsersInfoById(int err, UserInfo info) {
		EventMessage msg=new EventMessage(1024L);
		msg.setType(err);
		msg.setExtra(info);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onAttention(int err, int tag) {
		// Unlike most handlers, the tag goes in type and err in extra, so a subscriber reads the
		// error code from extra here.
		EventMessage msg=new EventMessage(1048576L);
		msg.setType(tag);
		msg.setExtra(err);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onDeleteAttention(int err, int tag) {

	}

	@Override
	public void onGetNotifyMsg(int err) {

	}

	@Override
	public void onChatFriendList(List<ChatFriendInfo> friendList) {
		// No error argument exists, so type is left at whatever EventMessage sets by default.
		EventMessage msg=new EventMessage(256L);
		msg.setExtra(friendList);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onGetChatroomMessage(LiveChatroomMessage data) {

	}

	@Override
	public void onTextMsg(ChatRecord data) {
		// data must not be null, since msgType is read directly. Example: msgType 1 or 3 posts
		// code 32, while any other value such as 2 posts code 16.
		int msgType=data.msgType;
		EventMessage msg=null;
		if (msgType==1 || msgType==3) {
			msg=new EventMessage(32L);
		}else {
			msg=new EventMessage(16L);
		}
		msg.setExtra(data);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onCmdMsg(ChatRecord data) {
		// Command records all share one code, whatever their msgType.
		EventMessage msg=new EventMessage(4294967296L);
		msg.setExtra(data);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onNearByDynamics(int err, List<DynamicDto> list) {
		EventMessage msg=new EventMessage(2097152L);
		msg.setType(err);
		msg.setExtra(list);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onDynamicsInfoById(int err, DynamicDto dto) {
		EventMessage msg=new EventMessage(35184372088832L);
		msg.setType(err);
		msg.setExtra(dto);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onAddCommentDynamics(int err, int topCount) {
		EventMessage msg=new EventMessage(536870912L);
		msg.setType(err);
		// topCount is an int stored in extra, not in the time slot.
		msg.setExtra(topCount);
		EventCenter.getInstance().post(msg);
	}
	@Override
	public void onServerByEvaluate(int err, String orderId, List<UserInfo> infos) {
		EventMessage msg=new EventMessage(562949953421312L);
		msg.setType(err);
		msg.setText(orderId);
		msg.setExtra(infos);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onChatBasic(int err, String orderId, ServerInfo info) {
		EventMessage msg=new EventMessage(1125899906842624L);
		msg.setType(err);
		msg.setText(orderId);
		msg.setExtra(info);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onAddServerOrder(int err, String orderId) {
		EventMessage msg=new EventMessage(2251799813685248L);
		msg.setType(err);
		msg.setText(orderId);
		EventCenter.getInstance().post(msg);
	}



	@Override
	public void onGetLiveInfo(int err, VedioLiveInfo info) {
		EventMessage msg=new EventMessage(70368744177664L);
		msg.setType(err);
		msg.setExtra(info);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onOrderCreate(int reqId, OrderInfo info) {
	}

	@Override
	public void onEditServerUser(int err, String orderId) {
		EventMessage msg=new EventMessage(281474976710656L);
		msg.setType(err);
		msg.setText(orderId);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onCreateOrder(int err, String url, OrderInfo info) {
		EventMessage msg=new EventMessage(68719476736L);
		msg.setType(err);
		msg.setText(url);
		msg.setExtra(info);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onListDynamics(int err, long userId, List<DynamicInfo> list) {
		EventMessage msg=new EventMessage(4194304L);
		msg.setType(err);
		// The long userId uses the time slot, so it is passed through unchanged.
		msg.setTime(userId);
		msg.setExtra(list);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onPublishDynamics(int err, int dynamicsId, String text,
			String imgUrl) {
		EventMessage msg=new EventMessage(8388608L);
		msg.setType(err);
		// The int dynamicsId is widened into the time slot, and imgUrl goes in extra rather than
		// text.
		msg.setTime(dynamicsId);
		msg.setText(text);
		msg.setExtra(imgUrl);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onLikeUser(int err, String orderId) {

		EventMessage msg=new EventMessage(64L);
		msg.setType(err);
		msg.setText(orderId);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onAttentionServers(int err, String msg, List<UserInfo> list,int s) {
		// The local is named em because a local named msg would clash with the String parameter
		// msg, which goes in text.
		EventMessage em=new EventMessage(18014398509481984L);
		em.setType(err);
		em.setText(msg);
		em.setExtra(list);
		// The int s is widened into the time slot.
		em.setTime(s);
		EventCenter.getInstance().post(em);

	}

	@Override
	public void onIsAttentionUser(int err, boolean isAtt, long aid) {
		// isAtt goes in the flag slot and the long aid in time.
		EventMessage em=new EventMessage(72057594037927936L);
		em.setType(err);
		em.setFlag(isAtt);
		em.setTime(aid);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onGetLiveRoomList(int err, List<VedioLiveInfo> list) {
		EventMessage em = new EventMessage(32768L);
		em.setType(err);
		em.setExtra(list);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onServerEvaluateList(int err, String aid, List<UserScoreInfo> list,
									 long count) {
		EventMessage em=new EventMessage(9007199254740992L);
		em.setType(err);
		em.setText(aid);
		em.setExtra(list);
		// The long count goes in time, next to the aid String in text.
		em.setTime(count);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onUserRecharge(int err, String userId) {
		EventMessage em=new EventMessage(576460752303423488L);
		em.setType(err);
		em.setText(userId);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onRechargeAccountList(int err, String userId,List<RecharAccount> list) {
		EventMessage em=new EventMessage(36028797018963968L);
		em.setType(err);
		em.setText(userId);
		em.setExtra(list);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onRechargeFlow(int err, String userId,RechargeFlow rechargeFlow) {
		EventMessage em=new EventMessage(1152921504606846976L);
		em.setType(err);
		em.setText(userId);
		em.setExtra(rechargeFlow);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onLogout(boolean success) {
		// Only a flag is set; logout carries no error code or user id.
		EventMessage em=new EventMessage(2305843009213693952L);
		em.setFlag(success);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onUploadUserIcon(int err, String userId, String iconId) {
		EventMessage em=new EventMessage(4398046511104L);
		em.setType(err);
		em.setText(userId);
		em.setExtra(iconId);
		EventCenter.getInstance().post(em);
	}
	@Override
	public void onAddRechargeAccount(int err, String userId) {
		EventMessage em=new EventMessage(144115188075855872L);
		em.setType(err);
		em.setText(userId);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onDelDynamics(int error, int dynamicsId) {

	}

	@Override
	public void onEvaluateByServer(int err, String userId) {
		EventMessage em=new EventMessage(288230376151711744L);
		em.setType(err);
		em.setText(userId);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onUpdateUnreadMsgCountSuccess(long count, int acode) {
	}

	@Override
	public void onSendGiftResponse(int err, long tid, int cmdId) {

	}

	@Override
	public void onQueryVimMoney(int error, int numVital) {

	}

	@Override
	public void onUserCallMessage(UserInfo info,ServerInfo serverInfo) {
		EventMessage em=new EventMessage(140737488355328L);
		em.setExtra(info);
		// This is the only handler that uses the data slot: the user goes in extra and serverInfo
		// in data.
		em.setData(serverInfo);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onControlData(long udp, CtrlInfo data) {
		EventMessage em=new EventMessage(17179869184L);
		// The long udp value uses the time slot.
		em.setTime(udp);
		em.setExtra(data);

		EventCenter.getInstance().post(em);
	}

	@Override
	public void onMsgFileDownStatus(long id, String file, String localpath,
			int what, int arg1) {

	}

	@Override
	public void onPresent(long dwFromUserId, long dwToUserId, int dwShowFlag) {

	}


	@Override
	public void onNetAttention(int err, long[] aids) {

	}

	@Override
	public void onCallStateChange(int reqId,int sessionId) {
		EventMessage em=new EventMessage(4503599627370496L);
		// reqId takes the type slot that other handlers use for error codes, and sessionId goes in
		// extra.
		em.setType(reqId);
		em.setExtra(sessionId);
		EventCenter.getInstance().post(em);

	}

	@Override
	public void onGetPhotoByUserId(List<GalleryPhotoInfo> lists) {
		EventMessage em=new EventMessage(16384L);
		// Type is fixed at 0 because this callback has no error argument.
		em.setType(0);
		em.setExtra(lists);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onBannerList(int err, List<BannerInfo> list) {
		EventMessage em=new EventMessage(268435456L);
		em.setType(err);
		em.setExtra(list);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onGetInteractService(int err, long interId,
									 List<InteractService> list) {
		EventMessage em=new EventMessage(1073741824L);
		em.setType(err);
		em.setTime(interId);
		em.setExtra(list);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onGoodsInfo(int reqId, int err, List<GoodsInfo> infos) {
		EventMessage msg=new EventMessage(34359738368L);
		msg.setType(err);
		// reqId is widened into time, and err stays in type.
		msg.setTime(reqId);
		msg.setExtra(infos);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onShops(String orderId, List<ShopInfo> shops) {
		EventMessage em=new EventMessage(4096L);
		em.setText(orderId);
		em.setExtra(shops);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onModifyService(int err, int serviceInfoId) {
		EventMessage em=new EventMessage(2147483648L);
		em.setType(err);
		// The int serviceInfoId is widened into the time slot.
		em.setTime(serviceInfoId);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onVideoList(int err, List<LiveRoomVideoInfo> list) {
		EventMessage em=new EventMessage(131072L);
		em.setType(err);
		em.setExtra(list);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onJoinChatRoom(boolean isSuccess,String error) {
		EventMessage em=new EventMessage(262144L);
		// The error String goes in text, beside the success flag.
		em.setFlag(isSuccess);
		em.setText(error);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void updateBlackList(int err, int aid) {

	}

	@Override
	public void onBlackList(int err, int count, List<UserInfo> list) {

	}



	@Override
	public void onGetEnterState(int err, int aid, int chatroomId) {

	}

	@Override
	public void onTextRoomMsg(LiveChatroomMessage data) {
		EventMessage em=new EventMessage(524288L);
		em.setExtra(data);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onEmStatuChange(int isOnline) {

		EventMessage em=new EventMessage(8796093022208L);
		// The int online state is stored in type, not in flag.
		em.setType(isOnline);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onLiveRoomNotify(SysNotifyLiveRoom notify) {
		EventMessage em=new EventMessage(17592186044416L);
		em.setExtra(notify);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onPayExpert(int reqId,int serverNum) {
	}

	@Override
	public void onBillingList(int err, int totalCount,
							  List<BillingInfo> billingList) {
		EventMessage em=new EventMessage(274877906944L);
		em.setType(err);
		// totalCount is widened into time, and the billing list goes in extra.
		em.setTime(totalCount);
		em.setExtra(billingList);
		EventCenter.getInstance().post(em);
	}

	@Override
	public void onDelCommentDynamics(int error, int dynamicsId) {

	}

	@Override
	public void onGetNearbyUsers(int reqId, int error,List<UserInfo> users) {
		EventMessage msg=new EventMessage(512L);
		// reqId is dropped, so subscribers cannot match this reply to a particular request.
		msg.setType(error);
		msg.setExtra(users);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onLaudDynamics(int err, int dynamicsId) {
	}

	@Override
	public void onFlowerList(int reqId,int error, int userId, List<FlowerInfo> flowerInfos) {
	}

	@Override
	public void onCommentListDynamics(int err, String dynamicsId,
			List<PageCommentInfo> list) {
		EventMessage msg=new EventMessage(33554432L);
		msg.setType(err);
		// The dynamicsId String goes in text, unlike the int ids other handlers put in time.
		msg.setText(dynamicsId);
		msg.setExtra(list);
		EventCenter.getInstance().post(msg);
	}

	@Override
	public void onReadedDynamics(int err, int dynamicsId) {
	}

	@Override
	public void onTopXPhotoByIdDynamics(int err, DynamicSchemaDto dto) {
		// err goes in type and the DynamicSchemaDto in extra.
		EventMessage msg = new EventMessage(16777216L);
		msg.setType(err);
		msg.setExtra(dto);
		EventCenter.getInstance().post(msg);
	}
};

	/**
	 * Releases NotifyHelper, ImageManager and ClientUtils before super.onDestroy. FaceManager,
	 * UpdateManager and FileDownloader, which onCreate also set up, are not touched here.
	 */
	@Override
	public void onDestroy()
	{

		Logger.debug("LocalService onDestroy");
		NotifyHelper.getInstance().detach();
		ImageManager.getInstance().stop();
		ClientUtils.getInstance().unInit();
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		Logger.debug("LocalService onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Not sticky: if the process is killed, the system does not recreate this service until
		// something such as KeepLiveService starts it again. The start intent is ignored because
		// onCreate did all the setup.
		return START_NOT_STICKY;
	}
}
