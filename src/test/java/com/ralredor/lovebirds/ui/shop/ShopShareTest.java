/*
 * A Robolectric test for picking goods out of a peer's shop to share into a chat. The peer is
 * passed as a bare UserInfo with an id and a nickname. Sharing with nothing selected is refused
 * with a toast; once a row is selected, the screen returns result code 344 with the chosen goods
 * as a parcelable list.
 */
package com.ralredor.lovebirds.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.sdk.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Picking goods to share into a chat (ShopListToShareActivity, started by the chat screen). */
@RunWith(RobolectricTestRunner.class)
public class ShopShareTest {

    @Test
    public void pickGoodsToShareWithThePeer() {
        AppHost.loginAs("13800000002");
        UserInfo peer = new UserInfo();
        // Only the id and the nickname are set, and that is all the screen needs to load the
        // peer's goods and build its title.
        peer.userId = 10001;
        peer.nickName = "小雨";
        Activity share = Robolectric.buildActivity(ShopListToShareActivity.class,
                new Intent(AppHost.app(), ShopListToShareActivity.class).putExtra("whichUser", peer)).setup().get();
        assertEquals("小雨的商城", Touch.text(share, R.id.title_tv));
        RecyclerView rows = share.findViewById(R.id.shopShare_Rcv);
        // Row 1's price appears only after the goods arrive, so it marks the list as loaded.
        AppHost.waitFor("the goods", () -> "￥39.90".equals(Touch.text(Touch.row(rows, 1), R.id.shareGoodsPrices_tv)));

        // This click comes before any row is selected, so the share is refused.
        Touch.click(share, R.id.shareGoods_btn);
        assertEquals("请选择分享商品", AppHost.lastToast());
        // A tap on the row selects it, and the share click then returns it.
        Touch.tap(Touch.row(rows, 1));
        Touch.click(share, R.id.shareGoods_btn);
        // The numeric result code is checked as a literal, so a change on either side must keep
        // the two in step.
        assertEquals(344, shadowOf(share).getResultCode());
        List<ShopInfo> goods = shadowOf(share).getResultIntent().getParcelableArrayListExtra("goodsInfo");
        assertEquals(1, goods.size());
        assertEquals("香薰蜡烛", goods.get(0).getName());
    }
}
