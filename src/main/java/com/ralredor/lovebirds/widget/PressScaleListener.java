/*
 * Touch listener that shrinks a view to 90% over 150 ms on press and scales it back on release or
 * cancel. It returns true for every event, so the view's own click detection doesn't see them. The
 * performClick on release takes its place, and it fires only if the finger is still over the view.
 */
package com.ralredor.lovebirds.widget;

import android.animation.TimeInterpolator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 按下缩放
 */
public class PressScaleListener implements View.OnTouchListener {

    private TimeInterpolator interpolator = new DecelerateInterpolator();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(150)
                        .setInterpolator(interpolator);
                v.setPressed(true);
                break;
            // 抬起
            case MotionEvent.ACTION_UP:
                v.animate().scaleX(1f).scaleY(1f).setInterpolator(interpolator);
                if (v.isPressed()) {
                    v.performClick();
                    v.setPressed(false);
                }
                break;
            // 移动
            case MotionEvent.ACTION_MOVE:
                // Coordinates are view-relative; leaving the bounds clears pressed, so lifting
                // outside doesn't click.
                float x = event.getX();
                float y = event.getY();
                boolean isInside = (x > 0 && x < v.getWidth() && y > 0 && y < v
                        .getHeight());
                if (v.isPressed() != isInside) {
                    v.setPressed(isInside);
                }
                break;
            // 事件取消
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                v.animate().scaleX(1f).scaleY(1.0f).setInterpolator(interpolator);
                break;
        }
        return true;
    }
}
