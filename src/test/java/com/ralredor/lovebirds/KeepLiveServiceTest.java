/*
 * Checks that the keep-alive job restarts the notify and message services only when the message
 * service is absent. The first job run sees no running services in the shadow ActivityManager, so
 * it must start both. The second run comes after that manager lists MsgServiceCore as running, so
 * it must start nothing. Starts are read from the shadow application's queue of started services.
 * That queue is cleared once after create, and the loop drains it after the first run, so each run
 * is counted on its own.
 */
package com.ralredor.lovebirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ralredor.lovebirds.notifyservice.KeepLiveService;
import com.ralredor.lovebirds.notifyservice.NotifyService;
import com.ralredor.lovebirds.service.MsgServiceCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeepLiveServiceTest {

    @Test
    public void jobRestartsBothServicesOnlyWhenTheMessageServiceIsGone() {
        KeepLiveService keepLive = Robolectric.buildService(KeepLiveService.class).create().get();
        // Clears whatever the service's creation queued, so only the starts made by the job are
        // counted below.
        shadowOf(AppHost.app()).clearStartedServices();

        // Null job parameters are enough for this path.
        keepLive.onStartJob(null);
        List<String> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(AppHost.app()).getNextStartedService()) != null) {
            // Each intent is resolved through the package manager to the service class it would
            // start, so the check names classes whatever form the intent takes.
            started.add(AppHost.app().getPackageManager().resolveService(intent, 0).serviceInfo.name);
        }
        // Sorting takes the start order out of the check. The segment notifyservice sorts before
        // service, so NotifyService comes first.
        Collections.sort(started);
        assertEquals(List.of(NotifyService.class.getName(), MsgServiceCore.class.getName()), started);

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(AppHost.app(), MsgServiceCore.class);
        ActivityManager manager =
                (ActivityManager) AppHost.app().getSystemService(Context.ACTIVITY_SERVICE);
        // Once MsgServiceCore is listed as running, the job must start nothing. The loop above
        // emptied the queue, so any entry found afterwards comes from this second run.
        shadowOf(manager).setServices(Collections.singletonList(running));
        keepLive.onStartJob(null);
        assertNull(shadowOf(AppHost.app()).getNextStartedService());
    }
}
