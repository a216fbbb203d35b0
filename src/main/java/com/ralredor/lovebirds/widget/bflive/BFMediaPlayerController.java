/*
 * Builds a black FrameLayout around a BasePlayer handed in by the subclass, with a horizontal bar
 * pinned over its top. The constructor adds the profile and share text buttons first, so buttons a
 * subclass adds later through addButton sit to their right. Taps go to listeners kept in fields
 * and read at tap time. Listeners may therefore be set or replaced after construction; with none
 * set, a tap does nothing.
 */
package com.ralredor.lovebirds.widget.bflive;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import bf.cloud.android.playutils.BasePlayer;

/**
 * The player area of a live or recorded room: the player's picture with a bar on top holding the
 * anchor's profile button and the share button. Subclasses add their own buttons to the bar.
 */
abstract class BFMediaPlayerController extends FrameLayout {
    /**
     * Created by the subclass constructor and handed in here; finalize releases it.
     */
    protected final BasePlayer player;
    protected final LinearLayout topBar;
    private OnShareClickListener shareListener;
    private OnUserInfoClickListener userInfoListener;

    BFMediaPlayerController(Context context, AttributeSet attrs, BasePlayer player) {
        super(context, attrs);
        this.player = player;
        setBackgroundColor(Color.BLACK);
        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        // The bar spans the full width but only its content's height, and top gravity lays it over
        // the top of the picture.
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addButton("主播").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfoListener != null) {
                    userInfoListener.onUserInfoClick();
                }
            }
        });
        addButton("分享").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onShareClick();
                }
            }
        });
    }

    /**
     * Appends a white text button to the end of the bar with 10 dp padding on every side,
     * converted by density, e.g. 10 × 3.0 = 30 px. It returns the button so the caller can attach
     * a click listener or change the text.
     */
    protected TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        topBar.addView(button);
        return button;
    }

    public BasePlayer getPlayer() {
        return player;
    }

    public void setOnClickShareLiveListener(OnShareClickListener listener) {
        shareListener = listener;
    }

    public void setOnClickUserInfoListener(OnUserInfoClickListener listener) {
        userInfoListener = listener;
    }

    /**
     * Releases the player when the room closes; the rooms call it from onDestroy.
     */
    @Override
    public void finalize() {
        player.release();
    }
}
