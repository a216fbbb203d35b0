/*
 * Stand-in for the Qiniu upload SDK's zone class (obfuscated name b_2, as service/api/UploadManager
 * uses it). There is one zone: uploads go to the replacement server named by the system property
 * "lovebirds.server" (see c.j).
 */
package com.qiniu.android.a;

public class b_2 {

    public static final b_2 a = new b_2();
}
