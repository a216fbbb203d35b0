/*
 * Sends one pay request to the WeChat app through its SDK and turns WeChat's answer into an
 * app-wide event. Both constructors only prepare the PayReq; pay() sends it.
 */
package com.ralredor.lovebirds.wxapi;

import android.content.Context;

import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付. The answer reaches the screens as EventMessage 137438953472 (MyTopUpActivity,
 * CommitOrderActivity and PayActivity wait for it) whose type is WeChat's errCode: 0 paid,
 * anything else failed.
 */
public class WeChatPay implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WX_APP_ID";

    private Context context;
    private PayReq req;

    /**
     * Top-up: the order was made on the app's server (pay/v1/wx/orders/add) with its body, detail,
     * price, user and callback URL, so its id is what WeChat pays.
     */
    public WeChatPay(Context context, String orderId, long userId, String body, String detail, double price, String callbackUrl) {
        this.context = context;
        req = new PayReq();
        req.appId = APP_ID;
        req.prepayId = orderId;
    }

    /** Shop order: the pay request the server already made (see PayHelper). */
    public WeChatPay(Context context, PayReq req) {
        this.context = context;
        this.req = req;
    }

    public void pay() {
        // A new API object is made and registered on each call, and this object is set as its
        // event handler before the request goes out.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
        api.setEventHandler(this);
        api.sendReq(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every answer is posted under the same fixed event id, so listeners tell answers apart
        // only by the type, which carries resp.errCode unchanged.
        EventMessage msg = new EventMessage(137438953472L);
        msg.setType(resp.errCode);
        EventCenter.getInstance().post(msg);
    }
}
