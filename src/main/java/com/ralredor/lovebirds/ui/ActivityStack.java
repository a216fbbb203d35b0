/*
 * Keeps one process-wide list of weak references to live activities, so screens can be finished
 * together or the whole app shut down. Activities push themselves when created and remove
 * themselves when destroyed, so the list stays in creation order with the newest at the end.
 * finishAll, finishBelowTop and exitApp walk that list, and each skips entries whose activity has
 * been collected and now reads as null.
 */
package com.ralredor.lovebirds.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralredor.lovebirds.notifyservice.NotifyService;
import com.ralredor.lovebirds.sdk.ClientUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    private List<WeakReference<Activity>> activities;
    /**
     * Created lazily by getInstance without any locking, so callers are expected to be on a single
     * thread.
     */
    private static ActivityStack stack;


    private ActivityStack() {
        activities = new ArrayList<WeakReference<Activity>>();
    }

    public static ActivityStack getInstance() {
        if (stack == null) {
            stack = new ActivityStack();
        }
        return stack;
    }


    /**
     * 当前activity入栈
     */
    public void push(Activity activity) {

        WeakReference<Activity> reference = new WeakReference<Activity>(activity);

        activities.add(reference);

    }

    /**
     * 移除
     */
    public void remove(Activity activity) {
        // Matches by identity and removes only the first match, so an activity pushed twice leaves
        // one entry behind.
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).get() == activity) {
                activities.remove(i);
                break;
            }
        }
    }

    /**
     * 结束所有activity
     */
    public void finishAll() {
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i).get();
            if (activity != null)
                activity.finish();
        }
        activities.clear();
    }

    /**
     * 结束除了栈顶Activity外 所有Activity
     */
    public void finishBelowTop() {

        // The last index is the top because push appends; the finished entries stay in the list
        // until each activity calls remove.
        for (int i = 0; i < activities.size(); i++) {
            if (i < activities.size() - 1) {
                Activity avtivity = activities.get(i).get();
                if (avtivity != null)
                    avtivity.finish();
            }
        }

    }

    public void exitApp(Context context) {
        try {
            // Screens are finished first, then NotifyService is stopped, the client is
            // uninitialised, the action-bound service is stopped and the process ends; any
            // exception skips the remaining steps, including System.exit.
            finishAll();
            Intent intent = new Intent(context, NotifyService.class);

            context.stopService(intent);
            ClientUtils.getInstance().unInit();

            intent = new Intent("com.ralredor.lovebirds.msgServiceCore");
            intent.setPackage(context.getPackageName());
            context.stopService(intent);
            System.exit(0);
        } catch (Exception e) {
        }
    }
}
