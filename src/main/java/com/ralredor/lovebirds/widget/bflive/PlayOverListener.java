/*
 * Callback that BFMediaPlayerControllerLive calls when its player reaches the COMPLETED state.
 */
package com.ralredor.lovebirds.widget.bflive;

/**
 * Told when the video being played has ended.
 */
public interface PlayOverListener {
    void onPlayOver();
}
