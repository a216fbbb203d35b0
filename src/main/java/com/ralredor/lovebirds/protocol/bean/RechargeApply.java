/*
 * Write-only withdrawal application: a double amount, a mobile number with its code, and the
 * target account referred to by its long id.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 提现申请
 */
public class RechargeApply {
    private double money;
    private String mobile;
    private String code;
    private long rechargeAcountId;

    public void setMoney(double money) {
        this.money = money;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRechargeAcountId(long rechargeAcountId) {
        this.rechargeAcountId = rechargeAcountId;
    }
}
