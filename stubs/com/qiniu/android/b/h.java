/*
 * Stand-in for the Qiniu upload SDK's response info (obfuscated name h). j_2 is what callers put
 * between the download URL the token reply gives and the key: "/". The upload's outcome is the
 * JSONObject handed beside it (null when the upload failed).
 */
package com.qiniu.android.b;

public class h {

    public final String j_2 = "/";
}
