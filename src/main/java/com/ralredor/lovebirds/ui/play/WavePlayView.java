/*
 * Draws two sine waves filled down to the bottom edge: a back wave at 70% of the amplitude and
 * shifted by 1.5 radians, and a front wave. Both amplitude and speed scale with forceLevel. onDraw
 * schedules the next frame itself while the level is above 0, so the animation stops on its own at
 * level 0. Touch sets the level from the finger's height and reports changes through the
 * PlayCallback.
 */
package com.ralredor.lovebirds.ui.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moving water waves whose height follows the force level (0..5); level 0 is flat and still.
 * Touching the view picks the level by height (top is 5) and sends it to the host the same way the
 * force buttons do.
 */
public class WavePlayView extends View {
    private static final int MAX_LEVEL = 5;

    private PlayCallback playTabBase;
    private int forceLevel;
    private float phase;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WavePlayView(Context context) {
        this(context, null);
    }

    public WavePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(0x6680c8ff);
        frontPaint.setColor(0xaa3fa0ff);
    }

    public void setPlayTabBase(PlayCallback playTabBase) {
        this.playTabBase = playTabBase;
    }

    public void setForceLevel(int level) {
        // Clamped to 0..5, so callers may pass any int.
        forceLevel = Math.max(0, Math.min(MAX_LEVEL, level));
    }

    /**
     * Redraws at the current level; the waves keep moving while the level is above 0.
     */
    public void refresh() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getHeight() == 0) {
            return false;
        }
        // The height is split into six equal bands, with the top band as 5 and the bottom as 0.
        // Example: height 600 and y 150 give 150 * 6 / 600 = 1, so level 4.
        int level = MAX_LEVEL - (int) (event.getY() * (MAX_LEVEL + 1) / getHeight());
        // Needed because a finger moved outside the view gives y below 0 or above the height.
        level = Math.max(0, Math.min(MAX_LEVEL, level));
        // Reported only on a change, so dragging within one band sends nothing.
        if (level != forceLevel) {
            setForceLevel(level);
            refresh();
            if (playTabBase != null) {
                // Level 0 sends 0 as the first argument and other levels send 1. The last argument
                // is level * 51, running from 0 to 255 in steps of 51.
                playTabBase.onNote(level == 0 ? 0 : 1, 1, 1, level * 51);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At level 5 the wave swings a sixth of the height above and below the middle; level 0
        // gives 0, a flat line.
        float amplitude = getHeight() / 6f * forceLevel / MAX_LEVEL;
        drawWave(canvas, backPaint, amplitude * 0.7f, phase + 1.5f);
        drawWave(canvas, frontPaint, amplitude, phase);
        if (forceLevel > 0) {
            // Faster at higher levels.
            phase += 0.05f * forceLevel;
            // Asks for the next frame, so onDraw repeats every frame until the level is back to 0.
            postInvalidateOnAnimation();
        }
    }

    private void drawWave(Canvas canvas, Paint paint, float amplitude, float shift) {
        int width = getWidth();
        float base = getHeight() / 2f;
        path.reset();
        // Starts and ends at the bottom corners, so the closed path fills everything below the
        // wave.
        path.moveTo(0, getHeight());
        // One full period spans the width, with a point every 8 px. When width is not a multiple
        // of 8, the last point falls short and the line to the bottom-right corner finishes the
        // shape.
        for (int x = 0; x <= width; x += 8) {
            path.lineTo(x, base + amplitude * (float) Math.sin(2 * Math.PI * x / width + shift));
        }
        path.lineTo(width, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
