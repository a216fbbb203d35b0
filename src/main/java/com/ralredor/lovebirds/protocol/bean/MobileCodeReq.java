/*
 * Write-only SMS code request; type defaults to 0, the registration case, when never set.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 请求短信验证码：type 0 注册，1 找回密码，2 提现
 */
public class MobileCodeReq {
    private String mobileNum;
    private int type;

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}
