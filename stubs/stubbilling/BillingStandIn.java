/*
 * The one billing stand-in behind the Alipay (com.alipay.sdk.app.PayTask) and WeChat Pay
 * (com.tencent.mm.sdk PayReq through IWXAPI.sendReq) stand-ins. Every payment answers unpaid:
 * Alipay resultStatus "6001", WeChat errCode -2. Only a test's own call to setPaidForTest(true)
 * makes them answer paid ("9000", errCode 0).
 */
package stubbilling;

public class BillingStandIn {

    private static volatile boolean paid;

    /** Test-only: makes the next payments answer paid (true) or unpaid (false, the default). */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public static boolean isPaid() {
        return paid;
    }
}
