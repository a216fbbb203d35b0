/*
 * Downloads a new app package in the background and reports it through one notification.
 * onStartCommand reads the VersionInfo from the update_info extra once, fixes the target file path
 * and starts DownloadTask; the started flag makes later start commands leave a running download
 * alone. DownloadTask posts a progress notification, streams the response to disk with OkHttp on a
 * worker thread, keeps the file only if hasSameSigner accepts it, then turns the notification into
 * an install link or a failure notice and stops the service.
 */
package com.ralredor.lovebirds.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.VersionInfo;
import com.ralredor.lovebirds.service.api.StoragePaths;
import com.ralredor.lovebirds.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 更新程序的后台服务
 */
public class UpdateService extends Service {

    private VersionInfo updateInfo;
    private String apkPath;

    /**
     * Set once the first start command begins a download; it stays true for the life of this
     * service instance, so repeated starts never begin a second download.
     */
    private boolean started;//是否已经开始下载
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        started = false;
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null && !started) {
            // Restarted by the system without the update_info extra, so there is nothing to download.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (!started){
            // The first start must carry a VersionInfo under update_info; its downloadUrl is read
            // later on the worker thread.
            updateInfo = (VersionInfo) intent.getExtras().get("update_info");
            // The package always goes to the same file name, so each download overwrites the
            // previous one.
            apkPath = StoragePaths.getRootDir() + "/lovebirds_new.apk";
            started = true;
            startDownload();
        }
        // Returns the base Service default for every start, including ignored repeats.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void startDownload() {
        DownloadTask downloadTask = new DownloadTask(this);//把当前的被context当成参数传进去
        downloadTask.execute();
    }

    /**
     * Accepts the downloaded file only if it parses as a package with this app's package name and
     * its signature array equals the installed app's, compared element by element in order; an
     * unreadable archive, no signatures or a lookup failure all give false.
     */
    private boolean hasSameSigner(String path) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 使用AsyncTask下载apk,使用到了OkHttp来下载
     */
    private class DownloadTask extends AsyncTask<Void, Integer, Integer> {
        private Context context;//当前主的Context
        //用于显示下载进度的通知
        private NotificationManager notificationManager;
        private Boolean cancelled = false;//暂未使用
        //构建通知
        NotificationCompat.Builder notificationBuilder = null;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            //获得一个NotificationManager对象实例
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The builder is kept in a field so progress and result updates modify and re-post the
            // same notification.
            notificationBuilder = new NotificationCompat.Builder(UpdateService.this)
                    //设置该最大值和进度,并且该方法会更新通知,最小值为0
                    .setProgress(100, 0, false)
                    .setContentText("")
                    .setContentTitle(context.getResources().getString(R.string.page_about_update_downloading))
                    .setTicker(context.getResources().getString(R.string.page_about_update_downloading))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setSmallIcon(R.drawable.task_bari_con_01)
                    .setOngoing(true);
            // Notification id 2 is reused by every later notify call, so each update replaces this
            // one instead of adding another.
            notificationManager.notify(2, notificationBuilder.build());

        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Runs on the worker thread; its 1 or 2 result is handed to onPostExecute on the main
            // thread.
            return downloadFile(params);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // publishProgress calls from the worker thread arrive here on the main thread.
            updateProgress(progress);
        }

        @Override
        protected void onPostExecute(Integer result) {
            showResult(result);
        }

        /**
         * 更新通知的进度
         */
        protected void updateProgress(Integer... progress){
            // progress[0] is a percentage from 0 to 100; for example 25 sets the bar a quarter
            // full with the text 25%.
            notificationManager.notify(2, notificationBuilder
                    .setProgress(100, progress[0], false)
                    .setContentText(progress[0] + "%").build());

        }

        /**
         * 点击成功是去安装apk,如果安装失败显示的是安装失败的提示
         */
        protected void showResult(Integer result){
            // On success the notification becomes dismissible and tapping it opens the system
            // installer for the saved file.
            if (result == 1) {
                //下载完成就开始安装
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
                PendingIntent contentIntent = PendingIntent.getActivity(UpdateService.this, 1, intent, 16);
                notificationManager.notify(2, notificationBuilder.setContentTitle(context.getResources().getString(R.string.page_about_update_success))
                        .setProgress(0, 0, false)
                        .setContentText("")
                        .setOngoing(false)
                        .setContentIntent(contentIntent)
                        .build());
            } else {
                notificationManager.notify(2, notificationBuilder
                        .setContentText("")
                        .setProgress(0, 0, false)
                        .setOngoing(false)
                        .setContentTitle(context.getResources().getString(R.string.page_about_update_failed))
                        .build());
            }
            // The service stops after either result, so a new start command is needed for another
            // try.
            UpdateService.this.stopSelf();
        }

        /**
         * 下载apk文件,成功返回1,失败返回2
         */
        protected Integer downloadFile(Void... params) {
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            Request request = new Request.Builder().url(updateInfo.downloadUrl).build();
            InputStream input = null;
            FileOutputStream output = null;
            try {
                Response response = client.newCall(request).execute();
                long fileLength = 0;
                int count;
                byte data[] = new byte[1024 * 2];
                try {
                    input = response.body().byteStream();
                    long total = 0;
                    fileLength = response.body().contentLength();
                    File file = new File(apkPath);
                    output = new FileOutputStream(file);
                    // Reads in 2 KB chunks and publishes progress after every chunk written.
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                        total += count;

                        // publishing the progress....
                        publishProgress(fileLength > 0 ? (int) (total * 1.0f / fileLength * 100) : 0);
                    }
                    output.flush();
                    output.close();
                    // Clearing the reference after closing keeps the finally block from closing
                    // the stream again.
                    output = null;
                    // The file is closed before the signature check so the package manager reads
                    // the complete archive; a failed check deletes the file and reports failure.
                    if (!hasSameSigner(apkPath)) {
                        file.delete();
                        Logger.log("文件下载失败");
                        return 2;
                    }
                    Logger.log("文件下载成功");
                    return 1;
                } catch (Exception e) {
                    Logger.log("文件下载失败");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                try {
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
            }
            // Reached on every path that did not return 1, so all errors end as result 2.
            return 2;
        }


    }


}
