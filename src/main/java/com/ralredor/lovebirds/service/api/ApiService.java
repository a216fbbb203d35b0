/*
 * Declares the Retrofit endpoints the app calls, with each method mapping to one HTTP call whose
 * result arrives as an RxJava 1 Observable. Most calls POST a JSON body wrapped in HttpRequest,
 * carrying the payload type as its generic argument. The auth calls post bare request objects
 * instead. The shop calls near the end use GET with a single token query parameter or a query map.
 * Two calls take the HttpRequest class from the ui.shop.holder package rather than the protocol
 * one. How each body and result is serialized depends on the converter of the Retrofit instance
 * used to create the interface.
 */
package com.ralredor.lovebirds.service.api;

import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.ActionOrderBean;
import com.ralredor.lovebirds.protocol.bean.ApplyServerInfo;
import com.ralredor.lovebirds.protocol.bean.CallBalanceBean;
import com.ralredor.lovebirds.protocol.bean.CallBasicInfo;
import com.ralredor.lovebirds.protocol.bean.CanUseCcpServiceBean;
import com.ralredor.lovebirds.protocol.bean.CashCpItemBean;
import com.ralredor.lovebirds.protocol.bean.CommunicateBean;
import com.ralredor.lovebirds.protocol.bean.ConfirmReceiptBean;
import com.ralredor.lovebirds.protocol.bean.CreatOrderInfoBeen;
import com.ralredor.lovebirds.protocol.bean.CreateOrderDto;
import com.ralredor.lovebirds.protocol.bean.EvaluateInfo;
import com.ralredor.lovebirds.protocol.bean.FansCountBean;
import com.ralredor.lovebirds.protocol.bean.FansListBean;
import com.ralredor.lovebirds.protocol.bean.FansRequestBean;
import com.ralredor.lovebirds.protocol.bean.ForgetPasswordReq;
import com.ralredor.lovebirds.protocol.bean.GetNearbyDynamicInfo;
import com.ralredor.lovebirds.protocol.bean.GetServerOrderInfo;
import com.ralredor.lovebirds.protocol.bean.GetTopXRankingVo;
import com.ralredor.lovebirds.protocol.bean.GoodsTypeInfoBeen;
import com.ralredor.lovebirds.protocol.bean.LoginRegister;
import com.ralredor.lovebirds.protocol.bean.LoginUserReq;
import com.ralredor.lovebirds.protocol.bean.MayCampaignDataBean;
import com.ralredor.lovebirds.protocol.bean.MayCampaignTopBean;
import com.ralredor.lovebirds.protocol.bean.MineOrderDetialInfoBean;
import com.ralredor.lovebirds.protocol.bean.MineOrderInfoBean;
import com.ralredor.lovebirds.protocol.bean.MobileCodeReq;
import com.ralredor.lovebirds.protocol.bean.NearByUsersInfo;
import com.ralredor.lovebirds.protocol.bean.OrderDetInfoBeen;
import com.ralredor.lovebirds.protocol.bean.OrderPayInfoBeen;
import com.ralredor.lovebirds.protocol.bean.PageContentVo;
import com.ralredor.lovebirds.protocol.bean.PageInfo;
import com.ralredor.lovebirds.protocol.bean.PhotoEditSet;
import com.ralredor.lovebirds.protocol.bean.PhotoListInfo;
import com.ralredor.lovebirds.protocol.bean.PrizeConfigBean;
import com.ralredor.lovebirds.protocol.bean.QiniuUploadToken;
import com.ralredor.lovebirds.protocol.bean.RankingVo;
import com.ralredor.lovebirds.protocol.bean.RechargeApply;
import com.ralredor.lovebirds.protocol.bean.RegisterReq;
import com.ralredor.lovebirds.protocol.bean.ScoreListInfo;
import com.ralredor.lovebirds.protocol.bean.ServerScoreListRequest;
import com.ralredor.lovebirds.protocol.bean.SetServerStateInfo;
import com.ralredor.lovebirds.protocol.bean.UploadTokenVo;
import com.ralredor.lovebirds.protocol.bean.UserAttentionReq;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.protocol.bean.UserEditableInfo;
import com.ralredor.lovebirds.protocol.bean.UserIdLst;
import com.ralredor.lovebirds.protocol.bean.UserPhotoVo;
import com.ralredor.lovebirds.protocol.bean.UserSignBean;
import com.ralredor.lovebirds.protocol.bean.WithDalsRuleBean;
import com.ralredor.lovebirds.protocol.bean.WithDlasRecordBean;
import com.ralredor.lovebirds.protocol.bean.WithDlasRecordDetialBean;
import com.ralredor.lovebirds.sdk.BannerInfo;
import com.ralredor.lovebirds.sdk.BillingInfo;
import com.ralredor.lovebirds.sdk.DynamicDto;
import com.ralredor.lovebirds.sdk.GoodsInfo;
import com.ralredor.lovebirds.sdk.NearbyUserInfo;
import com.ralredor.lovebirds.sdk.PresentInfo;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.sdk.RechargeFlow;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.shop.holder.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the full base URL, path
 * segment included, rather than against the host root. Nothing is sent when a method is called.
 * The Observable it returns performs the HTTP request only when subscribed to. With the RxJava
 * call adapter, a non-2xx response reaches onError rather than onNext.
 */
public interface ApiService {
    //banner get
    @POST("banners/v1/get")
    Observable<List<BannerInfo>> getBanners(@Body HttpRequest<Integer> request);

    // nearby users
    @POST("users/v1/getNearbyUsers")
    Observable<PageContentVo<NearbyUserInfo>> getNearbyUsers(@Body HttpRequest<NearByUsersInfo> httpRequest);

    //获取动态
    @POST("dynamics/v1/nearby")
    Observable<PageContentVo<DynamicDto>> getNearbyDynamics(@Body HttpRequest<GetNearbyDynamicInfo> request);

    // auth
    @POST("auth/v1/doLogin")
    Observable<LoginRegister> doLogin(@Body LoginUserReq req);

    /**
     * Unlike most calls here, the auth calls post the request object directly, without the
     * HttpRequest wrapper. The result type is Object, so whatever body comes back is converted
     * without a specific target class, and callers should rely only on success or error.
     */
    @POST("auth/v1/sendVerifcation")
    Observable<Object> sendVerificationCode(@Body MobileCodeReq req);

    /**
     * Returns the same LoginRegister type as doLogin, so a caller can handle both flows with the
     * same code path.
     */
    @POST("auth/v1/doRegister")
    Observable<LoginRegister> doRegister(@Body RegisterReq req);

    /**
     * The reply is converted to a plain String, whose exact form depends on the converter in use.
     * The request type is ForgetPasswordReq, not a login or register request.
     */
    @POST("auth/v1/changePassword")
    Observable<String> changePassword(@Body ForgetPasswordReq req);

    //聊天
    @POST("chat/v2/addServerOrder")
    Observable<Integer> addServerOrderAction(@Body HttpRequest<ActionOrderBean> httpRequest);

    //获取聊天基础信息
    @POST("chat/v2/getChatBasic")
    Observable<ServerInfo> getChatBasic(@Body HttpRequest<Long> request);

    //获取聊天消息
    @POST("chatMessage/v1/getByMessage")
    Observable<List<CommunicateBean>> getChatMessages(@Body HttpRequest request);

    //发送聊天扩展动作
    @POST("chat/v2/chatActionFlow")
    Observable<Object> sendChatAction(@Body HttpRequest<SetServerStateInfo> httpRequest);

    //获取服务评价列表
    @POST("chat/v2/getTheServerEvaluateList")
    Observable<ScoreListInfo> getServerEvaluateList(@Body HttpRequest<ServerScoreListRequest> request);

    //获取环信账号查询用户信息
    @POST("chat/v2/getUserInfoByHxAcount")
    Observable<CallBasicInfo> getUserInfoByHxAccount(@Body HttpRequest<String> request);

    //生成初始化订单
    @POST("chat/v2/addServerOrder")
    Observable<Object> addServerOrderInfo(@Body HttpRequest<GetServerOrderInfo> request);

    //添加用户评价
    @POST("chat/v2/addEvaluate")
    Observable<Object> addEvaluate(@Body HttpRequest<EvaluateInfo> httpRequest);

    //账户余额
    @POST("users/v1/balance/get")
    Observable<UserBalaceInfo> getBalance(@Body HttpRequest<String> httpRequest);

    //用户照片获取
    @POST("users/v1/photos/get")
    Observable<PhotoListInfo> getUserPhotos(@Body HttpRequest<UserPhotoVo> httpRequest);

    //是否关注用户
    @POST("users/v1/isAttentionUser")
    Observable<Integer> isAttentionUser(@Body HttpRequest<Long> request);

    //设置用户为关注
    @POST("users/v1/setattention")
    Observable<Object> setAttention(@Body HttpRequest<Long> request);

    //取消对用户的关注
    @POST("users/v1/noattention")
    Observable<Object> cancelAttention(@Body HttpRequest<Long> request);

    //账单信息
    @POST("users/v1/billing/list")
    Observable<PageContentVo<BillingInfo>> getBillingPage(@Body HttpRequest<PageInfo> request);

    //关注用户列表
    @POST("users/v1/getAttentionUsers")
    Observable<PageContentVo<UserInfo>> getAttentionUsers(@Body HttpRequest<UserAttentionReq> request);

    //为用户投票
    @POST("users/v2/voteUser")
    Observable<Object> voteUser(@Body HttpRequest<Long> request);

    //访客数量
    @POST("users/v2/visitorUser")
    Observable<Integer> getVisitorCount(@Body HttpRequest<String> request);

    //粉丝
    @POST("users/v2/attentedNumber")
    Observable<Integer> getAttentedCount(@Body HttpRequest<String> request);

    //根据用户id获取用户信息
    @POST("users/v2/getUsers")
    Observable<ArrayList<NearbyUserInfo>> getUsers(@Body HttpRequest<ArrayList<UserIdLst>> request);

    //编辑个人信息
    @POST("users/v2/updateMyInfo")
    Observable<Object> updateMyInfo(@Body HttpRequest<UserEditableInfo> httpRequest);

    //推荐用户
    @POST("users/v2/getRecommendUsers")
    Observable<PageContentVo<NearbyUserInfo>> getRecommendUsers(@Body HttpRequest<NearByUsersInfo> request);

    //根据服务评分查询服务器
    @POST("users/v2/queryServerByEvaluate")
    Observable<PageContentVo<NearbyUserInfo>> queryServersByEvaluate(@Body HttpRequest<PageInfo> request);

    //在线服务者
    @POST("users/v2/getOnlineServers")
    Observable<PageContentVo<NearbyUserInfo>> getOnlineServers(@Body HttpRequest<NearByUsersInfo> request);

    //一键搭讪
    @POST("users/v2/onekeyAccost")
    Observable<Integer> accostOneKey(@Body HttpRequest<String> request);

    //接听通话前判断余额
    @POST("users/v1/listenCallBalance")
    Observable<Integer> listenCallBalance(@Body HttpRequest<CallBalanceBean> request);

    //5月有声活动
    //主播贡献榜
    @POST("users/v2/callRanking")
    Observable<MayCampaignDataBean> getCallRanking(@Body HttpRequest<PageInfo> request);

    //主播贡献值
    @POST("users/v2/callStatistic")
    Observable<MayCampaignTopBean> getCallStatistic(@Body HttpRequest<String> request);

    //粉丝团
    @POST("users/v2/getUserFans")
    Observable<FansListBean> getUserFans(@Body HttpRequest<FansRequestBean> request);

    //粉丝团数量
    @POST("users/v2/fansCount")
    Observable<FansCountBean> getFansCount(@Body HttpRequest<String> request);

    //AI接口
    @POST("users/v2/generatroAIOrder")
    Observable<String> generateAiOrder(@Body HttpRequest<String> request);

    //充值记录详情
    @POST("users/v2/viewRecharge")
    Observable<WithDlasRecordDetialBean> getRechargeDetail(@Body HttpRequest<Integer> request);

    //获取当前用户可使用充值比例
    @POST("users/v2/getEnabledCfg")
    Observable<WithDalsRuleBean> getEnabledWithdrawRule(@Body HttpRequest<String> request);

    //获取当前用户可使用优惠劵的服务者
    @POST("users/v2/getUseCouPonServer")
    Observable<CanUseCcpServiceBean> getUsableCoupons(@Body HttpRequest<PageInfo> request);

    //获取参与活动配置详情
    @POST("users/v2/prizeConfigList")
    Observable<PrizeConfigBean> getPrizeConfigs(@Body HttpRequest<String> request);

    //活动参加
    @POST("users/v2/lotteryCoupon")
    Observable<Object> drawLotteryCoupon(@Body HttpRequest<Integer> request);

    //签到
    @POST("users/v2/sign")
    Observable<UserSignBean> signIn(@Body HttpRequest<String> request);

    //优惠充值
    @POST("users/v2/couponRecharge")
    Observable<Object> rechargeWithCoupon(@Body HttpRequest<Integer> request);


    //qiniu upload api
    @POST("auth/third/qiniu/v1/upload/token")
    Observable<UploadTokenVo> getQiniuUploadToken(@Body HttpRequest<QiniuUploadToken> httpRequest);

    /**
     * Sends one PhotoEditSet in a single request, so a set of photo edits goes to the server as
     * one call rather than one call per photo.
     */
    @POST("users/v1/photos/bulk")
    Observable<Object> editPhotos(@Body HttpRequest<PhotoEditSet> request);

    //进入直播间获取排行榜
    @POST("lives/v1/ranking")
    Observable<GetTopXRankingVo> getRanking(@Body HttpRequest<RankingVo> request);

    //直播间送出礼物
    @POST("lives/v1/sendpresent")
    Observable<Object> sendPresent(@Body HttpRequest<PresentInfo> request);

    //充值申请记录
    @POST("users/v2/rechargePageList")
    Observable<WithDlasRecordBean> getRechargePageList(@Body com.ralredor.lovebirds.ui.shop.holder.HttpRequest<String> request);

    //充值账户列表
    @POST("users/v2/getRechargeAccountList")
    Observable<List<RecharAccount>> getRechargeAccounts(@Body HttpRequest<String> request);

    /**
     * Uses the same RecharAccount body type as the update call below. The two are told apart only
     * by their endpoint path.
     */
    @POST("users/v2/addRechargeAccount")
    Observable<Object> addRechargeAccount(@Body HttpRequest<RecharAccount> request);

    /**
     * Takes the same RecharAccount shape as addRechargeAccount. Only the path differs, so swapping
     * the two methods would change the server action.
     */
    @POST("users/v2/updateRechargeAccount")
    Observable<Object> updateRechargeAccount(@Body HttpRequest<RecharAccount> request);

    //用户充值申请
    @POST("users/v2/userRecharge")
    Observable<Object> submitRecharge(@Body HttpRequest<RechargeApply> request);

    //获得充值流水号
    @POST("users/v2/getRechargeFlow")
    Observable<RechargeFlow> getRechargeFlow(@Body HttpRequest<Object> request);

    //成为主播的申请
    @POST("users/v2/addServerUser")
    Observable<Object> addServerUser(@Body HttpRequest<ApplyServerInfo> request);

    /**
     * Reuses ApplyServerInfo, the body type of addServerUser. Callers pick between applying and
     * updating only by which method they call.
     */
    @POST("users/v2/updateServerInfo")
    Observable<Object> updateServerInfo(@Body HttpRequest<ApplyServerInfo> request);

    //支付
    @POST("pay/v1/pack/list")
    Observable<PageContentVo<GoodsInfo>> getGoodsPage(@Body HttpRequest<PageInfo> req);

    /**
     * Retrofit substitutes channel into the {channel} path segment and URL-encodes it. A null
     * channel makes Retrofit throw instead of sending the request. The Integer payload travels in
     * the HttpRequest body.
     */
    @POST("pay/v1/{channel}/orders/add")
    Observable<CreateOrderDto> createOrder(@Path("channel") String channel, @Body HttpRequest<Integer> req);

    //商城

    @GET("ProductCategoryEvent/getProductList")
    Observable<List<ShopInfo>> getProductList(@Query("md5getProductList") String token);

    /**
     * Like the other shop GET calls, this sends a single token string as a query parameter whose
     * name is "md5" followed by the endpoint's last path segment, here md5getProductBO. A null
     * token makes Retrofit omit the parameter.
     */
    @GET("VideoEvent/getProductBO")
    Observable<ShopInfo> getProductBeen(@Query("md5getProductBO") String token);

    /**
     * Returns a list of GoodsTypeInfoBeen parsed from the reply. The token goes in the
     * md5getProductSpecList query parameter.
     */
    @GET("UserCenterEvent/getProductSpecList")
    Observable<List<GoodsTypeInfoBeen>> getProductBattributeGroup(@Query("md5getProductSpecList") String token);

    /**
     * The token goes in md5getOrderList, and the reply is parsed as a list of MineOrderInfoBean.
     */
    @GET("UserCenterEvent/getOrderList")
    Observable<List<MineOrderInfoBean>> getMineOrderList(@Query("md5getOrderList") String token);

    /**
     * Returns a single MineOrderDetialInfoBean, not a list. The token in md5getOrderDetail is all
     * that goes with the request.
     */
    @GET("UserCenterEvent/getOrderDetail")
    Observable<MineOrderDetialInfoBean> getMineOrderDetial(@Query("md5getOrderDetail") String token);

    /**
     * Goes to the ProductCategoryEvent path and parses the reply as an OrderDetInfoBeen.
     */
    @GET("ProductCategoryEvent/getProductNews")
    Observable<OrderDetInfoBeen> getProductNews(@Query("md5getProductNews") String token);

    /**
     * Yields the address entries as a list of UserAddrtessInfoBeen. The token is the only input.
     */
    @GET("ProductCategoryEvent/getAddressList")
    Observable<List<UserAddrtessInfoBeen>> getAddressList(@Query("md5getAddressList") String token);

    /**
     * Sends the delete as a GET with the token as its only input. The reply is returned as a raw
     * String, so callers must read the result themselves.
     */
    @GET("ProductCategoryEvent/deleteAddress")
    Observable<String> deleteAddress(@Query("md5deleteAddress") String token);

    /**
     * Sends three query parameters. Quantity goes as the String count rather than a number, and
     * specStr carries the chosen spec. Either one left null is dropped from the URL by Retrofit.
     */
    @GET("ProductCategoryEvent/Buy")
    Observable<CreatOrderInfoBeen> buyProduct(@Query("md5Buy") String token, @Query("specStr") String specStr, @Query("count") String count);

    /**
     * Every map entry becomes a query parameter, so the caller decides the parameter names.
     * Retrofit rejects a null key or value in the map with an exception.
     */
    @GET("ProductCategoryEvent/confirmOrder2")
    Observable<OrderPayInfoBeen> confirmOrder2(@QueryMap Map<String, String> map);

    /**
     * Like confirmOrder2, the caller supplies all query parameters through the map. A null key or
     * value makes Retrofit throw before sending.
     */
    @GET("ProductCategoryEvent/editAddress")
    Observable<String> editAddress(@QueryMap Map<String, String> map);

    /**
     * Yields a CreatOrderInfoBeen, the same result type as buyProduct, from only the token
     * parameter.
     */
    @GET("ProductCategoryEvent/editDeliveryCost")
    Observable<CreatOrderInfoBeen> editDeliveryCost(@Query("md5editDeliveryCost") String token);

    /**
     * Single token parameter. The String reply is whatever the converter yields.
     */
    @GET("ProductCategoryEvent/setDefultAddress")
    Observable<String> setDefultAddress(@Query("md5setDefultAddress") String token);

    /**
     * Goes to the UserCenterEvent path, unlike the address delete, and returns the reply as a
     * String.
     */
    @GET("UserCenterEvent/deleteOrder")
    Observable<String> deleteOrder(@Query("md5deleteOrder") String token);

    /**
     * The only shop GET that parses its reply into ConfirmReceiptBean. It takes only the token.
     */
    @GET("ProductCategoryEvent/confirmReceipt")
    Observable<ConfirmReceiptBean> confirmReceipt(@Query("md5confirmReceipt") String token);

    //现金券分页查询
    @POST("users/v2/selectByPage")
    Observable<CashCpItemBean> selectByPage(@Body com.ralredor.lovebirds.ui.shop.holder.HttpRequest<Page> request);

}
