/*
 * Sets up process-wide state at start-up and exposes it through static fields and methods.
 * onCreate must run first: it fills appContext and handler, initialises the preferences, starts
 * NotifyService and schedules a repeating job. launchActivity relies on appContext being set by
 * then. The current user is fetched lazily from the messaging client, cached, and dropped by
 * refreshCurrentUser.
 */
package com.ralredor.lovebirds.base;

import android.app.Application;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.ralredor.lovebirds.notifyservice.KeepLiveService;
import com.ralredor.lovebirds.notifyservice.NotifyService;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.util.JobSchedulerManager;
import com.ralredor.lovebirds.util.UserPreferences;

import java.util.List;

/**
 * 应用入口：初始化偏好设置并启动 NotifyService（它再绑定 MsgServiceCore）
 */
public class LBAppliction extends Application {
    public static Context appContext;
    /** 主线程 Handler */
    public static Handler handler;
    /** 最近一次定位 */
    public static double latitude;
    public static double longitude;
    /** 语音播放中为 1 */
    public static int voicePlayState;
    /** 视频播放中为 1 */
    public static int videoState;
    /** 为 0 时聊天对方的控制数据直接驱动设备 */
    public static int deviceCtrlMode;

    private static UserInfo currentUser;
    private static boolean inBackground = true;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        UserPreferences.getInstance().init(appContext);
        // The job scheduled next uses id 1 and a period of 60 * 1000 ms, one minute, and is
        // scheduled again each time the process starts.
        startService(new Intent(this, NotifyService.class));
        // KeepLiveService restarts the services when they are gone.
        JobSchedulerManager.getInstance(this).scheduleJobRepeatedly(new JobInfo.Builder(1,
                new ComponentName(this, KeepLiveService.class)).setPeriodic(60 * 1000).build());
    }

    /**
     * 当前登录用户，从消息服务取得后缓存，refreshCurrentUser 之后重新读取
     */
    public static UserInfo getCurrentUser() {
        // A null result is not cached, so the next call asks the client again.
        if (currentUser == null) {
            currentUser = ClientUtils.getInstance().getMyUserInfo();
        }
        return currentUser;
    }

    public static void refreshCurrentUser() {
        currentUser = null;
    }

    public static void setInBackground(boolean background) {
        inBackground = background;
    }

    public static boolean isInBackground() {
        return inBackground;
    }

    public static void launchActivity(Intent intent) {
        // Starting an activity from the application context rather than an Activity requires the
        // new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * 把隐式 Intent 解析成指向唯一匹配服务的显式 Intent，没有唯一匹配时返回 null
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        // Null for no match and also for two or more, where the target would be ambiguous.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ServiceInfo serviceInfo = resolveInfo.get(0).serviceInfo;
        // The copy keeps the original's action, data and extras; only the component is added.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
        return explicitIntent;
    }
}
