/*
 * Write-only request body with setters and no getters, combining a phone number, its code and the
 * new password.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 找回密码
 */
public class ForgetPasswordReq {
    private String phoneNumber;
    private String code;
    private String newPassword;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
