/*
 * Robolectric tests of the order list, the pay screen and the order detail, run against the seeded
 * orders named in the class comment. Rows are found by their order-number text rather than by
 * position, because every cancel, receipt or payment reloads the list and can drop rows. One test
 * turns the billing paid flag on, and tearDown turns it off, so the other tests see a failed
 * payment.
 */
package com.ralredor.lovebirds.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubbilling.BillingStandIn;

/** My orders (seed: user 10004 has unpaid orders 9101, 9103 and shipped 9102; 10003 unpaid 9104; 10002 shipped 9105). */
@RunWith(RobolectricTestRunner.class)
public class MineOrderTest {

    @After
    public void tearDown() {
        // Reset after every test so that a paid flag set by one test never carries into the next.
        BillingStandIn.setPaidForTest(false);
    }

    private static RecyclerView openOrders(String phone) {
        AppHost.loginAs(phone);
        Activity orders = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView rows = orders.findViewById(R.id.mineOrder_rcv);
        // The list also holds an end row, so more than one row means the orders have loaded.
        AppHost.waitFor("my orders", () -> rows.getAdapter().getItemCount() > 1);
        return rows;
    }

    /** The row of the order, or null. */
    private static View order(RecyclerView rows, String id) {
        // Returns null once the order is no longer listed, which the waits use to detect a cancel.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (("订单编号：S2024" + id).equals(Touch.text(Touch.row(rows, i), R.id.orderNum_tv))) {
                return Touch.row(rows, i);
            }
        }
        return null;
    }

    private static String status(RecyclerView rows, String id) {
        return Touch.text(order(rows, id), R.id.orderStatus_tv);
    }

    @Test
    public void cancelUnpaidAndConfirmReceiptOfShipped() {
        RecyclerView rows = openOrders("13800000004");
        assertEquals("未支付", status(rows, "9101"));
        assertEquals("已发货", status(rows, "9102"));

        // One request at a time: each answer reloads the list.
        Touch.tap(order(rows, "9102").findViewById(R.id.goodsRight_btn));
        // Confirming receipt of 9102 shows it as completed after the reload. The cancel waits
        // until then, so only one request is in flight.
        AppHost.waitFor("the receipt", () -> "已完成".equals(status(rows, "9102")));
        Touch.tap(order(rows, "9101").findViewById(R.id.goodsLeft_btn));
        AppHost.waitFor("the cancel", () -> "取消成功".equals(AppHost.lastToast()));
        // After the cancel, three rows remain: 9102, 9103 and the end row.
        AppHost.waitFor("the list without the cancelled order", () -> order(rows, "9101") == null
                && rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void payUnpaidOrderStaysUnpaidUntilBillingPays() {
        RecyclerView rows = openOrders("13800000003");
        // The right button on an unpaid row opens the pay screen, which loads the order's address
        // and amount.
        Touch.tap(order(rows, "9104").findViewById(R.id.goodsRight_btn));
        Activity pay = Touch.next("the pay screen");
        AppHost.waitFor("the address", () -> "收货地址：上海市上海市黄浦区南京路2号".equals(
                Touch.text(pay, R.id.itemAddressRegion_tv)));
        assertEquals("49", Touch.text(pay, R.id.needPayInt_tv));

        // With the paid flag off, paying through the wxPay_ll option fails with a toast, and the
        // pay screen stays open.
        Touch.click(pay, R.id.wxPay_ll);
        Touch.click(pay, R.id.quiltPay_btn);
        AppHost.waitFor("the WeChat answer", () -> "微信支付失败".equals(AppHost.lastToast()));
        assertFalse(pay.isFinishing());

        // With the flag on, the aliPay_ll option succeeds and the pay screen finishes.
        BillingStandIn.setPaidForTest(true);
        Touch.click(pay, R.id.aliPay_ll);
        Touch.click(pay, R.id.quiltPay_btn);
        AppHost.waitFor("the Alipay answer", pay::isFinishing);
        // The result handed back makes the original list reload 9104 with its new status. The pay
        // screen also starts a fresh order list, which is checked next.
        Touch.returnResult(pay, (Activity) rows.getContext());
        AppHost.waitFor("the opener's reload", () -> "待发货".equals(status(rows, "9104")));
        RecyclerView after = Touch.next("the order list").findViewById(R.id.mineOrder_rcv);
        AppHost.waitFor("the paid order", () -> "待发货".equals(status(after, "9104")));
        assertEquals("one order and the end row", 2, after.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsAddressAndCancels() {
        RecyclerView rows = openOrders("13800000004");
        // Tapping a row opens its detail. For an unpaid order, the right button offers payment and
        // the left button cancels.
        Touch.tap(order(rows, "9103"));
        Activity detail = Touch.next("the order detail");
        AppHost.waitFor("the detail", () -> "收货人：老王".equals(Touch.text(detail, R.id.orderUserNum_tv)));
        assertEquals("付款", Touch.text(detail, R.id.goodsRight_btn));
        Touch.click(detail, R.id.goodsLeft_btn);
        AppHost.waitFor("the cancel", detail::isFinishing);
        // The detail finishes after the cancel, and its result makes the list reload without 9103.
        Touch.returnResult(detail, (Activity) rows.getContext());
        AppHost.waitFor("the reload", () -> order(rows, "9103") == null);
    }

    @Test
    public void detailConfirmsReceiptOfShipped() {
        RecyclerView rows = openOrders("13800000002");
        // For a shipped order, the detail's right button confirms receipt. After the reload, 9105
        // shows as completed.
        Touch.tap(order(rows, "9105"));
        Activity detail = Touch.next("the order detail");
        AppHost.waitFor("the detail", () -> "确认收货".equals(Touch.text(detail, R.id.goodsRight_btn)));
        Touch.click(detail, R.id.goodsRight_btn);
        AppHost.waitFor("the receipt", detail::isFinishing);
        Touch.returnResult(detail, (Activity) rows.getContext());
        AppHost.waitFor("the completed order", () -> "已完成".equals(status(rows, "9105")));
    }
}
