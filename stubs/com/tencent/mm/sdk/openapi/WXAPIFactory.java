/*
 * Stand-in for the WeChat SDK's WXAPIFactory. WeChat sign-in is a host service that is not
 * available: isWXAppInstalled() is false and a sign-in request is refused (sendReq returns false).
 * A PayReq goes to the billing stand-in (stubbilling.BillingStandIn): the event handler gets, on
 * the main thread, errCode -2 (cancelled, unpaid), or 0 when a test set it paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import stubbilling.BillingStandIn;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    private static class StandInApi implements IWXAPI {

        private IWXAPIEventHandler handler;

        @Override
        public boolean isWXAppInstalled() {
            // Always false in this stub, whatever is installed on the device, so callers always
            // take their no-WeChat path.
            return false;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            final IWXAPIEventHandler target = handler;
            final BaseResp resp = new BaseResp(BillingStandIn.isPaid() ? 0 : -2);
            if (target != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        target.onResp(resp);
                    }
                });
            }
            return true;
        }

        @Override
        public void setEventHandler(IWXAPIEventHandler handler) {
            this.handler = handler;
        }
    }
}
