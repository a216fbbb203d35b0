/*
 * Keeps the signed-in user's profile in memory and in UserPreferences, and turns UI requests into
 * server calls and chat-service operations. Their outcomes are reported back as numeric result
 * codes on the ServiceCallbackNotifier. getInstance creates a single instance, and init must run
 * first: it loads the profile from preferences, creates the Gson, registers the chat listener and,
 * when a password is stored, logs in again. Most network methods wrap their payload in an
 * HttpRequest that carries the access token held by StringCache, then run it through
 * RxTransformers.applySchedulers. A per-user UserDataStore, opened by initDb after login and
 * closed by logout or destroy, caches other users' profiles and interaction records. Incoming chat
 * events arrive through messageListener, which also stores unknown senders and fetches their
 * profiles.
 */
package com.ralredor.lovebirds.service.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.HttpResult;
import com.ralredor.lovebirds.protocol.bean.ApplyServerInfo;
import com.ralredor.lovebirds.protocol.bean.CallBasicInfo;
import com.ralredor.lovebirds.protocol.bean.ChangeInfo;
import com.ralredor.lovebirds.protocol.bean.CreateOrderDto;
import com.ralredor.lovebirds.protocol.bean.EvaluateInfo;
import com.ralredor.lovebirds.protocol.bean.ForgetPasswordReq;
import com.ralredor.lovebirds.protocol.bean.GetNearbyDynamicInfo;
import com.ralredor.lovebirds.protocol.bean.GetServerOrderInfo;
import com.ralredor.lovebirds.protocol.bean.GetTopXRankingVo;
import com.ralredor.lovebirds.protocol.bean.Location;
import com.ralredor.lovebirds.protocol.bean.LoginRegister;
import com.ralredor.lovebirds.protocol.bean.LoginUserReq;
import com.ralredor.lovebirds.protocol.bean.MobileCodeReq;
import com.ralredor.lovebirds.protocol.bean.NearByUsersInfo;
import com.ralredor.lovebirds.protocol.bean.PageContentVo;
import com.ralredor.lovebirds.protocol.bean.PageInfo;
import com.ralredor.lovebirds.protocol.bean.PhotoEditSet;
import com.ralredor.lovebirds.protocol.bean.PhotoList;
import com.ralredor.lovebirds.protocol.bean.PhotoListInfo;
import com.ralredor.lovebirds.protocol.bean.RankingDto;
import com.ralredor.lovebirds.protocol.bean.RankingVo;
import com.ralredor.lovebirds.protocol.bean.RechargeApply;
import com.ralredor.lovebirds.protocol.bean.RegisterReq;
import com.ralredor.lovebirds.protocol.bean.ScoreListInfo;
import com.ralredor.lovebirds.protocol.bean.ServerScoreListRequest;
import com.ralredor.lovebirds.protocol.bean.SetServerStateInfo;
import com.ralredor.lovebirds.protocol.bean.User;
import com.ralredor.lovebirds.protocol.bean.UserAttentionReq;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.protocol.bean.UserEditableInfo;
import com.ralredor.lovebirds.protocol.bean.UserIdLst;
import com.ralredor.lovebirds.protocol.bean.UserPhotoVo;
import com.ralredor.lovebirds.sdk.BannerInfo;
import com.ralredor.lovebirds.sdk.BillingInfo;
import com.ralredor.lovebirds.sdk.CallMessageBody;
import com.ralredor.lovebirds.sdk.ChatFriendInfo;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.ContributionInfo;
import com.ralredor.lovebirds.sdk.CtrlInfo;
import com.ralredor.lovebirds.sdk.DynamicDto;
import com.ralredor.lovebirds.sdk.GalleryPhotoInfo;
import com.ralredor.lovebirds.sdk.GoodsInfo;
import com.ralredor.lovebirds.sdk.InteractRecord;
import com.ralredor.lovebirds.sdk.InteractService;
import com.ralredor.lovebirds.sdk.LinkInfo;
import com.ralredor.lovebirds.sdk.LiveChatroomMessage;
import com.ralredor.lovebirds.sdk.NearbyUserInfo;
import com.ralredor.lovebirds.sdk.PresentInfo;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.sdk.RechargeFlow;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.sdk.SysNotifyLiveRoom;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.sdk.UserLabel;
import com.ralredor.lovebirds.service.ServiceCallbackNotifier;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.ChatService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.service.api.UploadManager;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.UrlSigner;
import com.ralredor.lovebirds.util.UserPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserManager {

	/**
	 * Created lazily by getInstance and cleared by destroy, so a getInstance after destroy builds
	 * a fresh manager that has to go through init again.
	 */
	private static UserManager instance = null;

	/**
	 * Created in init; every method that serialises a request or message with it must run after
	 * init.
	 */
	private Gson gson;

	/**
	 * Application context from init; createMediaMessage reads localised labels from it and initDb
	 * opens the per-user store with it.
	 */
	private Context context;

	/**
	 * Per-user store whose file name is the user id followed by "NEW.db". It is null until initDb
	 * runs and again after logout, so every method that delegates to it needs a signed-in user.
	 */
	private UserDataStore userDb;

	/**
	 * The user id that the open store belongs to; initDb compares it with the current id to decide
	 * whether to reopen.
	 */
	private long dbOwnerId = 0;
	/**
	 * Forces initDb to reopen even when the id matches; it starts true and logout sets it back to
	 * true.
	 */
	private boolean dbNeedsInit;

	/**
	 * Chat layer used for messages, calls and chat rooms; it is assigned in init, and
	 * getUnreadCount is the only method here that checks it for null.
	 */
	private ChatService messageService;

	/**
	 * Second callback from init; each incoming chat record is passed to it with task id 0 after
	 * the notifier has seen it.
	 */
	private Callback2 listener;

	/**
	 * Profile of the signed-in user. loadUserInfoFromPrefs replaces it and updateUserInfo
	 * overwrites it field by field; the message builders read its id, nickname and gender as the
	 * sender.
	 */
	private UserInfo userInfo;
	/**
	 * Receives every asynchronous outcome; each handler reports here with its own code scheme, for
	 * example 0 for success and 10, 2 or 1 for failure depending on the method.
	 */
	private ServiceCallbackNotifier callback;

	/**
	 * Assigned at the end of init and used by the avatar, photo, introduction and dynamics
	 * uploads.
	 */
	private UploadManager uploader;

	private boolean networkAvailable;

	private UserPreferences prefs = UserPreferences.getInstance();

	/**
	 * 0 means no stored user (id -1), 1 a stored user without a password and 2 a stored user with
	 * a password. Login, register and logout outcomes change it, and init logs in automatically
	 * only when it is 2.
	 */
	private int userStatus;

	/**
	 * Private, so getInstance is the only way to get a manager. dbNeedsInit starts true, so the
	 * first initDb always opens a store even if dbOwnerId happens to match.
	 */
	private UserManager() {
        Logger.debug("UserManager constructor");
        dbNeedsInit = true;
    }

	public static UserManager getInstance(){
		if(instance == null){
			instance = new UserManager();
		}
		return instance;
	}
	
	/**
	 * Generic result hook; the only call in this class passes taskId 0 with an incoming
	 * ChatRecord.
	 */
	public interface Callback2 {
		public void onResult(int taskId, Object result);
	}

	/**
	 * Maps an operator code to a chat-room action: 3 joins and 4 leaves the room named by userId,
	 * both returning 0. Any other code does nothing and returns 1.
	 */
	public int handleCallAction(String userId, int operatorId) {
		int errCode = 0;
		if(operatorId == 3){
			messageService.joinRoom(userId);
		}else if(operatorId == 4){
			messageService.leaveRoom(userId);
		}else{
			errCode = 1;
		}
		return errCode;
	}

	/**
	 * Looks up an incoming caller by chat account. From the result it builds a minimal UserInfo
	 * and a ServerInfo holding the order id and remaining time, hands both to notifyUserCall, then
	 * records the call in the chat history. A null result is ignored.
	 */
	public void fetchCallInfo(final String userId) {
		Observable.just(userId).flatMap(new Func1<String,Observable<CallBasicInfo>>() {

			@Override
			public Observable<CallBasicInfo> call(String userId) {
				HttpRequest<String> request = new HttpRequest();
				// The token comes from StringCache, which loadUserInfoFromPrefs and updateUserInfo
				// keep equal to the stored access token.
				request.setAccessToken(StringCache.getCachedValue());
				request.setData(userId);
				return RetrofitClient.getInstance().createProxied(ApiService.class).getUserInfoByHxAccount(request);
			}
		}).compose(RxTransformers.applySchedulers())
		.subscribe(new Action1<CallBasicInfo>() {

			@Override
			public void call(CallBasicInfo callBasicInfo) {
				if(callBasicInfo != null){
					UserInfo userInfo = new UserInfo();
					userInfo.nickName = callBasicInfo.getNickName();
					userInfo.portraitUrl = callBasicInfo.getPortraitUrl();
					userInfo.userId = callBasicInfo.getUserId();
					userInfo.gender = callBasicInfo.getGender();
					ServerInfo serverInfo = new ServerInfo();
					serverInfo.setOrderId(callBasicInfo.getOrderId());
					serverInfo.setSurplusTime(callBasicInfo.getSurplusTime());
					callback.notifyUserCall(userInfo, serverInfo);
					CallMessageBody callMessageBody = new CallMessageBody();
					callMessageBody.statuType = 4;
					// Records the call as a received message from the caller, using the same
					// statuType 4 body that handleCallOperation stores for outgoing calls.
					messageService.addReceivedCallMessage(callBasicInfo.getUserId(), userId, callBasicInfo.getNickName(), callBasicInfo.getGender(), gson.toJson(callMessageBody));
				}
			}
		}, new Action1<Throwable>() {

			@Override
			public void call(Throwable e) {
				// Without the caller's info the call is not shown.
			}
		});
	}

	/**
	 * Order matters here. loadUserInfoFromPrefs sets userStatus, and the auto-login check depends
	 * on it. gson, callback and messageService are all set before autoLogin, because that path
	 * sends a chat login and a server login whose handlers use them.
	 */
	public void init(Context context, ServiceCallbackNotifier callback, Callback2 callback2) {
        Logger.debug("initUserManager");
		this.context = context;
		this.listener = callback2;
        loadUserInfoFromPrefs();
        this.callback = callback;
        networkAvailable = Logger.isNetworkAvailable(context);
        gson = new Gson();
		messageService = ChatService.getInstance();
		messageService.init(context, messageListener);
		// Only a stored user with a saved password (status 2) is logged in again without user
		// input; status 0 or 1 waits for an explicit login.
		if(userStatus == 2){
			autoLogin();
		}
		uploader = UploadManager.getInstance();
        Logger.debug("initUserManager");
    }

	/**
	 * Must run after updateUserInfo has stored the new id, because it keys the store on getUserId.
	 * Example: user 10050 logs out, which closes and nulls the store and sets dbNeedsInit. When
	 * 10060 logs in, nothing is closed and "10060NEW.db" is opened with dbOwnerId 10060. A later
	 * call for 10060 finds both conditions false and keeps the store.
	 */
	private void initDb() {
		if (dbNeedsInit || dbOwnerId != getUserId()) {
			// we need to init db now and make sure there is no db points to the prev. account
			Logger.debug("initDb init userdb");
			if (userDb != null) {
				userDb.close();
			}
			userDb = new UserDataStore(context, Long.toString(getUserId()) + "NEW.db");
			dbOwnerId = getUserId();
			dbNeedsInit = false;
		}
	}

	/**
	 * Drops the profile and the singleton reference and closes the store; messageService is left
	 * untouched. Any caller still holding the old instance sees userInfo as null afterwards, and
	 * most of its methods then fail.
	 */
	public void destroy() {
        Logger.debug("UserManager destory-------");
		userInfo = null;
		UserManager.instance = null;
		if (userDb != null) {
			userDb.close();
		}
    }

	/**
	 * Re-authenticates a remembered user. It opens that user's store, logs in to the chat service
	 * with the stored chat credentials, and repeats the account login with the stored user id as
	 * the account, which refreshes the profile and token on success. Nothing happens if either
	 * stored password is empty.
	 */
	private void autoLogin(){
		if(isLoggedIn()){
			Logger.info(getClass().getName() + "UserManager auto login");
			initDb();
			if(!TextUtils.isEmpty(userInfo.password) && !TextUtils.isEmpty(userInfo.easemobPassword)){
				messageService.login(userInfo.easemobAccount,userInfo.easemobPassword);
				loginByAccount(String.valueOf(userInfo.userId), userInfo.password, true);
			}
		}
	}
	
	 public void setNetworkAvailable(boolean networkAvailable) {
	        this.networkAvailable = networkAvailable;
	    }

	/**
	 * Replaces userInfo with a new object built only from preferences, so in-memory changes that
	 * were never saved are lost. Missing keys give defaults: id -1, empty strings and zeros. The
	 * method also copies the stored token into StringCache and recomputes userStatus.
	 */
	public void loadUserInfoFromPrefs() {
		userInfo = new UserInfo();
		userInfo.userId = prefs.getLong(UserPreferences.userId, -1);
		userInfo.mobileNum = prefs.getString(UserPreferences.userMobile, "");
		Log.d("UserManager", "getUserInfoFromSharedPrefs: " + userInfo.mobileNum);
		userInfo.account = UserPreferences.getInstance().getString(UserPreferences.userAccount, "");
		userInfo.easemobAccount = UserPreferences.getInstance().getString(UserPreferences.userEasemobAccount, "");
		userInfo.password = UserPreferences.getInstance().getString(UserPreferences.userPsw, "");
		userInfo.easemobPassword = UserPreferences.getInstance().getString(UserPreferences.userEasemobPsw, "");
		userInfo.nickName = UserPreferences.getInstance().getString(UserPreferences.userNickName, "");
		Logger.debug("UserManager getUserInfoFromSharedPrefs");
		userInfo.gender = prefs.getInt(UserPreferences.userGender, 0);
		Logger.debug("UserManager getUserInfoFromSharedPrefs, gender : " + userInfo.gender);
		userInfo.imageId = prefs.getInt(UserPreferences.userImageId, 0);
		userInfo.portraitUrl = prefs.getString(UserPreferences.userPortraitUrl, "");
		userInfo.birthday = prefs.getLong(UserPreferences.userBirthday, Long.valueOf(0));
		userInfo.countryId = prefs.getInt(UserPreferences.userCountryId, 0);
		userInfo.provinceId = prefs.getInt(UserPreferences.userProvinceId, 0);
		userInfo.cityId = prefs.getInt(UserPreferences.userCityId, 0);
		userInfo.districtId = prefs.getInt(UserPreferences.userDistrictId, 0);
		userInfo.detailAddr = prefs.getString(UserPreferences.userDetailAddr, "");
		userInfo.careerId = prefs.getInt(UserPreferences.userCareerId, 0);
		// Personality ids are stored as numbers joined by dots, so the split uses an escaped regex
		// dot. Example: "3.7." splits to ["3", "7"] because Java drops trailing empty strings,
		// giving {3, 7}. A non-numeric piece would throw NumberFormatException.
		String personalityId = prefs.getString(UserPreferences.userPersonalityId, "");
		if(!TextUtils.isEmpty(personalityId)){
			String[] personalityIds = personalityId.split("\\.");
			int[] personids = new int[personalityIds.length];
			for(int i = 0; i < personalityIds.length; i++){
				personids[i] = Integer.parseInt(personalityIds[i]);
			}
			userInfo.personalityId = personids;
		}
		userInfo.signature = prefs.getString(UserPreferences.userSignature,"");
		userInfo.affectiveId = prefs.getInt(UserPreferences.userAffectiveId, 0);
		userInfo.identityCode = prefs.getInt(UserPreferences.userIdentityCode, 0);
		userInfo.starLevel = prefs.getInt(UserPreferences.userStarLevel, 0);
		userInfo.updateTime = prefs.getLong(UserPreferences.userLastUpDate, 0);
		userInfo.accessToken = prefs.getString(UserPreferences.userAccessToken, "");
        userInfo.loginType = prefs.getInt(UserPreferences.userAccessLoginType, 0);
		StringCache.setCachedValue(userInfo.accessToken);
		userInfo.userLabel = new UserLabel();
		userInfo.userLabel.marriageOrLoveStatus = prefs.getInt(UserPreferences.userMarriageOrLoveStatus, 0);
		userInfo.userLabel.lifeCommunication = prefs.getInt(UserPreferences.userLifeCommunication, 0);
		userInfo.userLabel.lefeAttitude = prefs.getInt(UserPreferences.userLifeAttitude, 0);
		userInfo.userLabel.willFeatures = prefs.getInt(UserPreferences.userWillFeatures, 0);
		userInfo.userLabel.emotionFeatures = prefs.getInt(UserPreferences.userEmotionFeatures, 0);
		userInfo.userLabel.peopleAlong = prefs.getInt(UserPreferences.userPeopleAlong, 0);
		userInfo.userLabel.hobby = prefs.getString(UserPreferences.userHobby, "");
		Logger.debug("userid :" + userInfo.userId);
		// No stored id gives 0. A stored id with an empty password gives 1, which is the state
		// after logout clears the password. Anything else gives 2.
		if(userInfo.userId == -1){
			userStatus = 0;
		}else if(userInfo.password.equals("")){
			userStatus = 1;
		}else{
			userStatus = 2;
		}
		Logger.debug("mUserStatus: " + userStatus);
	}

	/**
	 * Writes each persisted field of the given object under the same keys that
	 * loadUserInfoFromPrefs reads, so a field added to one method must be added to the other.
	 * Personality ids and label values are written only when present; otherwise the previously
	 * stored values remain.
	 */
	public void saveUserInfoToPrefs(UserInfo userInfo) {
		prefs.putLong(UserPreferences.userId, userInfo.userId);
		prefs.putString(UserPreferences.userAccount, userInfo.account);
		prefs.putString(UserPreferences.userMobile, userInfo.mobileNum);
		Log.d("UserManager", "saveUserInfoToSharedPrefs: " + userInfo.mobileNum);
		prefs.putString(UserPreferences.userEasemobAccount, userInfo.easemobAccount);
		prefs.putString(UserPreferences.userPsw, userInfo.password);
		prefs.putString(UserPreferences.userEasemobPsw, userInfo.easemobPassword);
		Logger.debug("UserManager saveUserInfoFromSharedPrefs");
		prefs.putString(UserPreferences.userNickName, userInfo.nickName);
		prefs.putInt(UserPreferences.userGender, userInfo.gender);
		Logger.debug("UserManager saveUserInfoFromSharedPrefs, gender : " + this.userInfo.gender);
		prefs.putInt(UserPreferences.userImageId, userInfo.imageId);
		prefs.putString(UserPreferences.userPortraitUrl, userInfo.portraitUrl);
		prefs.putLong(UserPreferences.userBirthday, userInfo.birthday);
		prefs.putInt(UserPreferences.userCountryId, userInfo.countryId);
		prefs.putInt(UserPreferences.userProvinceId, userInfo.provinceId);
		prefs.putInt(UserPreferences.userCityId, userInfo.cityId);
		prefs.putInt(UserPreferences.userDistrictId, userInfo.districtId);
		prefs.putString(UserPreferences.userDetailAddr, userInfo.detailAddr);
		prefs.putInt(UserPreferences.userCareerId, userInfo.careerId);
		// For {3, 7} the loop builds "3." and then "3.7.": inside the loop i stays below the
		// length, so the first branch runs on every pass and each id ends with a dot, which the
		// reader's split discards.
		if(userInfo.personalityId != null && userInfo.personalityId.length>0){
			String personalityId = "";
			for(int i = 0; i < userInfo.personalityId.length; i++){
				if(!(i==userInfo.personalityId.length)){
					personalityId = personalityId + userInfo.personalityId[i] +".";
				}else {
					personalityId += userInfo.personalityId[i];
				}
			}
			prefs.putString(UserPreferences.userPersonalityId, personalityId);
		}
		prefs.putString(UserPreferences.userSignature, userInfo.signature);
		prefs.putInt(UserPreferences.userAffectiveId, userInfo.affectiveId);
		prefs.putInt(UserPreferences.userIdentityCode, userInfo.identityCode);
		prefs.putInt(UserPreferences.userStarLevel, userInfo.starLevel);
		prefs.putLong(UserPreferences.userLastUpDate, userInfo.updateTime);
		prefs.putString(UserPreferences.userAccessToken, userInfo.accessToken);
        prefs.putInt(UserPreferences.userAccessLoginType, userInfo.loginType);
		if(userInfo.userLabel != null){
			prefs.putInt(UserPreferences.userMarriageOrLoveStatus, userInfo.userLabel.marriageOrLoveStatus);
			prefs.putInt(UserPreferences.userLifeCommunication, userInfo.userLabel.lifeCommunication);
			prefs.putInt(UserPreferences.userLifeAttitude, userInfo.userLabel.lefeAttitude);
			prefs.putInt(UserPreferences.userWillFeatures, userInfo.userLabel.willFeatures);
			prefs.putInt(UserPreferences.userEmotionFeatures, userInfo.userLabel.emotionFeatures);
			prefs.putInt(UserPreferences.userPeopleAlong, userInfo.userLabel.peopleAlong);
			prefs.putString(UserPreferences.userHobby, userInfo.userLabel.hobby);
		}
	}

	/**
	 * Always reloads from preferences before returning, so the result reflects saved state only
	 * and the in-memory profile object is replaced.
	 */
	public UserInfo getUserInfo2() {
		loadUserInfoFromPrefs();
		return userInfo;
	}

	public long getUserId(){
		return userInfo.userId;
	}

	/**
	 * Reads the stored last order time for the user pair from the local store; initDb must have
	 * run.
	 */
	public long getSessionId(long userId, long checkedUserId) {
		return userDb.getLastOrderTime(userId, checkedUserId);
	}

	/**
	 * When the status is 0 it re-reads preferences first, so a user saved since the last load is
	 * picked up; a nonzero status is returned without reloading.
	 */
	public int getUserStatus() {
		if(userStatus == 0){
			loadUserInfoFromPrefs();
		}
		return userStatus;
	}

	/**
	 * Reads another user's cached profile from the store; this needs a signed-in user so that
	 * userDb is open.
	 */
	public UserInfo getUserInfoById(long userId) {
		return userDb.getUserInfo(userId);
	}
	
	/**
	 * Looks a cached user up by chat account, the key that incoming chat events carry.
	 */
	public UserInfo getUserInfoByAccount(String userAccount){
		return userDb.getUserInfoByEasemobAccount(userAccount);
	}

	public boolean isUserStored(long userId) {
        return userDb.checkUserExists(userId);
    }

	public void setUserStatus(int status) {
		userStatus = status;
	}

	/**
	 * Copies the given profile into the current one and persists it. Passwords and the access
	 * token are kept when the incoming value is empty, so a profile without credentials does not
	 * sign the user out. The login type changes only together with a new token, which also
	 * refreshes StringCache. When called with the current object itself, as logout does, the
	 * copies change nothing and only the save matters.
	 */
	public void updateUserInfo(UserInfo user) {
        userInfo.userId = user.userId;
		userInfo.account = user.account;
		userInfo.easemobAccount = user.easemobAccount;
		userInfo.mobileNum = user.mobileNum;
		if (!TextUtils.isEmpty(user.password)) {
			userInfo.password = user.password;
		}
		if (!TextUtils.isEmpty(user.easemobPassword)) {
			userInfo.easemobPassword = user.easemobPassword;
		}
		userInfo.nickName = user.nickName;
        userInfo.gender = user.gender;
		userInfo.portraitUrl = user.portraitUrl;
		userInfo.birthday = user.birthday;
		userInfo.imageId = user.imageId;
		userInfo.countryId = user.countryId;
		userInfo.provinceId = user.provinceId;
		userInfo.cityId = user.cityId;
		userInfo.districtId = user.districtId;
		userInfo.detailAddr = user.detailAddr;
		userInfo.careerId = user.careerId;
		userInfo.personalityId = user.personalityId;
		userInfo.signature = user.signature;
		userInfo.affectiveId = user.affectiveId;
		userInfo.identityCode = user.identityCode;
		userInfo.starLevel = user.starLevel;
		userInfo.updateTime = user.updateTime;
		if(!TextUtils.isEmpty(user.accessToken)){
			userInfo.accessToken = user.accessToken;
            userInfo.loginType = user.loginType;
			StringCache.setCachedValue(user.accessToken);
		}
		userInfo.userLabel = user.userLabel;
        saveUserInfoToPrefs(userInfo);
		Logger.debug("update userInfo: userid: " + userInfo.userId);
	}

	/**
	 * Sends the editable fields and labels to the server. Only on success does it apply them
	 * locally through updateUserInfo and report 0; an error reports 1 and leaves local data
	 * unchanged. The method returns true at once, before the request completes, so the return
	 * value says nothing about the outcome.
	 */
	public boolean updateUserProfile(final UserInfo user) {
		HttpRequest<UserEditableInfo> request = new HttpRequest<UserEditableInfo>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(new UserEditableInfo());
		request.getData().setUserInfo(toChangeInfo(user));
		request.getData().setUserLabel(user.userLabel);
		// Only the request's ChangeInfo copy loses its personality ids; the caller's profile keeps
		// them when updateUserInfo later copies it.
		request.getData().getUserInfo().personalityId = null;
		// The message id is computed last, from the JSON of the fully built request.
		request.setMsgId(Logger.createMsgId(gson.toJson(request)));
		Observable<Object> observable = RetrofitClient.getInstance().createProxied(ApiService.class).updateMyInfo(request);
		observable.compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyUserUpdate(1);
			}

			@Override
			public void onNext(Object resultObject) {
				updateUserInfo(user);

				callback.notifyUserUpdate(0);
			}
		});
		return true;
	}
	
	/**
	 * Copies only the fields sent for a profile edit; account, credentials, identity code, labels
	 * and token are not part of ChangeInfo.
	 */
	private ChangeInfo toChangeInfo(UserInfo userInfo){
		ChangeInfo changeInfo = new ChangeInfo();
		changeInfo.portraitUrl = userInfo.portraitUrl;
		changeInfo.nickName = userInfo.nickName;
		changeInfo.gender = userInfo.gender;
		changeInfo.signature = userInfo.signature;
		changeInfo.birthday = userInfo.birthday;
		changeInfo.countryId = userInfo.countryId;
		changeInfo.provinceId = userInfo.provinceId;
		changeInfo.cityId = userInfo.cityId;
		changeInfo.districtId = userInfo.districtId;
		changeInfo.detailAddr = userInfo.detailAddr;
		changeInfo.personalityId = userInfo.personalityId;
		changeInfo.affectiveId = userInfo.affectiveId;
		return changeInfo;
	}

	/**
	 * Builds the local record for an outgoing text (record type 0), with the current user as
	 * sender and the current time. The text is sent through the chat service with the given source
	 * type, and the record keeps the message id that the send returns.
	 */
	public ChatRecord createTextMessage(String account, long userId, String content, int sourceType) {
		ChatRecord record = new ChatRecord();

		record.msgType = 0;
		record.toID = userId;
		record.fromID = userInfo.userId;
		record.time = System.currentTimeMillis();
		record.content = content;
		record.duration = 0;

		record.msgId = ChatService.getInstance().sendMessage2(account, userInfo.userId, userInfo.nickName, userInfo.gender, content, sourceType);

		return record;
	}

	/**
	 * The msgType argument selects the media, not the record type. 0 becomes audio (record type 1,
	 * keeping the duration), 1 becomes an image (type 2) and any other value a video (type 3, with
	 * a thumbnail). The content is a bracketed localised label such as "[" + audio label + "]", so
	 * the record has preview text.
	 */
	public ChatRecord createMediaMessage(long userId, String account, int msgType, String path, String thumbnailPath, boolean isOriginal, int duration) {
		ChatRecord record = new ChatRecord();
		record.toID = userId;
		record.fromID = userInfo.userId;
		record.time = System.currentTimeMillis();
		record.mediaPath = path;
		record.duration = 0;
		record.sendStatus = 0;
		if (msgType == 0) {
			record.msgType = 1;
			record.content = "["+context.getResources().getString(R.string.msg_type_audio)+"]";
			record.duration = duration;
			record.msgId = messageService.sendVoiceMessage(account,userInfo.userId, userInfo.nickName, userInfo.gender, path, duration);
		} else if (msgType == 1) {
			record.msgType = 2;
			record.content = "["+context.getResources().getString(R.string.msg_type_image)+"]";
			record.msgId = messageService.sendImageMessage(account, userInfo.userId, userInfo.nickName, userInfo.gender, path, isOriginal);
		} else {
			record.msgType = 3;
			record.content = "["+context.getResources().getString(R.string.msg_type_video)+"]";
			record.thumbnailPath = thumbnailPath;
			record.msgId = messageService.sendVideoMessage(account, userInfo.userId, userInfo.nickName, userInfo.gender, path, thumbnailPath, duration);
		}
		
		return record;
	}

	/**
	 * The gift is registered with the server first and only then sent as a chat message with
	 * source type 2 and the gift as JSON, so a failed server call produces no chat message. The
	 * notifier receives either the error text or the gift.
	 */
	public void sendPresent(final String account,final PresentInfo presentInfo) {
		final HttpRequest<PresentInfo> request = new HttpRequest<PresentInfo>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(presentInfo);
		RetrofitClient.getInstance().createProxied(ApiService.class).sendPresent(request).compose(RxTransformers.applySchedulers())
				.subscribe(new Subscriber<Object>(){

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						callback.notifySendPresent(e.getMessage(),null);
					}

					@Override
					public void onNext(Object o) {
						String content = gson.toJson(request.getData());
						messageService.sendMessage2(account, userInfo.userId, userInfo.nickName, userInfo.gender, content, 2);
						callback.notifySendPresent(null,presentInfo);
					}
				});

	}

	/**
	 * Copies only the image, name and product id into a fresh LinkInfo, sends that as JSON and
	 * returns a record of type 10.
	 */
	public ChatRecord createLinkMessage(String toAccount, long toID, LinkInfo link) {
		ChatRecord record = new ChatRecord();
		record.linkInfo = new LinkInfo();
		record.msgType = 10;
		record.fromID = userInfo.userId;
		record.toID = toID;
		record.time = System.currentTimeMillis();

		record.linkInfo.image = link.image;
		record.linkInfo.name = link.name;
		record.linkInfo.product_id = link.product_id;

		record.msgId = messageService.sendLinkMessage(toAccount, userInfo.userId, userInfo.nickName, userInfo.gender, gson.toJson(record.linkInfo));

		return record;
	}

	/**
	 * Record type 6 for a service offer. The InteractRecord attached to the record is the same
	 * object that is serialised and sent, so both carry identical title, id, content, price and
	 * duration.
	 */
	public ChatRecord createInteractMessage(String toAccount, long toID, InteractService service) {
		ChatRecord record = new ChatRecord();
		record.interactRecord = new InteractRecord();
		record.msgType = 6;
		record.toID = toID;
		record.fromID = userInfo.userId;
		record.time = System.currentTimeMillis();

		record.interactRecord.title = service.title;
		record.interactRecord.serviceId = service.serviceId;
		record.interactRecord.content = service.content;
		record.interactRecord.price = service.price;
		record.interactRecord.duration = service.duration;
		
		record.msgId = messageService.sendServiceMessage(toAccount, userInfo.userId, userInfo.nickName, userInfo.gender, gson.toJson(record.interactRecord));
		
		return record;
	}

	/**
	 * Serialises the control payload to JSON and sends it as a command message from the current
	 * user to the given chat account.
	 */
	public void sendCtrl(long userId, String account, CtrlInfo ctrl) {
		messageService.sendCmdMessage(account, userInfo.userId, userInfo.nickName, userInfo.gender, gson.toJson(ctrl));
	}

	/**
	 * Starts a download of a message attachment through the chat service, keyed by the message id.
	 */
	public void sendMessage(long msgId, String url, String path, String fileName, String localForeign) {
		messageService.downloadFile2(msgId, url, path, fileName, localForeign);
	}

	/**
	 * Reads the conversation list from the chat service inside the subscribe step, so
	 * applySchedulers decides its thread, and hands the list to notifyChatFriendList. Raw types
	 * are used, so the list is cast back in both steps.
	 */
	public void loadChatFriendList() {
		Observable.create(new Observable.OnSubscribe() {
					@Override
					public void call(Object o) {
						Subscriber<? super ArrayList<ChatFriendInfo>> subscriber = (Subscriber<? super ArrayList<ChatFriendInfo>>) o;
						ArrayList<ChatFriendInfo> friends = messageService.getChatFriends();
						subscriber.onNext(friends);
					}
				}).compose(RxTransformers.applySchedulers())
				.subscribe(new Action1() {
					@Override
					public void call(Object o) {
						ArrayList<ChatFriendInfo> friendInfoArrayList = (ArrayList<ChatFriendInfo>) o;
						Log.d("getChatFriendList", "call: "+friendInfoArrayList.size());
						callback.notifyChatFriendList(friendInfoArrayList);
					}
				});
	}


	public void sendLiveChatCommand(int errCode,String operator) {
		messageService.onSysMessage(errCode,operator);
	}

	/**
	 * Clears the password and the labels and persists that, so the next start sees status 1 and
	 * does not log in automatically. The chat service then logs out and the store is closed and
	 * nulled. dbNeedsInit and dbOwnerId are reset so that the next login reopens a store, even for
	 * the same user.
	 */
	public void logout() {
		userInfo.password = "";
		userInfo.userLabel = new UserLabel();
		updateUserInfo(userInfo);
		setUserStatus(1);
		dbOwnerId = 0;
		dbNeedsInit = true;
		messageService.logout();
		// 关闭数据库
		if(userDb != null){
			userDb.close();
			userDb = null;
		}
	}

	/**
	 * Reports code 0 with true only when the server returns 1; any other number gives false. A
	 * failure reports code 2 with false, so callers must check the code before using the flag.
	 */
	public void checkFriendship(final long userId) {
		final HttpRequest<Long> request = new HttpRequest<Long>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(userId);
		RetrofitClient.getInstance().createProxied(ApiService.class).isAttentionUser(request).compose(RxTransformers.applySchedulers())
				.subscribe(new Subscriber(){

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						callback.notifyIsAttentionUser(2,false,userId);
					}

					@Override
					public void onNext(Object o) {
						handleFriendship((Integer) o);
					}

					public void handleFriendship(Integer isFriend){
						callback.notifyIsAttentionUser(0, isFriend == 1,userId);
					}
				});
	}

	/**
	 * Fetches one user's profile by id, attaches the server info and labels, stores it locally and
	 * reports code 0. An empty list reports 3 from inside the flatMap. An entry without a profile
	 * reports 0 with null and then 3 from the subscriber, and a network error reports 2.
	 */
	public void searchUserById(long userId, long time) {
		HttpRequest<ArrayList<UserIdLst>> request = new HttpRequest<ArrayList<UserIdLst>>();
		request.setAccessToken(StringCache.getCachedValue());
		UserIdLst userIdLst = new UserIdLst();
		userIdLst.setUserId(userId);
		userIdLst.setLastGotTime(0l);
		request.setData(new ArrayList<UserIdLst>());
		request.getData().add(userIdLst);
		RetrofitClient.getInstance().createProxied(ApiService.class).getUsers(request)
				.flatMap(new Func1<ArrayList<NearbyUserInfo>, Observable<NearbyUserInfo>>() {
					@Override
					public Observable<NearbyUserInfo> call(ArrayList<NearbyUserInfo> userInfoArrayList) {
						// The empty case only notifies; from() over the empty list then emits
						// nothing, so the subscriber adds no second report.
						if(userInfoArrayList.size() == 0){
							callback.notifyUsersInfo(3,(UserInfo) null);
						}
						return Observable.from(userInfoArrayList);
					}
				})
				.map(new Func1<NearbyUserInfo, UserInfo>() {
					@Override
					public UserInfo call(NearbyUserInfo found) {
						UserInfo user = null;
						if(found != null && found.getUserInfo() != null){
							found.getUserInfo().serverInfo = found.getServerInfo();
							found.getUserInfo().userLabel = found.getUserLabel();
							user = found.getUserInfo();
						}else{
							callback.notifyUsersInfo(0,(UserInfo) null);
						}
						return user;
					}
				})
				.compose(RxTransformers.applySchedulers())
				.subscribe(new Subscriber<UserInfo>() {
					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onError(Throwable e) {
						callback.notifyUsersInfo(2,(UserInfo) null);
					}

					@Override
					public void onNext(UserInfo o) {
						handleUserInfo(o);
					}
					
					public void handleUserInfo(UserInfo user){
						if(user != null){
							// insertUser writes to userDb, so this path needs the store opened by
							// initDb.
							insertUser(user);
							callback.notifyUsersInfo(0,user);
						}else{
							callback.notifyUsersInfo(3,(UserInfo) null);
						}

					}
				});
	}

	/**
	 * Returns 0 before init has assigned messageService.
	 */
	public int getUnreadCount() {
		if(messageService == null){
			return 0;
		}else{
			return messageService.getUnreadCount();
		}
	}

	/**
	 * Uploads the file as upload type 1 and reports code 0 with the local path and the returned
	 * URL; an upload error reports 1. An empty URL produces no notification at all. The profile is
	 * not changed here: the URL has to be saved through updateUserProfile.
	 */
	public void uploadAvatar(final String filePath) {
		Observable.just(filePath).flatMap(new Func1<String, Observable<String>>() {
			@Override
			public Observable<String> call(String s) {
				Observable<String> result = uploader.uploadFile(s, 1, StringCache.getCachedValue());
				return result;
			}
		}).compose(RxTransformers.applySchedulers())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String url) {
						onAvatarUploaded(url);
					}
					public void onAvatarUploaded(String url){
						if(!TextUtils.isEmpty(url)) {
							callback.notifyUploadUserIcon(0, filePath, url);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						callback.notifyUploadUserIcon(1, filePath, null);
					}
				});
	}

	/**
	 * Registers the current user as a paid service provider, or updates an existing registration;
	 * bit 8 of identityCode marks an existing provider. Example: identityCode 9 (9 & 8 = 8) with a
	 * remote URL string as the path skips the upload and calls updateServerInfo. identityCode 1 (1
	 * & 8 = 0) with a missing file emits null, fails the filter, reports 10 and sends nothing.
	 */
	public void applyAsServer(String introductionPath, final double price, final int duration) {
		Observable.just(introductionPath).flatMap(new Func1<String,Observable<String>>() {

			@Override
			public Observable<String> call(String introduction) {
				// An angel's voice that is no local file is the URL it already has; it is kept.
				Observable<String> result = Observable.just((userInfo.identityCode & 8) > 0 ? introduction : null);
				if(new File(introduction).exists()){
					// An existing local file is always uploaded as type 6, whatever the identity
					// code, and the returned URL replaces the path.
					result = uploader.uploadFile(introduction, 6,StringCache.getCachedValue());
				}
				return result;
			}
		}).filter(new Func1<String,Boolean>(){

			@Override
			public Boolean call(String s) {
				boolean success = true;
				// Only applicants who are not yet providers need a URL; for them a null result
				// reports code 10 and ends the chain without a request.
				if(s == null && (userInfo.identityCode&8) == 0){
					success = false;
					callback.notifyEditServerUser(10,"上传录音失败");
				}
				return success;
			}
		}).observeOn(Schedulers.io())
		.flatMap(new Func1<String,Observable<?>>() {

			@Override
			public Observable<?> call(String introductionUrl) {
				HttpRequest<ApplyServerInfo> request = new HttpRequest<ApplyServerInfo>();
				request.setData(new ApplyServerInfo());
				request.getData().setIntroduceUrl(introductionUrl);
				request.getData().setPrice(price);
				request.getData().setDuration(duration);
				request.setAccessToken(StringCache.getCachedValue());
				if((userInfo.identityCode & 8)>0){
					return RetrofitClient.getInstance().createProxied(ApiService.class).updateServerInfo(request);
				}else{
					return RetrofitClient.getInstance().createProxied(ApiService.class).addServerUser(request);
				}
			}
		}).compose(RxTransformers.applySchedulers())
		.subscribe(new Subscriber<Object>() {

			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyEditServerUser(10, e.getMessage());
			}

			@Override
			public void onNext(Object o) {
				// On success identityCode is set to exactly 8, replacing any other bits, and
				// persisted so the provider state survives a restart.
				userInfo.identityCode = 8;
				prefs.putInt(UserPreferences.userIdentityCode, userInfo.identityCode);
				callback.notifyEditServerUser(0,null);
			}
		});
	}

	/**
	 * Reports 0 with the recharge flow, or 10 with the error message.
	 */
	public void loadRechargeFlow() {
		HttpRequest request = new HttpRequest();
		request.setAccessToken(StringCache.getCachedValue());
		RetrofitClient.getInstance().createProxied(ApiService.class).getRechargeFlow(request).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyRechargeFlow(10, e.getMessage(), null);
			}

			@Override
			public void onNext(Object o) {
				handleFlow((RechargeFlow) o);
			}

			void handleFlow(RechargeFlow flow) {
				callback.notifyRechargeFlow(0, null, flow);
			}
		});
	}

	/**
	 * The amount is multiplied by 100 before it is sent, so 12.5 becomes 1250.0. The payment
	 * account goes in the mobile field and the account name in the code field, together with the
	 * chosen recharge account id.
	 */
	public void recharge(double amount, String alipayAccount, String alipayName, long rechAcountId) {
		HttpRequest<RechargeApply> request = new HttpRequest<RechargeApply>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(new RechargeApply());
		request.getData().setMoney(amount * 100);
		request.getData().setMobile(alipayAccount);
		request.getData().setCode(alipayName);
		request.getData().setRechargeAcountId(rechAcountId);
		RetrofitClient.getInstance().createProxied(ApiService.class).submitRecharge(request).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyUserRecharge(10, e.getMessage());
			}

			@Override
			public void onNext(Object o) {
				callback.notifyUserRecharge(0, null);
			}
		});
	}

	/**
	 * An account id above 0 means the account exists and is updated; 0 or a negative id adds a new
	 * one. Both paths report 0 on success or 2 with the error text.
	 */
	public void saveRechargeAccount(RecharAccount account) {
		HttpRequest<RecharAccount> request = new HttpRequest<RecharAccount>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(account);
		Observable<Object> observable = null;
		if (account.getAccountId() > 0) {
			observable = RetrofitClient.getInstance().createProxied(ApiService.class).updateRechargeAccount(request);
		} else {
			observable = RetrofitClient.getInstance().createProxied(ApiService.class).addRechargeAccount(request);
		}
		observable.compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyAddRechargeAccount(2, e.getMessage());
			}

			@Override
			public void onNext(Object o) {
				callback.notifyAddRechargeAccount(0, null);
			}
		});
	}

	/**
	 * Reports 0 with the account list, or 2 with the error text.
	 */
	public void loadRechargeAccounts() {
		HttpRequest<String> request = new HttpRequest<String>();
		request.setAccessToken(StringCache.getCachedValue());
		RetrofitClient.getInstance().createProxied(ApiService.class).getRechargeAccounts(request).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyRechargeAccountList(2, e.getMessage(), null);
			}

			@Override
			public void onNext(Object o) {
				handleAccounts((List<RecharAccount>) o);
			}

			void handleAccounts(List<RecharAccount> accountList) {
				callback.notifyRechargeAccountList(0, null, accountList);
			}
		});
	}

	/**
	 * Fixed id ranges, inclusive: 10005 to 12000 counts as system, split into 10005 to 11000 for
	 * isNormalAccount and 11001 to 12000 for isServiceAccount. Example: 11000 is system and
	 * normal, 11001 is system and service, and 12001 or 10004 is none of them.
	 */
	public static boolean isSystemAccount(long userId){
		return userId <= 12000 && userId >=10005;
	}

	public static boolean isServiceAccount(long userId){
		return userId >= 11001 && userId <=12000;
	}
	
	public static boolean isNormalAccount(long userId){
		return userId >=10005 && userId <= 11000;
	}

	/**
	 * This method and the store helpers below delegate to userDb, so they need initDb to have run;
	 * before login or after logout userDb is null.
	 */
	public boolean hasUserRecord(long id) {
		return userDb.checkUserExists(id);
	}

	public long insertUser(UserInfo userInfo) {
		return userDb.saveUserInfo(userInfo);
	}

	public long saveInteractRecord(InteractRecord r, long userId) {
		return userDb.saveInteractRecord(r, userId);
	}

	public UserInfo getCachedUserInfo(long userId) {
		return userDb.getUserInfo(userId);
	}

	public List<UserInfo> getOnlineUsers() {

		return null;
	}

	public void onInteractService(InteractService service) {

	}

	/**
	 * Sends the id to the setAttention endpoint and reports through notifyAttention with kind 0,
	 * followed by 0 on success or 10 on error. The message id comes from the request JSON.
	 */
	public void removeUser(long id) {
		HttpRequest<Long> request = new HttpRequest<Long>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(id);
		request.setMsgId(Logger.createMsgId(gson.toJson(request)));
		RetrofitClient.getInstance().createProxied(ApiService.class).setAttention(request).compose(RxTransformers.applySchedulers())
				.subscribe(new Subscriber<Object>(){

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						callback.notifyAttention(0,10);
					}

					@Override
					public void onNext(Object o) {
						callback.notifyAttention(0,0);
					}
				});
	}

	/**
	 * Sends the id to the cancelAttention endpoint and reports through notifyAttention with kind
	 * 1, followed by 0 on success or 10 on error.
	 */
	public void addFriend(long id) {
		HttpRequest<Long> request = new HttpRequest<Long>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(id);
		request.setMsgId(Logger.createMsgId(gson.toJson(request)));
		RetrofitClient.getInstance().createProxied(ApiService.class).cancelAttention(request).compose(RxTransformers.applySchedulers())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						callback.notifyAttention(1, 10);
					}

					@Override
					public void onNext(Object o) {
						callback.notifyAttention(1, 0);
					}
				});
	}

	/**
	 * Both attention lookups read the local store only, not the server, so they reflect whatever
	 * was saved in it.
	 */
	public List<UserInfo> getAllUsers() {
		return userDb.getAttentionUsers();
	}

	public boolean isUserInCache(long id) {
		return userDb.isAttention(id);
	}
	
	/**
	 * Maps the user from a login or register response to UserInfo, including the country, province
	 * and city names. Labels, token and login type are added by onLoginSuccess afterwards.
	 */
	public UserInfo convertUser(User user){
		UserInfo userInfo = new UserInfo();
		userInfo.userId = user.userId;
		userInfo.account = user.account;
		userInfo.mobileNum = user.mobileNum;
		userInfo.easemobAccount = user.easemobAccount;
		userInfo.easemobPassword = user.easemobPassword;
		userInfo.password = user.password;
		userInfo.nickName = user.nickName;
		userInfo.gender = user.gender;
		userInfo.portraitUrl = user.portraitUrl;
		userInfo.birthday = user.birthday;
		userInfo.countryId = user.countryId;
		userInfo.country = user.country;
		userInfo.provinceId = user.provinceId;
		userInfo.province = user.province;
		userInfo.cityId = user.cityId;
		userInfo.city = user.city;
		userInfo.districtId = user.districtId;
		userInfo.detailAddr = user.detailAddr;
		userInfo.careerId = user.careerId;
		userInfo.personalityId = user.personalityId;
		userInfo.signature = user.signature;
		userInfo.affectiveId = user.affectiveId;
		userInfo.identityCode = user.identityCode;
		userInfo.starLevel = user.starLevel;
		userInfo.updateTime = user.updateTime;
		return userInfo;
	}

	/**
	 * A stored id and a non-empty password count as signed in. Logout clears the password but
	 * keeps the id, so this turns false after logout.
	 */
	public boolean isLoggedIn() {
		return (userInfo.userId != -1 && !TextUtils.isEmpty(userInfo.password));
	}

	// Log sending data
    public void logSendingData(long msgId, String url, String json) {
        Logger.debug("sending data: userId : " + msgId + "" +
                url + "" + json);
    }

	/**
	 * mainLogin takes its arguments by position: type 1 fills the wechat open id, union id and
	 * token and leaves account, password and the QQ id empty. loginByQq uses type 2 with the QQ
	 * open id. Both pass source 1.
	 */
	public void loginByWechat(String openId, String unionId, String token){
		mainLogin(1,"","",openId,unionId,"",token,"",1);
	}

	public void loginByQq(String openId, String token){
		mainLogin(2,"","","","",openId,token,"",1);
	}

	/**
	 * Converts one page of a user's photos into GalleryPhotoInfo entries tagged with the requested
	 * user id and reports them as one list. A missing response or list first reports null from the
	 * filter, and then an empty list, because toList still emits when the stream completes.
	 */
	public void loadUserPhotos(final long userId, int page, int size) {
		HttpRequest<UserPhotoVo> request = new HttpRequest<UserPhotoVo>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(new UserPhotoVo());
		request.getData().setUserId(userId);
		request.getData().setPageInfo(new PageInfo());
		request.getData().getPageInfo().setPageNo(page);
		request.getData().getPageInfo().setPageSize(size);
		RetrofitClient.getInstance().createProxied(ApiService.class).getUserPhotos(request)
				.filter(new Func1<PhotoListInfo, Boolean>() {
					@Override
					public Boolean call(PhotoListInfo photoListInfo) {
						boolean validate = true;
						if (photoListInfo == null || photoListInfo.getList() == null){
							callback.notifyPhotoByUserId((List<GalleryPhotoInfo>) null);
							validate = false;
						}
						return validate;
					}
				})
				.flatMap(new Func1<PhotoListInfo, Observable<PhotoList>>() {
					@Override
					public Observable<PhotoList> call(PhotoListInfo photoListInfo) {
						return Observable.from(photoListInfo.getList());
					}
				})
				.map(new Func1<PhotoList,GalleryPhotoInfo>() {
					@Override
					public GalleryPhotoInfo call(PhotoList photoList) {
						GalleryPhotoInfo galleryPhotoInfo = new GalleryPhotoInfo();
						galleryPhotoInfo.userId = userId;
						galleryPhotoInfo.photoId = photoList.getId();
						galleryPhotoInfo.uri = photoList.getImgUrl();
						galleryPhotoInfo.createdTime = photoList.getCreatedTime();
						return galleryPhotoInfo;
					}
				})
				.toList()
				.compose(RxTransformers.applySchedulers())
				.subscribe(new Subscriber<List<GalleryPhotoInfo>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						callback.notifyPhotoByUserId((List<GalleryPhotoInfo>) null);
					}

					@Override
					public void onNext(List<GalleryPhotoInfo> galleryPhotoInfos) {
						handlePhotos(galleryPhotoInfos);
					}
					
					public void handlePhotos(List<GalleryPhotoInfo> photos){
						callback.notifyPhotoByUserId(photos);
					}
				});
	}

	/**
	 * Reports 0 with an empty string on success, or 1 with the error text.
	 */
	public void likeUser(final long userId) {
		HttpRequest<Long> request = new HttpRequest<Long>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(userId);
		// This message id is derived from the token concatenated with the target id, not from the
		// request JSON.
		request.setMsgId(Logger.createMsgId(StringCache.getCachedValue()+userId));
		RetrofitClient.getInstance().createProxied(ApiService.class).voteUser(request).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyLikeUser(1, e.getMessage());
			}

			@Override
			public void onNext(Object o) {
				callback.notifyLikeUser(0, "");
			}
		});
	}

	/**
	 * Uploads the new local photos as type 2, then sends one edit carrying the entries to delete
	 * and the returned URLs. An empty list skips the upload and is sent as it is. A null list,
	 * whether passed in or returned by the upload, reports 10 through handleSetupResult and sends
	 * nothing. An error reports 10 and success reports 0.
	 */
	public void updatePhotos(final List<String> deletePhotos, final List<String> photos) {
		Observable.just(photos).flatMap(new Func1<List<String>, Observable<List<String>>>() {
			@Override
			public Observable<List<String>> call(List<String> photos) {
				Observable<List<String>> result = Observable.just(photos);
				if (photos != null && photos.size() != 0) {
					result = uploader.uploadFiles(photos, 2,StringCache.getCachedValue());
				}
				return result;
			}
		}).doOnNext(new Action1<List<String>>() {
			@Override
			public void call(List<String> strings) {
				Logger.debug("" + strings);
			}
		}).filter(new Func1<List<String>, Boolean>() {
			@Override
			public Boolean call(List<String> strings) {
				boolean valid = true;
				if(strings == null){
					handleSetupResult(1,null);
					valid = false;
				}
				return valid;
			}
		}).observeOn(Schedulers.io()).flatMap(new Func1<List<String>, Observable<Object>>() {
			@Override
			public Observable<Object> call(List<String> strings) {
				HttpRequest<PhotoEditSet> request = new HttpRequest<PhotoEditSet>();
				request.setAccessToken(StringCache.getCachedValue());
				request.setData(new PhotoEditSet());
				request.getData().setDelSet(deletePhotos);
				request.getData().setAddSet(strings);
				request.setMsgId(Logger.createMsgId(gson.toJson(request)));
				return RetrofitClient.getInstance().createProxied(ApiService.class).editPhotos(request);
			}
		}).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyBulkPhoto(10,false);
			}

			@Override
			public void onNext(Object result) {
				callback.notifyBulkPhoto(0,true);
			}
		});
	}

	/**
	 * An error reports 10 with user id -1. A null body reports 0 with no list and -1; otherwise
	 * the list is reported with the user id that the server returns.
	 */
	public void loadServerEvaluateList(int pageNo, int pageSize, long userId) {
		HttpRequest<ServerScoreListRequest> request = new HttpRequest<ServerScoreListRequest>();
		request.setData(new ServerScoreListRequest());
		request.getData().setPageInfo(new PageInfo());
		request.getData().getPageInfo().setPageNo(pageNo);
		request.getData().getPageInfo().setPageSize(pageSize);
		request.getData().setUserId(userId);
		request.setAccessToken(StringCache.getCachedValue());
		RetrofitClient.getInstance().createProxied(ApiService.class).getServerEvaluateList(request).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyServerEvaluateList(10, e.getMessage(), null, -1);
			}

			@Override
			public void onNext(Object o) {
				handleList((ScoreListInfo) o);
			}

			void handleList(ScoreListInfo scoreList) {
				if (scoreList != null) {
					callback.notifyServerEvaluateList(0, null, scoreList.getList(), scoreList.getUserId());
				} else {
					callback.notifyServerEvaluateList(0, null, null, -1);
				}
			}
		});
	}

	/**
	 * The score is sent as the evaluate level for the given order and provider; the result is 0,
	 * or 2 with the error text.
	 */
	public void submitEvaluate(long orderId, long serverId, int score, String msg) {
		HttpRequest<EvaluateInfo> request = new HttpRequest<EvaluateInfo>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(new EvaluateInfo());
		request.getData().setOrderId(orderId);
		request.getData().setServerUserId(serverId);
		request.getData().setEvaluateLevel(score);
		request.getData().setContent(msg);
		RetrofitClient.getInstance().createProxied(ApiService.class).addEvaluate(request).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyEvaluateByServer(2, e.getMessage());
			}

			@Override
			public void onNext(Object o) {
				callback.notifyEvaluateByServer(0, null);
			}
		});
	}

	/**
	 * Sends the state change, and only when changeType is 1 fetches the provider's chat basics
	 * afterwards and reports them with code 0. Other types, and any error, produce no
	 * notification.
	 */
	public void changeServerState(final int changeType, final long serverId, final long purchaseId, final long orderId) {
		HttpRequest<SetServerStateInfo> request = new HttpRequest<SetServerStateInfo>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(new SetServerStateInfo());
		request.getData().setChangeType(changeType);
		request.getData().setServerUserId(serverId);
		request.getData().setPurchaseUserId(purchaseId);
		request.getData().setOrderId(orderId);
		RetrofitClient.getInstance().createProxied(ApiService.class).sendChatAction(request)
				.filter(new Func1() {
					@Override
					public Boolean call(Object o) {
						return (changeType == 1) ? true : false;
					}
				})
				.flatMap(new Func1<Object, Observable<ServerInfo>>() {
					@Override
					public Observable<ServerInfo> call(Object o) {
						HttpRequest<Long> request = new HttpRequest<Long>();
						request.setAccessToken(StringCache.getCachedValue());
						request.setData(serverId);
						return RetrofitClient.getInstance().createProxied(ApiService.class).getChatBasic(request);
					}
				})
				.compose(RxTransformers.applySchedulers())
				.subscribe(new Subscriber() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(Object o) {
						handleServer((ServerInfo) o);
					}

					void handleServer(ServerInfo result) {
						callback.notifyChatBasic(0, null, result);
					}
				});
	}

	public void removeUserById(long userId){
		
	}

	/**
	 * Here the filter runs after applySchedulers, as in loadBillingPage and loadGoods, so its
	 * null-body report of (1, -1, -1) happens wherever that transform delivers items. Success
	 * reports 0 with the user id and money.
	 */
	public void loadBalance() {
		HttpRequest request = new HttpRequest();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(null);
		RetrofitClient.getInstance().createProxied(ApiService.class).getBalance(request).compose(RxTransformers.applySchedulers())
				.filter(new Func1<UserBalaceInfo, Boolean>() {
					@Override
					public Boolean call(UserBalaceInfo userBalaceInfo) {
						Boolean validate = true;
						if (userBalaceInfo == null) {
							callback.notifyUserBalance(1, -1, -1);
							validate = false;
						}

						return validate;
					}
				}).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyUserBalance(1, -1, -1);
			}

			@Override
			public void onNext(Object balanceInfo) {
				handleBalance((UserBalaceInfo) balanceInfo);
			}

			private void handleBalance(UserBalaceInfo info) {
				callback.notifyUserBalance(0, info.userId, info.money);
			}
		});
	}

	/**
	 * Reports 0 with the total count and the page list; a missing page or list, and any error,
	 * report 1 with total -1.
	 */
	public void loadBillingPage(int pageNo, int pageSize) {
		HttpRequest<PageInfo> request = new HttpRequest<PageInfo>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(new PageInfo());
		request.getData().setPageNo(pageNo);
		request.getData().setPageSize(pageSize);
		RetrofitClient.getInstance().createProxied(ApiService.class).getBillingPage(request)
				.compose(RxTransformers.applySchedulers())
				.filter(new Func1<PageContentVo<BillingInfo>, Boolean>() {
					@Override
					public Boolean call(PageContentVo<BillingInfo> billingInfoPageContentVo) {
						Boolean validate = true;
						if (billingInfoPageContentVo == null
								|| billingInfoPageContentVo.getList() == null) {
							callback.notifyBillingList(1, -1, null);
							validate = false;
						}
						return validate;
					}
				}).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyBillingList(1, -1, null);
			}

			@Override
			public void onNext(Object o) {
				handlePage((PageContentVo<BillingInfo>) o);
			}

			private void handlePage(PageContentVo<BillingInfo> page) {
				callback.notifyBillingList(0, page.getTotalNumber(), page.getList());
			}
		});
	}

	/**
	 * The filter runs before applySchedulers here, so a null list is reported before the scheduler
	 * switch; success reports 0 with the banners.
	 */
	public void loadBanners(int type) {
		HttpRequest<Integer> request = new HttpRequest<Integer>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(type);
		RetrofitClient.getInstance().createProxied(ApiService.class).getBanners(request)
				.filter(new Func1<List<BannerInfo>, Boolean>() {
					@Override
					public Boolean call(List<BannerInfo> bannerInfoList) {
						Boolean validate = true;
						if (bannerInfoList == null) {
							callback.notifyBannerList(1, (List<BannerInfo>) null);
							validate = false;
						}

						return validate;
					}
				}).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyBannerList(1, (List<BannerInfo>) null);
			}

			@Override
			public void onNext(Object bannerInfoList) {
				handleBanners((List<BannerInfo>) bannerInfoList);
			}

			void handleBanners(List<BannerInfo> bannerInfoList) {
				callback.notifyBannerList(0, bannerInfoList);
			}
		});
	}

	public void onStatusText(String text) {
	}

	/**
	 * A null page reports 0 with a null list, the same way as a page without a list; only an error
	 * reports 1.
	 */
	public void loadNearbyDynamics(int pageNo, int pageSize, double longitude, double latitude) {
		HttpRequest<GetNearbyDynamicInfo> request = new HttpRequest<GetNearbyDynamicInfo>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(new GetNearbyDynamicInfo());
		request.getData().setPageInfo(new PageInfo());
		request.getData().getPageInfo().setPageNo(pageNo);
		request.getData().getPageInfo().setPageSize(pageSize);
		request.getData().setLocation(new Location());
		request.getData().getLocation().setLongitude(longitude);
		request.getData().getLocation().setLatitude(latitude);
		RetrofitClient.getInstance().createProxied(ApiService.class).getNearbyDynamics(request).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyNearByDynamics(1, null);
			}

			@Override
			public void onNext(Object o) {
				handleDynamics((PageContentVo<DynamicDto>) o);
			}

			void handleDynamics(PageContentVo<DynamicDto> data) {
				if (data == null) {
					callback.notifyNearByDynamics(0, null);
				} else {
					callback.notifyNearByDynamics(0, data.getList());
				}
			}
		});
	}

	/**
	 * Mode 3 or 4 selects the upload type of the same number. Any other mode makes flatMap return
	 * null, which fails the stream and reports failure 1 to notifyPublishDynamics through
	 * handleResult. Uploaded URLs go to onPhotosUploaded together with the original parameters.
	 */
	public void uploadPhotosAndApply(final String param, final List<String> photos, final int mode, final double latitude, final double longitude) {
		Observable.just(photos).flatMap(new Func1<List<String>, Observable<List<String>>>() {
			@Override
			public Observable<List<String>> call(List<String> photos) {
				Observable<List<String>> observable = null;
				if (mode == 3) {
					observable = uploader.uploadFiles(photos, 3,StringCache.getCachedValue());
				} else if (mode == 4) {
					observable = uploader.uploadFiles(photos, 4,StringCache.getCachedValue());
				}
				return observable;
			}
		}).filter(new Func1<List<String>, Boolean>() {
			@Override
			public Boolean call(List<String> uploadDynamicsDto) {
				Boolean validate = true;
				if (uploadDynamicsDto == null) {
					handleResult(5, (String) null, (String) null);
				}

				return validate;
			}
		}).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				handleResult(5, (String) null, (String) null);
			}

			@Override
			public void onNext(Object o) {
				handleUploaded((List<String>) o);
			}

			void handleUploaded(List<String> paths) {
				onPhotosUploaded(param, paths, mode, latitude, longitude);
			}
		});
	}

	public void onPhotosUploaded(String param, List<String> paths, int mode, double latitude, double longitude) {

	}

	public void onPageLoaded2(int mode, int code) {
		callback.notifyCallStateChange(mode, code);
	}

	public void onCallStatus(String act, int group, String mobile, String code) {

	}

	public void onSmsSent(String act, String mobile, String code) {

	}

	public void onOrderUpdated(long orderId, String status, String msg, String data) {

	}

	/**
	 * Uses createApp with a parameter signed by UrlSigner from the account type, rather than an
	 * HttpRequest carrying the token; it reports the error text or the shop list.
	 */
	public void loadShopList(int accountType) {
		RetrofitClient.getInstance().createApp(ApiService.class).getProductList(UrlSigner.sign("", "" + accountType, "")).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyShops(e.getMessage(), null);
			}

			@Override
			public void onNext(Object o) {
				handleShops((List<ShopInfo>) o);
			}

			void handleShops(List<ShopInfo> shops) {
				callback.notifyShops(null, shops);
			}
		});
	}

	public void onPhotosChanged(List<String> paths) {

	}

	public void onDeleted(int i, String data) {

	}

	public void onErrorText(String msg) {

	}

	public void onAvatarUpdated(String url, String path) {

	}

	public void onPhotoListLoaded(List<String> paths) {

	}

	public void onRankUpdate(long index, byte max, long count) {

	}

	public void onPageLoaded(String param1, int param2, int param3) {

	}

	public void onServerUpdated(long index, int billingId, int score) {

	}

	/**
	 * Requests an SMS code for the given function type and reports 4 on success. Errors are
	 * matched on the exact server text: "already registered" gives 1, the daily request limit
	 * gives 2 and "not yet registered" gives 3. Any other error reports nothing.
	 */
	public void sendMobileCode(String phoneNumber, int funcId) {
		MobileCodeReq req = new MobileCodeReq();
		req.setMobileNum(phoneNumber);
		req.setType(funcId);
		gson.toJson(req);
		RetrofitClient.getInstance().create2(ApiService.class).sendVerificationCode(req).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

				if (("该手机号已被注册").equals(e.getMessage())) {
					callback.notifyPhoneCode(1);
				} else if ("请求超出当日限制，请勿刷号".equals(e.getMessage())) {
					callback.notifyPhoneCode(2);
					Log.d("onError", "onError: -------------------------------");
				}  else if ("该手机号尚未注册".equals(e.getMessage())) {
					callback.notifyPhoneCode(3);
				}
			}

			@Override
			public void onNext(Object o) {
				callback.notifyPhoneCode(4);
			}
		});
	}

	/**
	 * Only retCode 0 parses msg as HttpResult<String> and forwards its result code, data and tag
	 * with 0. Any other code, or a msg that Gson parses to null (a null or empty string does),
	 * reports 1 with -1 and no data.
	 */
	private void handleResult(int retCode, String msg, String tag) {
		if (retCode == 0) {
			HttpResult<String> result = gson.fromJson(msg, new TypeToken<HttpResult<String>>() {
			}.getType());
			if (result != null) {
				callback.notifyPublishDynamics(0, result.getResultCode(), result.getData(), tag);
			} else {
				callback.notifyPublishDynamics(1, -1, null, null);
			}
		} else {
			callback.notifyPublishDynamics(1, -1, null, null);
		}
	}

	/**
	 * Registers and, on success, signs the new account in through onLoginSuccess with login type
	 * 0. A null body reports 2. Errors follow mainLogin's scheme: the exact wrong-credentials text
	 * gives 11, an empty message 3 and anything else 2, and each failure resets the status to 0.
	 */
	public void registerUser(String phoneNumber, String password, String code, String nick, int gender, String inviteCode, int source) {
		RegisterReq registerReq = new RegisterReq();
		registerReq.mobileNum = phoneNumber;
		registerReq.password = password;
		registerReq.code = code;
		registerReq.nickName = nick;
		registerReq.gender = gender;
		registerReq.invitationCode = inviteCode;
		registerReq.regSource = source;

		gson.toJson(registerReq);
		RetrofitClient.getInstance().create2(ApiService.class).doRegister(registerReq).compose(RxTransformers.applySchedulers()).filter(new Func1<LoginRegister,Boolean>(){

			@Override
			public Boolean call(LoginRegister loginRegister) {
				boolean success = true;
				if (loginRegister == null) {
					setUserStatus(0);
					callback.notifyLogin(2, (UserInfo) null);
					success = false;
				}
				return success;
			}
		}).subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				if("用户名或密码错误".equals(e.getMessage())){
					Logger.info("");
					setUserStatus(0);
					callback.notifyLogin(11, (UserInfo) null);
				}else if("".equals(e.getMessage())){
					Logger.info("");
					setUserStatus(0);
					callback.notifyLogin(3, (UserInfo) null);
				}else {
					setUserStatus(0);
					callback.notifyLogin(2, (UserInfo) null);
				}
			}

			@Override
			public void onNext(Object responseRst) {
				handleRegister((LoginRegister) responseRst);
			}

			public void handleRegister(LoginRegister loginRegister) {
				onLoginSuccess(loginRegister,0);
			}
		});
	}

	/**
	 * Password login with type 0 and source 1; the third-party fields are sent as empty strings.
	 */
	public void loginByAccount(String account,String password,boolean isRemember){
		mainLogin(0,account,password,"","","","","",1);
	}
	

	/**
	 * Change of password from the settings: the same changePassword request as resetPassword, for
	 * the logged-in user's mobile number, with the old password in place of the SMS code. The
	 * result arrives through notifyForgetPassword.
	 */
	public void resetPasswordById(long userId, String oldPwd, String newPwd) {
		resetPassword(userInfo.mobileNum, oldPwd, newPwd);
	}

	/**
	 * The verification argument is sent as the code; this lets resetPasswordById pass the old
	 * password in that slot. Success reports 0 with the server's string, and failure reports -1
	 * with the error text.
	 */
	public void resetPassword(String phone, String verification, String newPass) {
		ForgetPasswordReq forgetPasswordReq = new ForgetPasswordReq();
		forgetPasswordReq.setPhoneNumber(phone);
		forgetPasswordReq.setCode(verification);
		forgetPasswordReq.setNewPassword(newPass);
		gson.toJson(forgetPasswordReq);
		RetrofitClient.getInstance().create2(ApiService.class).changePassword(forgetPasswordReq).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyForgetPassword(-1, e.getMessage());
			}

			@Override
			public void onNext(Object loginRegister) {
				handleReset((String) loginRegister);
			}

			void handleReset(String loginRegister) {
				callback.notifyForgetPassword(0, loginRegister);
			}
		});
	}

	/**
	 * Builds one request for every login type; fields that the chosen type does not use are empty
	 * strings. Each failure sets the status to 0, and success goes through onLoginSuccess with the
	 * same loginType, which then sets it to 2.
	 */
	private void mainLogin(final int loginType,String account,String password,String wechatOpenId,String
			wechatUnionId,String qqOpenId,String oauthToken,String invitation,int resource){
		final LoginUserReq loginUserReq = new LoginUserReq();
		loginUserReq.setLoginType(loginType);
		loginUserReq.setAccount(account);
		loginUserReq.setPassword(password);
		loginUserReq.setWechatOpenId(wechatOpenId);
		loginUserReq.setWechatUnionId(wechatUnionId);
		loginUserReq.setQqOpenId(qqOpenId);
		loginUserReq.setOauthToken(oauthToken);
		loginUserReq.setInvitationCode(invitation);
		loginUserReq.setSource(resource);
		gson.toJson(loginUserReq);
		Logger.info("mainLogin - account:"+account+"loginUserReq:"+loginUserReq);
		RetrofitClient.getInstance().create2(ApiService.class).doLogin(loginUserReq).compose(RxTransformers.applySchedulers()).filter(new Func1<LoginRegister,Boolean>(){

			@Override
			public Boolean call(LoginRegister loginRegister) {
				boolean success = true;
				// A null body counts as a failure with code 2, and the filter ends the chain so
				// onLoginSuccess never receives null from here.
				if (loginRegister == null) {
					setUserStatus(0);
					callback.notifyLogin(2, (UserInfo) null);
					success = false;
				}
				return success;
			}
		}).subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				// The message text is compared exactly: the wrong user-name-or-password text maps
				// to 11, an empty message to 3 and everything else to 2. A null message also falls
				// through to 2.
				if("用户名或密码错误".equals(e.getMessage())){
					Logger.info("");
					setUserStatus(0);
					callback.notifyLogin(11, (UserInfo) null);
				}else if("".equals(e.getMessage())){
					Logger.info("");
					setUserStatus(0);
					callback.notifyLogin(3, (UserInfo) null);
				}else {
					setUserStatus(0);
					callback.notifyLogin(2, (UserInfo) null);
				}
			}

			@Override
			public void onNext(Object loginRegister) {
				handleLogin((LoginRegister) loginRegister);
			}

			public void handleLogin(LoginRegister loginRegister) {
				onLoginSuccess(loginRegister,loginType);
			}
		});
	}
	public void onNearbyUsersChanged(long index, int type, int sex) {

	}

	/**
	 * index is sent as the purchase time, amount as the price and amt2 as the purchase money; the
	 * result is 0, or 10 with the error text.
	 */
	public void placeServerOrder(long userId, int index, double amount, double amt2) {
		HttpRequest<GetServerOrderInfo> request = new HttpRequest<GetServerOrderInfo>();
		request.setData(new GetServerOrderInfo());
		request.getData().setServerUserId(userId);
		request.getData().setPurchaseTime(index);
		request.getData().setPrice(amount);
		request.getData().setPurchaseMoney(amt2);
		request.setAccessToken(StringCache.getCachedValue());
		RetrofitClient.getInstance().createProxied(ApiService.class).addServerOrderInfo(request).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyAddServerOrder(10, e.getMessage());
			}

			@Override
			public void onNext(Object o) {
				callback.notifyAddServerOrder(0, null);
			}
		});
	}

	/**
	 * Fetches a provider's chat basics and reports 0 with them, or 10 with the error text.
	 */
	public void getServerInfo(long serverId) {
		HttpRequest<Long> request = new HttpRequest<Long>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(serverId);
		RetrofitClient.getInstance().createProxied(ApiService.class).getChatBasic(request).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyChatBasic(10, e.getMessage(), null);
			}

			@Override
			public void onNext(Object o) {
				handleServer((ServerInfo) o);
			}

			void handleServer(ServerInfo result) {
				callback.notifyChatBasic(0, null, result);
			}
		});
	}

	/**
	 * Flattens one page of providers ranked by evaluation, drops entries without a profile, folds
	 * the labels and server info into each profile and reports the list with 0. An error,
	 * including a page without a list, reports 2.
	 */
	public void loadNearbyPage(int pageNo, int pageSize) {
		HttpRequest<PageInfo> request = new HttpRequest<PageInfo>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(new PageInfo());
		request.getData().setPageNo(pageNo);
		request.getData().setPageSize(pageSize);
		RetrofitClient.getInstance().createProxied(ApiService.class).queryServersByEvaluate(request).flatMap(new Func1<PageContentVo<NearbyUserInfo>, Observable<NearbyUserInfo>>() {
			@Override
			public Observable<NearbyUserInfo> call(PageContentVo<NearbyUserInfo> nearbyUserInfoPageContentVo) {
				return Observable.from(nearbyUserInfoPageContentVo.getList());
			}
		}).filter(new Func1<NearbyUserInfo, Boolean>() {
			@Override
			public Boolean call(NearbyUserInfo nearbyUserInfo) {
				return nearbyUserInfo.getUserInfo() != null;
			}
		}).map(new Func1<NearbyUserInfo, UserInfo>() {
			@Override
			public UserInfo call(NearbyUserInfo nearbyUserInfo) {
				nearbyUserInfo.getUserInfo().userLabel = nearbyUserInfo.getUserLabel();
				nearbyUserInfo.getUserInfo().serverInfo = nearbyUserInfo.getServerInfo();
				return nearbyUserInfo.getUserInfo();
			}
		}).toList().compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyServerByEvaluate(2, e.getMessage(), null);
			}

			@Override
			public void onNext(Object o) {
				handleList((List<UserInfo>) o);
			}

			void handleList(List<UserInfo> users) {
				callback.notifyServerByEvaluate(0, null, users);
			}
		});
	}

	/**
	 * Type 0 loads online providers filtered by account type and reshapes them as loadNearbyPage
	 * does. Any other type loads the followed users as the server returns them. For type 0 an
	 * empty page reports a null list from the flatMap and then an empty list from toList, so
	 * listeners see two reports.
	 */
	public void loadUserList(int pageNo, int pageSize, final int type, int accountType) {
		Observable observable = null;
		if (type == 0) {
			HttpRequest<NearByUsersInfo> request = new HttpRequest<NearByUsersInfo>();
			request.setAccessToken(StringCache.getCachedValue());
			request.setData(new NearByUsersInfo());
			request.getData().setFilter(accountType);
			request.getData().setPageInfo(new PageInfo());
			request.getData().getPageInfo().setPageNo(pageNo);
			request.getData().getPageInfo().setPageSize(pageSize);
			observable = RetrofitClient.getInstance().createProxied(ApiService.class).getOnlineServers(request).flatMap(new Func1<PageContentVo<NearbyUserInfo>, Observable<NearbyUserInfo>>() {
				@Override
				public Observable<NearbyUserInfo> call(PageContentVo<NearbyUserInfo> nearbyUserInfoPageContentVo) {
					if(nearbyUserInfoPageContentVo.getList().size()==0){
						callback.notifyAttentionServers(0,null,null,type);
					}
					return Observable.from(nearbyUserInfoPageContentVo.getList());
				}
			}).map(new Func1<NearbyUserInfo, UserInfo>() {
				@Override
				public UserInfo call(NearbyUserInfo nearbyUserInfo) {
					nearbyUserInfo.getUserInfo().userLabel = nearbyUserInfo.getUserLabel();
					nearbyUserInfo.getUserInfo().serverInfo = nearbyUserInfo.getServerInfo();
					return nearbyUserInfo.getUserInfo();
				}
			}).toList();
		} else {
			HttpRequest<UserAttentionReq> request1 = new HttpRequest<UserAttentionReq>();
			request1.setAccessToken(StringCache.getCachedValue());
			request1.setData(new UserAttentionReq());
			request1.getData().setPageInfo(new PageInfo());
			request1.getData().getPageInfo().setPageNo(pageNo);
			request1.getData().getPageInfo().setPageSize(pageSize);
			observable = RetrofitClient.getInstance().createProxied(ApiService.class).getAttentionUsers(request1).map(new Func1<PageContentVo<UserInfo>, List<UserInfo>>() {
				@Override
				public List<UserInfo> call(PageContentVo<UserInfo> nearbyUserInfoPageContentVo) {
					return nearbyUserInfoPageContentVo.getList();
				}
			});
		}
		observable.compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyAttentionServers(2, e.getMessage(), null, type);
			}

			@Override
			public void onNext(Object o) {
				handleUsers((List<UserInfo>) o);
			}

			void handleUsers(List<UserInfo> users) {
				callback.notifyAttentionServers(0, null, users, type);
			}
		});
	}

	/**
	 * rankingType is sent as the top count. A null response reports 10 and a response without a
	 * list reports 0 with null; in both cases toList then emits an empty list, which is reported
	 * as 0. Entries without a user are dropped before mapping.
	 */
	public void loadRankingList(long liveUserId, byte rankingType) {
		HttpRequest<RankingVo> request = new HttpRequest<RankingVo>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(new RankingVo());
		request.getData().setRoomId(liveUserId);
		request.getData().setTopNum(rankingType);
		RetrofitClient.getInstance().createProxied(ApiService.class).getRanking(request).filter(new Func1<GetTopXRankingVo, Boolean>() {
			@Override
			public Boolean call(GetTopXRankingVo getTopXRankingVo) {
				Boolean validate = true;
				if (getTopXRankingVo == null) {
					callback.notifyGiftRankList(10, null);
					validate = false;
				} else if (getTopXRankingVo.getList() == null) {
					callback.notifyGiftRankList(0, null);
					validate = false;
				}
				return validate;
			}
		}).flatMap(new Func1<GetTopXRankingVo, Observable<RankingDto>>() {
			@Override
			public Observable<RankingDto> call(GetTopXRankingVo getTopXRankingVo) {
				return Observable.from(getTopXRankingVo.getList());
			}
		}).filter(new Func1<RankingDto, Boolean>() {
			@Override
			public Boolean call(RankingDto rankingDto) {
				return rankingDto.getUser() != null;
			}
		}).map(new Func1<RankingDto, ContributionInfo>() {
			@Override
			public ContributionInfo call(RankingDto rankingDto) {
				ContributionInfo info = new ContributionInfo();
				info.userInfo = rankingDto.getUser();
				info.totalPrice = rankingDto.getTotalPrice();
				info.follow = rankingDto.getFollow();
				return info;
			}
		}).toList().compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyGiftRankList(10, null);
			}

			@Override
			public void onNext(Object o) {
				handleRanking((List<ContributionInfo>) o);
			}

			void handleRanking(List<ContributionInfo> result) {
				callback.notifyGiftRankList(0, result);
			}
		});
	}

	/**
	 * 0 places a voice call and records an outgoing call message with statuType 4, whatever the
	 * call returns. 1 answers, 2 rejects and 3 ends the call. The chat service's code is returned,
	 * and an unknown type returns 1.
	 */
	public int handleCallOperation(int type, String account) {
		int error = 1;
		switch (type) {
			case 0: {
				error = messageService.makeVoiceCall2(account);
				CallMessageBody callMessageBody = new CallMessageBody();
				callMessageBody.statuType = 4;
				messageService.addSentCallMessage(account,gson.toJson(callMessageBody));
				break;
			}
			case 1:
				error = messageService.answerCall();
				break;
			case 2:
				error = messageService.rejectCall();
				break;
			case 3:
				error = messageService.endCall();
				break;
			default:
				break;
		}
		return error;
	}

	/**
	 * Pass-through to the chat service, paging by indexTime and sequenceId within the conversation
	 * with the given account.
	 */
	public List<ChatRecord> getChatHistory(long indexTime, String account, String sequenceId, int msgLevel) {
		return ChatService.getInstance().loadMessages(indexTime,account,sequenceId,msgLevel);
	}

	/**
	 * Delegates to the chat service's removeMessage2 with the message id and the account.
	 */
	public void updateMessageStatus(String msgId, String account) {
		messageService.removeMessage2(msgId,account);
	}

	/**
	 * Delegates to the chat service's deleteConversation2 with the account and the flag.
	 */
	public void setChatRead(String account, boolean isReaded) {
		messageService.deleteConversation2(account,isReaded);
	}

	public void onRoomChanged(int x, int y, boolean val) {

	}

	public void onDataLoaded(int action) {

	}

	/**
	 * An accountType of 0 leaves the filter unset, and any other value is sent as the filter; note
	 * that the page size comes before the page number. A null page reports (0, 1, null) and a page
	 * without a list (0, 0, null), and each is followed by (0, 0, empty list) from toList. Each
	 * profile also receives its location info.
	 */
	public void loadNearbyByLocation(int pageSize, int pageNo, int accountType, double longitude, double latitude) {
		HttpRequest<NearByUsersInfo> request = new HttpRequest<NearByUsersInfo>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(new NearByUsersInfo());
		if (accountType != 0) {
			request.getData().setFilter(accountType);
		}
		request.getData().setPageInfo(new PageInfo());
		request.getData().setLocation(new Location());
		request.getData().getPageInfo().setPageSize(pageSize);
		request.getData().getPageInfo().setPageNo(pageNo);
		request.getData().getLocation().setLongitude(longitude);
		request.getData().getLocation().setLatitude(latitude);

		RetrofitClient.getInstance().createProxied(ApiService.class).getNearbyUsers(request).filter(new Func1<PageContentVo<NearbyUserInfo>, Boolean>() {
			@Override
			public Boolean call(PageContentVo<NearbyUserInfo> nearbyUserInfoPageContentVo) {
				Boolean validate = true;
				if (nearbyUserInfoPageContentVo == null) {
					callback.notifyNearbyUsers(0, 1, null);
					validate = false;
				} else if (nearbyUserInfoPageContentVo.getList() == null) {
					callback.notifyNearbyUsers(0, 0, null);
					validate = false;
				}
				return validate;
			}
		}).flatMap(new Func1<PageContentVo<NearbyUserInfo>, Observable<NearbyUserInfo>>() {
			@Override
			public Observable<NearbyUserInfo> call(PageContentVo<NearbyUserInfo> nearbyUserInfoPageContentVo) {
				return Observable.from(nearbyUserInfoPageContentVo.getList());
			}
		}).map(new Func1<NearbyUserInfo, UserInfo>() {
			@Override
			public UserInfo call(NearbyUserInfo nearbyUserInfo) {
				nearbyUserInfo.getUserInfo().locationInfo = nearbyUserInfo.getLocationInfo();
				nearbyUserInfo.getUserInfo().userLabel = nearbyUserInfo.getUserLabel();
				nearbyUserInfo.getUserInfo().serverInfo = nearbyUserInfo.getServerInfo();
				return nearbyUserInfo.getUserInfo();
			}
		}).toList().compose(RxTransformers.applySchedulers()).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyNearbyUsers(0, 1, null);
			}

			@Override
			public void onNext(Object o) {
				handleNearby((List<UserInfo>) o);
			}

			void handleNearby(List<UserInfo> users) {
				callback.notifyNearbyUsers(0, 0, users);
			}
		});
	}

	/**
	 * Reports the total, 0 and the list; a missing page or list, and any error, report -1, 1 and
	 * null.
	 */
	public void loadGoods(int pageSize, int pageNo) {
		HttpRequest<PageInfo> request = new HttpRequest<PageInfo>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(new PageInfo());
		request.getData().setPageSize(pageSize);
		request.getData().setPageNo(pageNo);
		RetrofitClient.getInstance().createProxied(ApiService.class).getGoodsPage(request).compose(RxTransformers.applySchedulers()).filter(new Func1<PageContentVo<GoodsInfo>, Boolean>() {
			@Override
			public Boolean call(PageContentVo<GoodsInfo> goodsInfoPageContentVo) {
				Boolean validate = true;
				if (goodsInfoPageContentVo == null || goodsInfoPageContentVo.getList() == null) {
					callback.notifyGoodsList(-1, 1, null);
					validate = false;
				}
				return validate;
			}
		}).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyGoodsList(-1, 1, null);
			}

			@Override
			public void onNext(Object o) {
				handleGoods((PageContentVo<GoodsInfo>) o);
			}

			void handleGoods(PageContentVo<GoodsInfo> result) {
				callback.notifyGoodsList(result.getTotalNumber(), 0, result.getList());
			}
		});
	}

	/**
	 * The account is passed to the endpoint outside the request body. A response without the
	 * callback URL or the order counts as failure 1, the same as an error.
	 */
	public void createOrder(int id, String account) {
		HttpRequest<Integer> request = new HttpRequest<Integer>();
		request.setAccessToken(StringCache.getCachedValue());
		request.setData(id);
		request.setMsgId(Logger.createMsgId(gson.toJson(request)));
		RetrofitClient.getInstance().createProxied(ApiService.class).createOrder(account, request).compose(RxTransformers.applySchedulers()).filter(new Func1<CreateOrderDto, Boolean>() {
			@Override
			public Boolean call(CreateOrderDto cd) {
				Boolean validate = true;
				if (cd == null || cd.getCallbackUrl() == null || cd.getOrder() == null) {
					callback.notifyCreateOrder(1, null, null);
					validate = false;
				}
				return validate;
			}
		}).subscribe(new Subscriber() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				callback.notifyCreateOrder(1, null, null);
			}

			@Override
			public void onNext(Object o) {
				handleOrder((CreateOrderDto) o);
			}

			void handleOrder(CreateOrderDto order) {
				callback.notifyCreateOrder(0, order.getCallbackUrl(), order.getOrder());
			}
		});
	}

	/**
	 * A nonzero error code reports 10 with false. Code 0 parses data as an HttpResult and reports
	 * success only when its result code is 0; any other result code reports nothing.
	 */
	private void handleSetupResult(int errorCode, String data) {
		if (errorCode != 0) {
			callback.notifyBulkPhoto(10, false);
		} else {
			HttpResult<Object> result = gson.fromJson(data, new TypeToken<HttpResult<Object>>() {
			}.getType());
			int retCode = result.getResultCode();
			if (retCode == 0) {
				callback.notifyBulkPhoto(0, true);
			}
		}
	}

	/**
	 * Status 2 and the profile, with token, labels and login type, are saved before initDb,
	 * because initDb keys the store on the id that updateUserInfo has just set. The notifier
	 * learns of the login before the chat login starts. A null register does nothing.
	 */
	private void onLoginSuccess(LoginRegister register, int loginType) {
		if (register != null) {
			UserInfo userInfo = convertUser(register.getUser());
			userInfo.userLabel = register.getUserLabelVo();
			userInfo.accessToken = register.getAccessToken();
			userInfo.loginType = loginType;
			setUserStatus(2);
			updateUserInfo(userInfo);
			initDb();
			callback.notifyLogin(0,userInfo);
			ChatService.getInstance().login(userInfo.easemobAccount,userInfo.easemobPassword);
			Logger.info("huanxin Login");
		}
	}
	/**
	 * Resets the status to 0 and forwards the code without a user.
	 */
	public void onLoginFailed(int ret) {
		Logger.info("");
		setUserStatus(0);
		callback.notifyLogin(ret,(UserInfo) null);
	}

	public void notifyLogout(boolean success) {
		callback.notifyLogout(success);
	}

	/**
	 * Bridges chat-service events to the notifier; init passes it to messageService, so it is in
	 * place before any event can arrive.
	 */
	private ChatService.ChatEventListener messageListener = new ChatService.ChatEventListener() {
		@Override
		public void onConnectionState(int errno) {
			callback.notifyEmStatuChange(errno);
		}

		@Override
		public void onChatRecord(ChatRecord record) {
			// Uses userDb, so it relies on initDb having run for the signed-in user.
			// searchUserById later passes the fetched profile to insertUser.
			if(!userDb.userExists(record.fromID)){
				// unknown sender: store a stub entry and fetch the full profile
				UserInfo userInfo = new UserInfo();
				userInfo.easemobAccount = record.emFromId;
				userInfo.userId = record.fromID;
				userInfo.nickName = record.nickName;
				userInfo.gender = record.gender;
				insertUser(userInfo);
				searchUserById(record.fromID, 0);
			}
			callback.notifyTextMsg(record);
			// The notifier is told first, then the Callback2 listener receives the same record
			// with task id 0.
			listener.onResult(0,record);
		}

		@Override
		public void onChatroomMessage(LiveChatroomMessage message) {
			callback.notifyTextRoomMsg(message);
		}

		@Override
		public void onMessageStatus(String account, String msgId, int sendStatus) {
			callback.notifyMsgStatusChanged(account, msgId, sendStatus);
		}

		@Override
		public void onDownloadState(long msgId, String path, String localForeign, int mediaType, int status) {
			callback.notifyMsgFileDownStatus(msgId, path, localForeign, mediaType, status);
		}

		// Type 1 is parsed as a live-room notice. Type 2 is parsed as an interaction record, which
		// the chat service turns into a chat record for notifyCmdMsg. Other types are ignored.
		@Override
		public void onSysMessage(int sysType, String message) {
			Gson gson = new Gson();
			if (sysType == 1) {
				SysNotifyLiveRoom sysNotifyLiveRoom = gson.fromJson(message, SysNotifyLiveRoom.class);
	        	callback.notifyLiveRoom(sysNotifyLiveRoom);
			} else if (sysType == 2) {
				InteractRecord interactRecord = new Gson().fromJson(message,InteractRecord.class);
				ChatRecord record = messageService.handleInteract(interactRecord);
				callback.notifyCmdMsg(record);
	        }
		}

		@Override
		public void onUserMessage(int cmdType, long fromId, String data) {
			Gson gson = new Gson();
			if(cmdType == 0){
				CtrlInfo ctrlInfo = gson.fromJson(data,CtrlInfo.class);
				callback.notifyControlData(fromId,ctrlInfo);
			}
		}

		@Override
		public void onJoinRoomResult(boolean success, String error) {
			callback.notifyJoinChatRoom(success, error);
		}
	};

}
