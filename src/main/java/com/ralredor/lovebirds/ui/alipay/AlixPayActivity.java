/*
 * Screen with no layout of its own. It builds an Alipay order string from the OrderInfo extra,
 * pays it on a worker thread, then reports the outcome and closes. The activity result is always
 * RESULT_OK, so callers must read pay_result to tell success from failure.
 */
package com.ralredor.lovebirds.ui.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ralredor.lovebirds.sdk.OrderInfo;

/**
 * 支付宝充值: pays the top-up order in extra "order" (notify URL in extra "callbackUrl") and returns
 * extra "pay_result", "success" when Alipay answers "9000", else "fail".
 */
public class AlixPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderInfo order = getIntent().getParcelableExtra("order");
        // Each value is wrapped in double quotes and joined with &. For example, orderId A1,
        // remark R and price 9.9 give out_trade_no="A1"&subject="R"&total_fee="9.9" followed by
        // the notify_url pair.
        final String orderString = "out_trade_no=\"" + order.orderId + "\"&subject=\"" + order.remark
                + "\"&total_fee=\"" + order.price + "\"&notify_url=\"" + getIntent().getStringExtra("callbackUrl") + "\"";
        // PayTask.pay blocks until Alipay answers, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PayResult result = new PayResult(new PayTask(AlixPayActivity.this).pay(orderString, true));
                // setResult and finish are posted back to the main thread instead of being called
                // from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent data = new Intent();
                        // An empty answer leaves resultStatus null, which is not equal to "9000",
                        // so the result is fail.
                        data.putExtra("pay_result", TextUtils.equals(result.getResultStatus(), "9000") ? "success" : "fail");
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        }).start();
    }
}
