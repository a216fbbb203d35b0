/*
 * Keeps only resultStatus from Alipay's raw answer and discards the other parts.
 */
package com.ralredor.lovebirds.ui.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果: reads resultStatus out of Alipay's answer "resultStatus={..};memo={..};result={..}".
 * "9000" means paid.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        // Null or empty input returns early and leaves resultStatus null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                // Takes the text between the first { and the last } of that part; for example,
                // resultStatus={9000} gives 9000.
                resultStatus = part.substring(part.indexOf("{") + 1, part.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
