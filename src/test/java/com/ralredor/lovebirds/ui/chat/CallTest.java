/*
 * Drives voice calls between the user logged in as 13800000001 and the angel lb10003, whose phone
 * is played by a client registered with the stub IM hub. Each hub event for lb10003 is added to a
 * list, and the tests poll it through AppHost.waitFor, which keeps the main looper and the app's
 * services running in the meantime. The tests cover three calls: an outgoing paid call that ends
 * in a rating, an incoming call answered on screen and closed by the caller, and an incoming call
 * whose caller cannot be looked up while the server is down.
 */
package com.ralredor.lovebirds.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMMessage;
import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.NavigateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ImHub;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /** What the angel 10003's phone hears: "ring from ..." and the call states. */
    private final List<String> angel = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        // Each test logs in again. The rings the angel hears must come from lb10001, the hub id
        // these tests expect for this login.
        AppHost.loginAs("13800000001");
        // Only rings and call states are recorded; messages and disconnects are ignored.
        // Assertions can then match plain strings such as "ring from lb10001".
        ImHub.get().register("lb10003", new ImHub.Client() {
            public void onMessage(EMMessage message) {
            }

            public void onIncomingCall(String from) {
                angel.add("ring from " + from);
            }

            public void onCallEvent(CallState state, CallError error) {
                // State and error are joined by a space. For example, DISCONNECTED with ERROR_NONE
                // becomes "DISCONNECTED ERROR_NONE", the string the first test checks.
                angel.add(state + " " + error);
            }

            public void onDisconnected(int error) {
            }
        });
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boughtCallRingsTheAngelAndEndsInARating() {
        ChatActivity chat = ChatTabTest.open(10003, "晴天");
        // The buy-call button only appears once the chat has loaded the angel's service, so the
        // click must wait for it.
        AppHost.waitFor("the call service", () -> chat.findViewById(R.id.service_buy_call_btn) != null);
        chat.findViewById(R.id.service_buy_call_btn).performClick();

        RealTimeCallActivity call = ChatListTest.opened(RealTimeCallActivity.class);
        assertEquals("晴天", text(call, R.id.calling_nickname_tv));
        AppHost.waitFor("the ring", () -> angel.contains("ring from lb10001"));
        // The hub answers for the angel. The call screen's status line then switches to the
        // normal-network text.
        ImHub.get().answer("lb10003");
        String talking = call.getString(R.string.app_network_normal);
        AppHost.waitFor("the answer", () -> talking.equals(text(call, R.id.calling_statu_tv)));
        // 125 seconds of looper time is 2 minutes 5 seconds, so the timer must read "00:02:"
        // followed by the seconds.
        AppHost.idle(Duration.ofSeconds(125));
        assertTrue(text(call, R.id.calling_time_tv).startsWith("00:02:"));

        call.findViewById(R.id.calling_hang_up_ll).performClick();
        // Hanging up asks for confirmation in a dialog, and its right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        AppHost.waitFor("the call screen to close", call::isFinishing);
        assertTrue(angel.contains("DISCONNECTED ERROR_NONE"));

        // After the call screen finishes, the rating screen opens for the same angel. A five-star
        // rating is submitted, and the screen must close with the success toast.
        CommuActivity rate = ChatListTest.opened(CommuActivity.class);
        assertEquals("晴天", text(rate, R.id.scoring_nickname_tv));
        ((RatingBar) rate.findViewById(R.id.scoring_score_rb)).setRating(5);
        rate.findViewById(R.id.scoring_commit_score_btn).performClick();
        AppHost.waitFor("the rating", rate::isFinishing);
        assertEquals("评价成功", AppHost.lastToast());
    }

    @Test
    public void incomingCallIsAnsweredAndClosesWhenTheCallerHangsUp() {
        Robolectric.buildActivity(NavigateActivity.class).setup();
        // The hub rings lb10001 from lb10003, so the app receives an incoming call and starts the
        // call screen.
        ImHub.get().call("lb10003", "lb10001");

        RealTimeCallActivity call = ChatListTest.opened(RealTimeCallActivity.class);
        assertEquals("晴天", text(call, R.id.call_in_nickname_tv));
        call.findViewById(R.id.call_in_answer_ll).performClick();
        AppHost.waitFor("the caller hears the answer", () -> angel.contains("ACCEPTED ERROR_NONE"));
        String clock = text(call, R.id.time_tv);
        // The clock must change after three seconds of looper time, which shows the call timer
        // runs on the main looper.
        AppHost.idle(Duration.ofSeconds(3));
        assertNotEquals(clock, text(call, R.id.time_tv));

        // The angel ends the call with no error, and the call screen must close.
        ImHub.get().end("lb10003", CallError.ERROR_NONE);
        AppHost.waitFor("the call screen to close", call::isFinishing);
    }

    @Test
    public void aCallWhoseCallerCannotBeLookedUpOfflineIsNotShown() {
        // the looper hands what a posted task throws to the thread's handler, as a crash
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Crashes are collected rather than ending the test. The handler is cleared before the
        // asserts.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        AppHost.offline(() -> {
            ImHub.get().call("lb10003", "lb10001");
            long end = System.currentTimeMillis() + 3000;
            // The condition depends only on real time, so the looper and the services run for
            // three seconds while the lookup fails.
            AppHost.waitFor("the caller lookup to fail", () -> System.currentTimeMillis() > end);
        });
        // The call still open on the hub is ended once the server is back.
        ImHub.get().end("lb10003", CallError.ERROR_NONE);
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertTrue(crashes.toString(), crashes.isEmpty());
        Intent next;
        // Every activity the app started is drained, and none of them may be the call screen.
        while ((next = shadowOf(AppHost.app()).getNextStartedActivity()) != null) {
            assertNotEquals(RealTimeCallActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
