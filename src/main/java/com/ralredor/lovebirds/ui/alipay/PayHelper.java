/*
 * Lazy singleton that pays a shop order from the server's OrderPayInfoBeen through either Alipay
 * or WeChat. Both paths first turn the bean into JSON with Gson. Alipay receives the whole JSON as
 * its order string and returns a parsed PayResult synchronously. WeChat receives a PayReq filled
 * from named JSON keys, and its answer arrives later, outside this class.
 */
package com.ralredor.lovebirds.ui.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralredor.lovebirds.protocol.bean.OrderPayInfoBeen;
import com.ralredor.lovebirds.wxapi.WeChatPay;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 商城订单支付: pays the OrderPayInfoBeen that confirmOrder2 returns, by Alipay or by WeChat.
 */
public class PayHelper {

    /**
     * Created on the first getInstance call. PayHelper keeps no other state, so every call works
     * only from its arguments.
     */
    private static PayHelper instance;

    public static PayHelper getInstance() {
        if (instance == null) instance = new PayHelper();
        return instance;
    }

    /**
     * Blocks until Alipay answers, so callers run it off the main thread. The order string is the
     * server's pay info as JSON.
     */
    public PayResult payWithAlipay(Activity activity, OrderPayInfoBeen info) {
        String result = new PayTask(activity).pay(new Gson().toJson(info), true);
        return new PayResult(result);
    }

    /**
     * The pay request is read from the server's pay info under WeChat's names (appid, partnerid,
     * prepayid, noncestr, timestamp, package, sign); the answer arrives as WeChatPay's event.
     */
    public void payWithWeChat(Activity activity, OrderPayInfoBeen info) {
        // Serialising the bean to a tree lets the fields be read by their JSON names rather than
        // through getters.
        JsonObject json = new Gson().toJsonTree(info).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = value(json, "appid");
        req.partnerId = value(json, "partnerid");
        req.prepayId = value(json, "prepayid");
        req.nonceStr = value(json, "noncestr");
        req.timeStamp = value(json, "timestamp");
        req.packageValue = value(json, "package");
        req.sign = value(json, "sign");
        new WeChatPay(activity, req).pay();
    }

    /**
     * Returns null when the key is absent or holds JSON null, so a missing field leaves that
     * PayReq member null instead of throwing. Present values go through getAsString, so a number
     * comes back as its text.
     */
    private static String value(JsonObject json, String name) {
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
