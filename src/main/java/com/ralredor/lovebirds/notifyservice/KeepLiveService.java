/*
 * Restarts the app's background services when a scheduled job fires. onStartJob checks the
 * running-service list for MsgServiceCore, and only when that class is absent does it start both
 * MsgServiceCore and NotifyService. The job finishes synchronously and never asks to be
 * rescheduled.
 */
package com.ralredor.lovebirds.notifyservice;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.util.Logger;

@TargetApi(21)
public class KeepLiveService extends JobService{
    public KeepLiveService() {
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Logger.debug("KeepLiveService onStartJob");
        // The NotifyService start depends on this same check, so a running MsgServiceCore also
        // prevents a NotifyService restart here.
        if(!this.isMsgServiceRunning()){
            Intent i2 = new Intent("com.ralredor.lovebirds.msgServiceCore");
            // Setting the package keeps the action-only intent from being implicit, which
            // startService rejects on API 21 and later.
            i2.setPackage("com.ralredor.lovebirds");
            this.startService(i2);
            Intent notifyIntent = new Intent(
                    this.getApplicationContext(),
                    NotifyService.class
            );
            Intent eintent = new Intent(LBAppliction.getExplicitIntent(this,notifyIntent));
            Logger.info("startService---NotifyService");
            this.startService(eintent);
        }
        // False tells JobScheduler no work continues on another thread, so the job ends here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
    /**
     * 判断进程是否运行
     */
    private boolean isMsgServiceRunning(){
        ActivityManager manager2 =
                (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes the result cap, so every running service is scanned by exact
        // class name.
        for (ActivityManager.RunningServiceInfo service : manager2.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.ralredor.lovebirds.service.MsgServiceCore".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
