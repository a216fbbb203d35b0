/*
 * Stand-in for the Qiniu upload SDK's completion handler (obfuscated name g): called once per
 * upload, on the main thread, with the key, the response info and the server's JSON reply (null
 * when the upload failed).
 */
package com.qiniu.android.c;

import com.qiniu.android.b.h;

import org.json.JSONObject;

public interface g {

    void a(String key, h info, JSONObject response);
}
