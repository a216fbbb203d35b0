/*
 * Read-only withdrawal limits and fee settings, all stored as doubles with getters only. Nothing
 * in this class checks an amount against the limits or computes a fee.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 提现规则
 */
public class WithDalsRuleBean {
    private double singleMinLimit;
    private double singleMaxLimit;
    private double feePercent;
    private double minFee;

    public double getSingleMinLimit() {
        return singleMinLimit;
    }

    public double getSingleMaxLimit() {
        return singleMaxLimit;
    }

    public double getFeePercent() {
        return feePercent;
    }

    public double getMinFee() {
        return minFee;
    }
}
