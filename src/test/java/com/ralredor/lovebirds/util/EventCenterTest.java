/*
 * Checks that EventCenter delivers a posted message only to listeners whose registered mask
 * includes the message's id, and that delivery is done by the time post returns.
 */
package com.ralredor.lovebirds.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventCenterTest {

    /**
     * Keeps every message it gets, in order, so a test can count and compare them.
     */
    private static class Recorder implements EventCenter.EventListener {
        final List<EventMessage> received = new ArrayList<>();

        @Override
        public void onEvent(EventMessage message) {
            received.add(message);
        }
    }

    @Test
    public void messageReachesOnlyListenersWhoseMaskHasItsId() {
        Recorder welcome = new Recorder();
        Recorder other = new Recorder();
        // 129 is 128 | 1, so the first mask includes id 128; the second mask, 2 | 256, does not.
        EventCenter.getInstance().register(welcome, 129L);
        EventCenter.getInstance().register(other, 2L | 256L);

        EventMessage connected = new EventMessage(128L);
        EventCenter.getInstance().post(connected);
        // The recorders are removed because EventCenter is a single shared instance that other
        // tests use too.
        EventCenter.getInstance().unregister(welcome);
        EventCenter.getInstance().unregister(other);

        assertEquals(1, welcome.received.size());
        assertSame(connected, welcome.received.get(0));
        assertEquals(0, other.received.size());
    }
}
