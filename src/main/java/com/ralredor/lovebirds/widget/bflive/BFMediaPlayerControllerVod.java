/*
 * Player area for recorded video: the base bar with only the profile and share buttons, around a
 * new VodPlayer.
 */
package com.ralredor.lovebirds.widget.bflive;

import android.content.Context;
import android.util.AttributeSet;

import bf.cloud.android.playutils.VodPlayer;

/**
 * Player area of a recorded room; getPlayer() is a VodPlayer.
 */
public class BFMediaPlayerControllerVod extends BFMediaPlayerController {

    public BFMediaPlayerControllerVod(Context context, AttributeSet attrs) {
        super(context, attrs, new VodPlayer());
    }
}
