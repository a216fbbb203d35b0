/*
 * Shares, through two static fields, a gate flag and the handle of the playback now open.
 */
package com.ralredor.lovebirds.widget.playback;

import java.io.Closeable;

/**
 * The playback that is open now, if any. Recording closes it before it starts.
 */
public class PlaybackGate {
    public static boolean gateOpen;
    public static Closeable current;
}
