/*
 * Stand-in for the WeChat SDK's API object (see WXAPIFactory). With no WeChat app to come back
 * through, answers go to the handler given to setEventHandler.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    void setEventHandler(IWXAPIEventHandler handler);
}
