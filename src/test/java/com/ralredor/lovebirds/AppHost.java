package com.ralredor.lovebirds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.Common;
import com.ralredor.lovebirds.service.MsgServiceCore;
import com.ralredor.lovebirds.util.Logger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays the Android host's part under Robolectric: it creates each service the app starts, binds
 * MsgServiceCore where the app binds it, and opens each activity the app starts.
 */
public final class AppHost {
    private static final Map<Class<?>, Service> services = new HashMap<>();
    private static StubServer server;

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The replacement server, started once per test JVM before the app's first request (the app
     * keeps its Retrofit clients, and so the server's address, for the life of the process).
     */
    public static StubServer server() {
        if (server == null) {
            server = new StubServer();
            try {
                server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs the steps with the replacement server down, as on a lost network, then starts it again. */
    public static void offline(Runnable steps) {
        int port = URI.create(server().getBaseUrl()).getPort();
        server().stop();
        try {
            steps.run();
        } finally {
            try {
                server().start(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Starts the app's services and logs a seed account in (password 123456) the way LoginActivity
     * does, through ClientUtils, and waits until the service holds the logged-in user.
     */
    public static void loginAs(String phone) {
        start();
        ClientUtils.getInstance().loginUser(phone, Logger.encrypt("123456"));
        waitFor("login of " + phone, () -> ClientUtils.getInstance().getUserStatus() == 2);
        LBAppliction.refreshCurrentUser();
    }

    /**
     * Points the app at the replacement server, makes MsgServiceCore bindable, then runs the
     * services the Application started.
     */
    public static void start() {
        server();
        services.clear();
        Application app = app();
        Intent bind = new Intent(Common.SERVICE_ACTION).setPackage(app.getPackageName());
        MsgServiceCore core = (MsgServiceCore) service(MsgServiceCore.class, bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, MsgServiceCore.class), core.onBind(bind));
        runStartedServices();
    }

    /** Creates (once) and starts every service the app asked for since the last call. */
    public static void runStartedServices() {
        ShadowApplication shadow = shadowOf(app());
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
            if (info == null) {
                continue;
            }
            try {
                service(Class.forName(info.serviceInfo.name), intent).onStartCommand(intent, 0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            idle(Duration.ZERO);
        }
        idle(Duration.ZERO);
    }

    private static Service service(Class<?> cls, Intent intent) {
        Service service = services.get(cls);
        if (service == null) {
            service = Robolectric.buildService(cls.asSubclass(Service.class), intent).create().get();
            services.put(cls, service);
        }
        return service;
    }

    /** Lets the main looper run for the given time, starting services the app asks for meanwhile. */
    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Runs the main looper, and the services the app starts, until the condition holds; work on
     * background threads (HTTP calls) goes on meanwhile. Fails after thirty seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        // The looper runs at least once, as it would between two taps of a person.
        runStartedServices();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what
                        + " (last toast: " + lastToast() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            runStartedServices();
        }
    }

    /** The text of the latest toast: the app shows its texts in a toast view of its own. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Opens the next activity the app started, or returns null when it started none. */
    public static Activity openNext() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(cls, intent).setup();
            runStartedServices();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
