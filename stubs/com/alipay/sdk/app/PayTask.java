/*
 * Stand-in for the Alipay SDK's PayTask. pay() answers at once, from the billing stand-in
 * (stubbilling.BillingStandIn): unpaid gives resultStatus 6001 (cancelled), paid (test-only) 9000,
 * in the form resultStatus={..};memo={..};result={..}.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import stubbilling.BillingStandIn;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Ignores orderInfo and showLoading; Alipay's PayTask opens its checkout instead.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (BillingStandIn.isPaid()) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
