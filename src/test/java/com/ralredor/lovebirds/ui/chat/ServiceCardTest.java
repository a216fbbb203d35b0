/*
 * Checks that a chat message of type "1" with a JSON body renders as a service card instead of a
 * text bubble, showing its title, its price and a visible create order button.
 */
package com.ralredor.lovebirds.ui.chat;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ImHub;

@RunWith(RobolectricTestRunner.class)
public class ServiceCardTest {

    @Test
    public void receivedServiceRequestShowsItsCardWithCreateOrder() {
        AppHost.loginAs("13800000001");
        ChatActivity chat = ChatTabTest.open(10003, "晴天");
        EMMessage m = ChatListTest.text(10003, "晴天", 10001, "[SERVICE]");
        // This overrides the type attribute that ChatListTest.text sets, and the JSON body carries
        // the card's fields; its price of 30 must show in the price label.
        m.setAttribute("type", "1");
        m.setAttribute("body", "{\"serviceId\":5,\"title\":\"陪你玩\",\"content\":\"一起玩玩具\",\"price\":30,\"duration\":10,\"statusId\":0}");
        ImHub.get().send(m);

        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_listview);
        // The card is found by its title view, and its price text and order button are then read
        // from that same row.
        AppHost.waitFor("the card", () -> ChatListTest.rowWith(list, R.id.chatlist_service_title, "陪你玩") >= 0);
        View card = list.getChildAt(ChatListTest.rowWith(list, R.id.chatlist_service_title, "陪你玩"));
        assertEquals("价格:30金币", ((TextView) card.findViewById(R.id.chatlist_service_price)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.chatlist_service_create_order).getVisibility());
    }
}
