/*
 * Stand-in for the Qiniu upload SDK's upload manager (obfuscated name j). a(file, key, token, cb,
 * options) posts the file as multipart form data (fields "token", "key", "file") with okhttp to
 * <lovebirds.server>upload, the replacement server named by the system property
 * "lovebirds.server" (a base URL ending in "/"). The server's JSON reply reaches cb on the main
 * thread; a failed upload, a non-JSON reply or an unset property gives a null reply.
 */
package com.qiniu.android.c;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.b.h;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class j {

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public j(a_2 config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * options is ignored, so no progress or cancellation reaches the caller, unlike Qiniu's
     * UploadManager, which honours the progress handler and cancellation signal of its
     * UploadOptions.
     */
    public void a(String file, final String key, String token, final g cb, Object options) {
        String server = System.getProperty("lovebirds.server");
        if (server == null || server.isEmpty()) {
            deliver(cb, key, null);
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("key", key == null ? "" : key)
                .addFormDataPart("file", new File(file).getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), new File(file)))
                .build();
        Request request = new Request.Builder().url(server + "upload").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(cb, key, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject reply = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        reply = new JSONObject(response.body().string());
                    }
                } catch (Exception e) {
                    reply = null;
                } finally {
                    response.close();
                }
                deliver(cb, key, reply);
            }
        });
    }

    private void deliver(final g cb, final String key, final JSONObject reply) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The h handed over carries no status code or error, unlike Qiniu's ResponseInfo,
                // so a caller can tell a failure only by the null reply.
                cb.a(key, new h(), reply);
            }
        });
    }
}
