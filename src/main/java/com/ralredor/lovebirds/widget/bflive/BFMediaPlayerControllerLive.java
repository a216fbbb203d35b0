/*
 * Adds a follow control to the shared player bar: a star ImageView and a text label that both send
 * taps to one AttentionClickListener. It also watches the LivePlayer's state so it can report when
 * playback completes. The star and the label are set from outside through setAttentionIcon and
 * setNowPreson. This class keeps no follow state of its own.
 */
package com.ralredor.lovebirds.widget.bflive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bf.cloud.android.playutils.BasePlayer;
import bf.cloud.android.playutils.LivePlayer;

/**
 * Player area of a live room; getPlayer() is a LivePlayer. Besides profile and share it has a
 * follow button (star icon and a label) and tells when the video played has ended.
 */
public class BFMediaPlayerControllerLive extends BFMediaPlayerController {
    private ImageView attentionIcon;
    private TextView attentionText;
    private AttentionClickListener attentionListener;
    private PlayOverListener overListener;

    public BFMediaPlayerControllerLive(Context context, AttributeSet attrs) {
        // The LivePlayer is created here and passed up, and the base constructor adds profile and
        // share before the follow views below.
        super(context, attrs, new LivePlayer());
        attentionIcon = new ImageView(context);
        attentionIcon.setImageResource(android.R.drawable.btn_star_big_off);
        topBar.addView(attentionIcon);
        // Empty until setNowPreson sets it; added after the star, so it sits to the star's right.
        attentionText = addButton("");
        // One shared listener makes a tap on the star or on the label the same follow tap. The
        // callback always receives the star so it can swap the icon.
        OnClickListener attentionClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionListener != null) {
                    attentionListener.onAttentionClick(attentionIcon);
                }
            }
        };
        attentionIcon.setOnClickListener(attentionClick);
        attentionText.setOnClickListener(attentionClick);
        // Only COMPLETED is reported, and only while a PlayOverListener is set; every other state
        // change is ignored.
        player.setStateListener(new BasePlayer.StateListener() {
            @Override
            public void onStateChanged(BasePlayer.State state) {
                if (state == BasePlayer.State.COMPLETED && overListener != null) {
                    overListener.onPlayOver();
                }
            }
        });
    }

    /**
     * Label of the follow button.
     */
    public void setNowPreson(String text) {
        attentionText.setText(text);
    }

    /**
     * true shows the filled star, false the empty one.
     */
    public void setAttentionIcon(boolean attended) {
        attentionIcon.setImageResource(attended ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void setOverPlayListener(PlayOverListener listener) {
        overListener = listener;
    }

    public void setOnClickAttentionListener(AttentionClickListener listener) {
        attentionListener = listener;
    }
}
