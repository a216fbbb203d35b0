/*
 * Checks the notifications a logged-in navigation screen raises for IM events. A message for a
 * chat that is not open posts one notification, and tapping it opens that chat. A message for the
 * open chat posts none, and a hub disconnect sends the user back to login. Messages and
 * disconnects are pushed through ImHub.
 */
package com.ralredor.lovebirds.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.ImHub;

@RunWith(RobolectricTestRunner.class)
public class ImNoticeTest {
    private NavigateActivity nav;

    @Before
    public void setUp() {
        AppHost.loginAs("13800000001");
        nav = Robolectric.buildActivity(NavigateActivity.class).setup().get();
    }

    /**
     * The notification manager's shadow is read fresh on each call, so a wait sees notifications
     * posted since the last call.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void messageNotifiesAndTheNotificationOpensItsChat() {
        ImHub.get().send(ChatListTest.text(10004, "老王", 10001, "晚上好"));
        AppHost.waitFor("the notification", () -> notifications().size() == 1);
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("老王", shadowOf(n).getContentTitle().toString());
        assertEquals("晚上好", shadowOf(n).getContentText().toString());

        // The pending intent may hold several intents. The last one is taken as where the tap
        // lands, and it is replayed by starting the navigation screen with it.
        Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
        Intent tap = opens[opens.length - 1];
        Robolectric.buildActivity(NavigateActivity.class, tap).setup();
        // The navigation screen passes the tap on by starting the chat, which opened then opens.
        ChatActivity chat = ChatListTest.opened(ChatActivity.class);
        assertEquals(10004L, chat.userInfo.userId);
    }

    @Test
    public void openChatGetsNoNotification() {
        ChatActivity chat = ChatTabTest.open(10002, "阿杰");
        ImHub.get().send(ChatListTest.text(10002, "阿杰", 10001, "看到了吗"));
        AppHost.waitFor("the row", () -> ChatTabTest.row(chat, "看到了吗") != null);
        // The count is checked only after the row appears, so the message was handled but not
        // notified.
        assertEquals(0, notifications().size());
    }

    @Test
    public void loginElsewhereSendsBackToLogin() {
        // A disconnect with this code must end at a login screen flagged with extra_login, with
        // the toast shown and the navigation screen finishing.
        ImHub.get().disconnect("lb10001", 206);
        LoginActivity login = ChatListTest.opened(LoginActivity.class);
        assertEquals("帐号在其他设备登录", AppHost.lastToast());
        assertTrue(nav.isFinishing());
        assertTrue(login.getIntent().getBooleanExtra("extra_login", false));
    }
}
