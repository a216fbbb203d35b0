/*
 * Drives the chat list tab of the navigation screen with messages pushed through ImHub, then
 * checks the rows, the unread badges and where a row tap leads. The static helpers are shared by
 * the other chat tests. text and from build an incoming message carrying the sender attributes the
 * app reads. rowWith finds a shown row by a text view's content, tap sends a touch gesture to a
 * row, and opened skips queued started screens until one of the wanted class can be opened. Each
 * test logs in, sends and then waits on the UI, because delivery and rendering finish
 * asynchronously.
 */
package com.ralredor.lovebirds.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.NavigateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ImHub;

@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

    /** A text from seed user fromId to seed user toId, with the attributes the app's sender sets. */
    static EMMessage text(long fromId, String nick, long toId, String content) {
        // Built as a received message so the app handles it as incoming; from then fills in the
        // addressing.
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.addBody(new EMTextMessageBody(content));
        return from(m, fromId, nick, toId);
    }

    /** The message as seed user fromId's app sends it to toId. */
    static EMMessage from(EMMessage m, long fromId, String nick, long toId) {
        // Accounts are "lb" plus the numeric id, the same form ChatTabTest.open gives the peer, so
        // 10002 becomes lb10002 on both sides.
        m.setFrom("lb" + fromId);
        m.setTo("lb" + toId);
        // The id also travels as a decimal string attribute beside the account. Gender and type
        // are fixed to the values these tests always send, and ServiceCardTest overrides type
        // afterwards.
        m.setAttribute("userId", Long.toString(fromId));
        m.setAttribute("nickName", nick);
        m.setAttribute("gender", "1");
        m.setAttribute("type", "0");
        return m;
    }

    /** A finger tap on the row at pos, which the list's item touch listener turns into a click. */
    static void tap(RecyclerView list, int pos) {
        View row = list.getChildAt(pos);
        // Touching 5 px inside the row's top-left corner keeps the point within the row whatever
        // its size.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        // Down and up come at the same point 20 ms apart with no move between them, so the
        // listener sees a short tap rather than a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The index of the shown row whose view id reads text, or -1. */
    static int rowWith(RecyclerView list, int id, String text) {
        // Only children currently laid out are searched, so a row scrolled out of view gives -1.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // A missing view, or a view of another type under the id, is passed over rather than
            // failing the cast.
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the screen of that class once the app starts it, passing over the screens it started before. */
    static <T extends Activity> T opened(Class<T> cls) {
        AppHost.waitFor(cls.getSimpleName(), () -> {
            Intent next;
            // peek leaves an intent queued, and only non-matching intents are removed with get, so
            // the matching one stays for openNext. If the queue runs empty the check returns false
            // and is tried again.
            while ((next = shadowOf(AppHost.app()).peekNextStartedActivity()) != null
                    && !next.getComponent().getClassName().equals(cls.getName())) {
                shadowOf(AppHost.app()).getNextStartedActivity();
            }
            return next != null;
        });
        return cls.cast(AppHost.openNext());
    }

    private NavigateActivity nav;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppHost.loginAs("13800000001");
        nav = Robolectric.buildActivity(NavigateActivity.class).setup().get();
        // The list is looked up after switching to the message tab, and all later row lookups read
        // this one view.
        nav.findViewById(R.id.main_msg_tab).performClick();
        list = (RecyclerView) nav.findViewById(R.id.chat_list_rv);
    }

    @Test
    public void incomingMessageShowsUnreadRowThatOpensTheChat() {
        // Two texts from the same sender should collapse into one row that shows the latest text
        // with an unread count of 2, and the same 2 on the tab badge.
        ImHub.get().send(text(10002, "阿杰", 10001, "周末跑步吗"));
        ImHub.get().send(text(10002, "阿杰", 10001, "早上七点"));
        AppHost.waitFor("the row", () -> rowWith(list, R.id.chat_friend_content_tv, "早上七点") >= 0);
        View row = list.getChildAt(rowWith(list, R.id.chat_friend_content_tv, "早上七点"));
        assertEquals("阿杰", ((TextView) row.findViewById(R.id.chat_friend_nickname_tv)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.chat_friend_unread_tv)).getText().toString());
        assertEquals("2", ((TextView) nav.findViewById(R.id.navigate_msg_count)).getText().toString());

        // The row index is looked up again at tap time rather than reused, since the list may have
        // rebound in between.
        tap(list, rowWith(list, R.id.chat_friend_content_tv, "早上七点"));
        ChatActivity chat = opened(ChatActivity.class);
        assertEquals(10002L, chat.userInfo.userId);
    }

    @Test
    public void systemNoticeRowOpensTheNoticeList() {
        // A text from sender 11001 takes the notice row, and tapping it opens the notice list
        // instead of a chat.
        ImHub.get().send(text(11001, "系统通知", 10001, "欢迎来到这里"));
        AppHost.waitFor("the notice row", () -> rowWith(list, R.id.chat_friend_content_tv, "欢迎来到这里") >= 0);
        tap(list, rowWith(list, R.id.chat_friend_content_tv, "欢迎来到这里"));
        SysMsgListActivity notices = opened(SysMsgListActivity.class);
        RecyclerView rows = (RecyclerView) notices.findViewById(R.id.sysMsg_dlv);
        AppHost.waitFor("the notice", () -> rowWith(rows, R.id.sysMsgContent_tv, "欢迎来到这里") >= 0);
        assertEquals("系统通知", ((TextView) rows.getChildAt(0).findViewById(R.id.sysMsgType_tv)).getText().toString());

        // two more arrive together, each reloading the list: every notice shows once
        ImHub.get().send(text(11001, "系统通知", 10001, "今晚维护"));
        ImHub.get().send(text(11001, "系统通知", 10001, "明早恢复"));
        AppHost.waitFor("the new notices", () -> rowWith(rows, R.id.sysMsgContent_tv, "明早恢复") >= 0);
        // a reload clears the rows until its answer comes: wait until the count holds for a second
        long[] count = {-1, 0};
        AppHost.waitFor("the reloads to end", () -> {
            int now = rows.getAdapter().getItemCount();
            if (now != count[0]) {
                count[0] = now;
                count[1] = System.currentTimeMillis();
            }
            return now > 1 && System.currentTimeMillis() - count[1] > 1000;
        });
        // The last count seen must be the three notices plus the list's end row, with no notice
        // listed twice by the overlapping reloads.
        assertEquals("three notices and the end row", 4, count[0]);
    }
}
