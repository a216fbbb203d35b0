/*
 * Keeps one lazily created instance that holds the system JobScheduler. From API 21 up, it
 * resubmits one JobInfo every two seconds from a new background thread for as long as the process
 * lives. Below API 21 the instance has no scheduler and scheduleJobRepeatedly returns at once.
 * Only the Context of the first getInstance call is used.
 */
package com.ralredor.lovebirds.util;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

public class JobSchedulerManager {
    private static JobSchedulerManager instance;
    private JobScheduler jobScheduler;

    public static JobSchedulerManager getInstance(Context context) {
        if (instance == null) {
            instance = new JobSchedulerManager();
            if (Build.VERSION.SDK_INT < 21) {
                return instance;
            }
            instance.jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        }
        return instance;

    }


    public void scheduleJobRepeatedly(final JobInfo jobInfo) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT < 21) {
                    return;
                }
                // The loop has no exit; an interrupt is only printed and scheduling continues.
                while (true) {
                    try {
                        jobScheduler.schedule(jobInfo);

                        sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

    }


}
