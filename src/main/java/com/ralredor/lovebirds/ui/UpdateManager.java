/*
 * Checks in the background whether a newer app version exists, then fetches a splash advert, and
 * lets the UI offer the update. start keeps the context and launches a worker thread that calls
 * checkUpdate and then checkAdvert. checkUpdate sends the installed package id and version to the
 * upgrade endpoint, stores any returned VersionInfo in a shared field and posts it through
 * EventCenter. getNewVersionName and showUpdateDialog read that field, so until a check has stored
 * data they return null or do nothing. An updateRangeMask of "1" makes the dialog non-cancelable,
 * and its negative button then ends the process.
 */
package com.ralredor.lovebirds.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.notifyservice.UpdateService;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.HttpResult;
import com.ralredor.lovebirds.protocol.bean.AdvertInfo;
import com.ralredor.lovebirds.sdk.VersionInfo;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.FileDownloader;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.ConfirmDialog;
import com.ralredor.lovebirds.widget.SplashView;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class UpdateManager {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static UpdateManager instance = null;
    private Thread thread = null;
    /**
     * Set only by start, and used by both checks, the dialog title and the service launch, so
     * start must run before them.
     */
    private Context appContext = null;

    /**
     * Written by checkUpdate on the worker thread when the server returns data, and null until
     * then.
     */
    private VersionInfo versionInfo = null;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * Each call starts a new worker thread and overwrites the stored context.
     */
    public void start(Context context) {
        appContext = context;
        thread = new UpdateThread();
        thread.start();
    }

    private UpdateManager() {

    }

    /**
     * Returns a name only when the server's versionCode is strictly greater than the installed
     * one. For example, installed 5 and server 6 gives the server's name, while server 5 gives
     * null.
     */
    public String getNewVersionName() {
        String versionName = null;
        if (versionInfo != null) {
            PackageInfo pkgInfo = Logger.getPackageInfo(appContext);
            if (pkgInfo != null) {
                if (pkgInfo.versionCode < versionInfo.versionCode) {
                    versionName = versionInfo.versionName;
                }
            }
        }
        return versionName;
    }

    public void showUpdateDialog(Context context, final VersionInfo info) {
        if (versionInfo != null) {
            String str2 = "暂不更新";
            if (versionInfo != null) {
                // Any mask other than "0" gets the second label, but the click handler below exits
                // only when the mask is exactly "1".
                if (versionInfo.updateRangeMask.equals("0")) {
                    str2 = "暂不更新";
                } else {
                    str2 = "退出程序";
                }
            } else {
                str2 = "暂不更新";
            }

            StringBuffer sb = new StringBuffer();
            sb.append(versionInfo.description + "\n");

            // The title is the resource text with the server's version name appended.
            String title = appContext.getText(R.string.page_about_dialog_nofity_1) + versionInfo.versionName;

            Logger.log("UpdateManager", "dialog");
            ConfirmDialog confirmDialog = new ConfirmDialog.Builder(context).setTitle(title).setMessage(sb.toString())
                    .setPositiveButton(R.string.page_about_btn_update, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The full VersionInfo is passed to UpdateService as the "update_info"
                            // extra.
                            Intent intent = new Intent(appContext, UpdateService.class);
                            intent.putExtra("update_info", versionInfo);
                            appContext.startService(intent);
                        }
                    })
                    .setNegativeButton(str2, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (versionInfo != null) {
                                if (versionInfo.updateRangeMask.equals("1")) {
                                    // Terminates the whole process, so declining a mask "1" update
                                    // closes the app.
                                    System.exit(0);
                                } else {
                                    dialog.dismiss();
                                }
                            } else {
                                dialog.dismiss();
                            }

                        }
                    }).create();

            // Touching outside the dialog never dismisses it.
            confirmDialog.setCanceledOnTouchOutside(false);

            if (versionInfo != null) {
                if (versionInfo.updateRangeMask.equals("1")) {
                    // With mask "1" the back key cannot dismiss it either, which leaves only
                    // update or exit.
                    confirmDialog.setCancelable(false);
                }
            }

            if (context != null) {
                confirmDialog.show();
            }
        }
    }

    private class UpdateThread extends Thread {
        @Override
        public void run() {
            // The calls run in sequence, so the advert request starts only after the upgrade
            // request has finished or failed.
            checkUpdate();
            checkAdvert();
        }

    }

    public void checkAdvert() {
        int version = SplashView.getVersionCode(appContext);
        // The server base comes from the "lovebirds.server" system property, with a built-in
        // default when the property is unset.
        String url = System.getProperty("lovebirds.server", "https://api.example:8090/") + "versions/v1/app/startAdvert?versionCode=" + version;
        String result = FileDownloader.getInstance().httpGet(url);
        // A null body means no advert is shown. Only a non-null data object reaches
        // SplashView.show.
        if (result != null) {
            Gson gs = new Gson();
            Type type1 = new TypeToken<HttpRequest<AdvertInfo>>() {}.getType();
            HttpRequest<AdvertInfo> resultObj = gs.fromJson(result, type1);
            if (resultObj != null) {
                AdvertInfo obj = resultObj.getData();
                if (obj != null) {
                    SplashView.show(appContext, obj.getImgUrl(), obj.getType(), obj.getContent(), obj.getContent(), obj.getVersionCode());
                }
            }
        }
    }

    public void checkUpdate() {
        Logger.log("start check update");
        String packageId = appContext.getApplicationContext().getPackageName();
        PackageInfo pkgInfo = Logger.getPackageInfo(appContext);
        if (pkgInfo != null) {
            int versionCode = pkgInfo.versionCode;
            String versionName = pkgInfo.versionName;
            // The query carries the package id, code and name of the installed build, and isTest
            // is always false.
            String httpstr = System.getProperty("lovebirds.server", "https://api.example:8090/") + "versions/v1/app/upgrade?packageId=" + packageId
                    + "&versionCode=" + versionCode + "&versionName=" + versionName + "&isTest=false";

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs the full request and response bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient().newBuilder().addInterceptor(loggingInterceptor).build();
            Request request = new Request.Builder().url(httpstr).build();
            try {
                // execute blocks until the response arrives, which is why this runs on the worker
                // thread.
                Response res = client.newCall(request).execute();
                String result = res.body().string();
                // Only HTTP 200 is parsed. Other codes leave versionInfo unchanged and post no
                // event.
                if (res != null && res.code() == 200) {
                    Gson gs = new Gson();
                    Type type1 = new TypeToken<HttpResult<VersionInfo>>() {}.getType();
                    HttpResult<VersionInfo> resultObj = gs.fromJson(result, type1);
                    if (resultObj != null) {
                        if (resultObj.getData() != null) {
                            // Replaced only when data is non-null, so an empty reply keeps any
                            // earlier value.
                            versionInfo = resultObj.getData();
                            // announce the available update
                            EventMessage msg = new EventMessage(2199023255552L);
                            // Subscribers receive the new VersionInfo as the message extra.
                            msg.setExtra(versionInfo);
                            EventCenter.getInstance().post(msg);
                        }
                    }
                }
            } catch (IOException e) {
                // Network failures are printed only. Nothing is posted and versionInfo keeps its
                // previous value.
                e.printStackTrace();
            }
        }
    }

}
