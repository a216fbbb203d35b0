/*
 * Robolectric tests walk the shop purchase flow through the real activities, with a seeded user
 * logged in before each test. Every step that shows fetched data is guarded by AppHost.waitFor,
 * and Touch.next opens whatever activity the app started last, so the screens must be driven in
 * the order the app starts them. The first test goes from the goods list through the detail
 * screen, the spec dialog, the order form and a new address to an order left unpaid. The second
 * opens a detail screen by product id and checks that the spec dialog resets its count and refuses
 * a quantity of zero.
 */
package com.ralredor.lovebirds.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shop: a user's goods, goods detail, checkout with a new address, payment left unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ShopBuyTest {

    @Before
    public void setUp() {
        // ShopsActivity reads the current user from LBAppliction, so the login must come before
        // the intent below is built.
        AppHost.loginAs("13800000002");
    }

    @Test
    public void buyGoodsWithNewAddressStaysUnpaid() {
        Intent intent = new Intent(AppHost.app(), ShopsActivity.class)
                .putExtra("userInfo", LBAppliction.getCurrentUser());
        ShopsActivity shops = Robolectric.buildActivity(ShopsActivity.class, intent).setup().get();
        RecyclerView list = shops.findViewById(R.id.shop_rv);
        // Row 2 is tapped next, and positions count headers, so the list needs more than two items
        // before that row exists.
        AppHost.waitFor("products", () -> list.getAdapter().getItemCount() > 2);
        assertEquals("阿杰的商城", Touch.text(shops, R.id.title_tv));
        Touch.tap(Touch.row(list, 2));

        Activity detail = Touch.next("the goods detail");
        assertEquals("香薰蜡烛", Touch.text(detail, R.id.order_info_tv));
        Touch.click(detail, R.id.orderInfo_buy_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The stock line is filled in only after the specs arrive, so the plus click below must
        // wait for it.
        AppHost.waitFor("the specs", () -> "40)".equals(Touch.text(dialog.getWindow().getDecorView(), R.id.orderNumHave_Tv)));
        Touch.click(dialog, R.id.plusTv);
        Touch.click(dialog, R.id.quiltCommitOrder_btn);

        Activity commit = Touch.next("the order form");
        // One plus raises the quantity from 1 to 2, so the total is twice the unit price: 2 ×
        // 39.90 = 79.80.
        assertEquals("79.80", Touch.text(commit, R.id.orderPrice_tv));
        Touch.click(commit, R.id.choseAddress_ll);
        Activity form = Touch.next("the address form");
        AddressTest.fillNewAddress(form, "阿杰", "13800000002");
        // The address form finished with a result, but nothing here routes it back on its own, so
        // it is handed to the order form by hand.
        Touch.returnResult(form, commit);
        // The pay button is enabled only once the freight has been fetched for the new address, so
        // its enabled state is the signal to wait on.
        AppHost.waitFor("the freight", () -> commit.findViewById(R.id.quiltPay_btn).isEnabled());
        assertEquals("¥10.00", Touch.text(commit, R.id.freight_tv));
        // The integer field shows only the whole part of the sum: 79.80 + 10.00 = 89.80 is shown
        // as 89.
        assertEquals("89", Touch.text(commit, R.id.needPayInt_tv));

        Touch.click(commit, R.id.quiltPay_btn);
        // Payment fails in this environment, and its toast is the only sign that the pay call has
        // answered.
        AppHost.waitFor("the payment answer", () -> "支付宝支付失败".equals(AppHost.lastToast()));
        // A failed payment keeps the order form open, and the order it created stays in the list
        // unpaid.
        assertFalse(commit.isFinishing());
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView rows = orders.findViewById(R.id.mineOrder_rcv);
        AppHost.waitFor("my orders", () -> rows.getAdapter().getItemCount() > 1);
        // The order made above is expected first in the list, at row 0.
        assertEquals("未支付", Touch.text(Touch.row(rows, 0), R.id.orderStatus_tv));
    }

    @Test
    public void goodsByIdResetTheClosedCountAndRefuseZeroQuantity() {
        // The detail screen can be opened straight from a product id, without passing through the
        // goods list.
        Intent intent = new Intent(AppHost.app(), OrderInfoActivity.class).putExtra("product_id", 501);
        Activity detail = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        AppHost.waitFor("the goods", () -> "蓝牙按摩仪".equals(Touch.text(detail, R.id.order_info_tv)));
        assertEquals("199.00", Touch.text(detail, R.id.order_price_tv));
        Touch.click(detail, R.id.orderInfo_buy_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wait on the stock text makes sure the specs have loaded before any count button is
        // pressed.
        AppHost.waitFor("the specs", () -> "150)".equals(Touch.text(dialog.getWindow().getDecorView(), R.id.orderNumHave_Tv)));
        // A count raised and then closed shows 1 again, the quantity that is ordered.
        Touch.click(dialog, R.id.plusTv);
        Touch.click(dialog, R.id.commitOrderDialogClose_iv);
        Touch.click(detail, R.id.orderInfo_buy_btn);
        // The same dialog object is read again, so the second buy click shows it anew rather than
        // building another.
        assertEquals("1", Touch.text(dialog.getWindow().getDecorView(), R.id.orderSelectNum_tv));
        // The count drops from 1 to 0, a quantity that the commit must refuse.
        Touch.click(dialog, R.id.reduce_tv);
        Touch.click(dialog, R.id.quiltCommitOrder_btn);
        assertEquals("商品数量不能为0", AppHost.lastToast());
        // Nothing was started, so the refused commit never opened the order form.
        assertNull(shadowOf(AppHost.app()).peekNextStartedActivity());
    }
}
