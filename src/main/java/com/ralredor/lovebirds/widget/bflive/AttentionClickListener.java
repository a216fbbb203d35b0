/*
 * One-method callback that BFMediaPlayerControllerLive calls for taps on its follow icon or label.
 */
package com.ralredor.lovebirds.widget.bflive;

import android.widget.ImageView;

/**
 * Told when the follow button is tapped; view is its icon.
 */
public interface AttentionClickListener {
    void onAttentionClick(ImageView view);
}
