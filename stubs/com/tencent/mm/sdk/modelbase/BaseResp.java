/*
 * Stand-in for the WeChat SDK's BaseResp: the answer to a request, errCode 0 for success,
 * -2 for cancelled.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;

    public BaseResp(int errCode) {
        this.errCode = errCode;
    }
}
