/*
 * Stand-in for the Umeng share SDK's image: the URL or drawable resource a share would carry.
 * Nothing is shared (see ShareAction), so it is only kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
