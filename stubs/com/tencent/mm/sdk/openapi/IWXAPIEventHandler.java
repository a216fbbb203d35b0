/*
 * Stand-in for the WeChat SDK's event handler: receives the answer to a request sent through
 * IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
