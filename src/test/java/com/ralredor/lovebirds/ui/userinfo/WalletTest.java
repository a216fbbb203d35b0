package com.ralredor.lovebirds.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.alipay.AlixPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubbilling.BillingStandIn;

/** The wallet (MyWalletActivity), topping up (MyTopUpActivity) and the income list (MyConsumeActivity). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The paid flag stays set across tests, so it is cleared after each one to keep a paid test
     * from affecting the next.
     */
    @After
    public void unpaid() {
        BillingStandIn.setPaidForTest(false);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Activity wallet(String coins) {
        Activity wallet = Screens.open(new Intent(AppHost.app(), MyWalletActivity.class));
        // Waits for an exact match, so the balance must be shown without formatting such as
        // decimals.
        AppHost.waitFor("the balance " + coins, () -> coins.equals(text(wallet, R.id.myMoneyNum_tv)));
        return wallet;
    }

    /** Opens top-up from the wallet and buys the first coin pack by Alipay. */
    private static Activity buyFirstPackByAlipay(Activity wallet, String coins) {
        wallet.findViewById(R.id.recharge_btn).performClick();
        Activity topUp = AppHost.openNext();
        ListView packs = topUp.findViewById(R.id.goods_listview);
        // The list must hold four packs and the balance must match before a pack is clicked.
        AppHost.waitFor("the packs and balance", () -> packs.getAdapter().getCount() == 4
                && coins.equals(text(topUp, R.id.user_vim_money)));
        shadowOf(packs).performItemClick(1);
        // A one-element array lets the lambda keep the entry it took off the queue, since a lambda
        // cannot assign a local variable.
        IntentForResult[] order = new IntentForResult[1];
        AppHost.waitFor("the order", () -> (order[0] = Screens.nextForResult(topUp)) != null);
        Activity pay = Screens.open(order[0].intent);
        assertEquals(AlixPayActivity.class, pay.getClass());
        AppHost.waitFor("the payment answer", pay::isFinishing);
        // Top-up only reacts to the payment once this result is delivered.
        Screens.returnResult(topUp, pay);
        return topUp;
    }

    @Test
    public void unpaidTopUpCreditsNothing() {
        AppHost.loginAs("13800000002");
        Activity topUp = buyFirstPackByAlipay(wallet("500"), "500");
        // With the paid flag off, the Alipay path ends in a failure toast.
        assertEquals("支付失败", AppHost.lastToast());

        // Switching the payment method and clicking the same pack goes the WeChat way and fails
        // too, leaving the balance at 500 on this screen and on a fresh wallet.
        topUp.findViewById(R.id.pay_wechat).performClick();
        shadowOf((ListView) topUp.findViewById(R.id.goods_listview)).performItemClick(1);
        AppHost.waitFor("the WeChat answer", () -> "微信支付失败".equals(AppHost.lastToast()));
        assertEquals("500", text(topUp, R.id.user_vim_money));
        wallet("500");
    }

    @Test
    public void paidTopUpIsCreditedAndListedAsIncome() {
        AppHost.loginAs("13800000004");
        BillingStandIn.setPaidForTest(true);
        Activity wallet = wallet("0");
        Activity topUp = buyFirstPackByAlipay(wallet, "0");
        // With the paid flag on, the balance goes from 0 to 60 after the first pack.
        AppHost.waitFor("the new balance", () -> "60".equals(text(topUp, R.id.user_vim_money)));

        wallet.findViewById(R.id.serviceIncome_rl).performClick();
        Activity income = AppHost.openNext();
        // The income list shows the credit as "+60.0" with the Alipay top-up label on the same
        // list.
        AppHost.waitFor("the income row", () -> Screens.shows(income.findViewById(R.id.consume_listview), "+60.0"));
        assertTrue(Screens.shows(income.findViewById(R.id.consume_listview), "支付宝充值"));
    }
}
