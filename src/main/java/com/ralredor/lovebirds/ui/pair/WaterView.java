/*
 * Draws up to five expanding, fading ellipses on a transparent surface that sits above the window.
 * Each wave counter stays hidden while it is negative; once it reaches 0 or more, its size grows
 * and its alpha falls with the counter. startWater staggers the counters 20 apart and posts
 * message 0 to WaveHandler after 40 ms, and stopWater clears running so nothing more is drawn. A
 * DrawThread is created in surfaceCreated and stopped in surfaceDestroyed.
 */
package com.ralredor.lovebirds.ui.pair;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class WaterView extends SurfaceView
        implements SurfaceHolder.Callback {

    /**
     * Wave counters; a negative value means that wave is not drawn yet. startWater replaces these
     * first values with a spacing of 20.
     */
    int wave1 = 0;
    int wave2 = -3;
    int wave3 = -5;
    int wave4 = -7;
    int wave5 = -9;

    private DrawThread drawThread;

    private Paint  paint;
    public WaterView(Context context) {
        super(context);
        initPaint();
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.WHITE);

        // A TRANSLUCENT format placed on top makes the surface clear wherever no ellipse is drawn.
        setZOrderOnTop(true);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    private boolean running = false;
    /**
     * Clearing running makes drawWaves return before it draws anything, and removing message 0
     * drops the pending step.
     */
    public final void stopWater() {
        running = false;
        waveHandler.removeMessages(0);
    }

    /**
     * -1 means the geometry has not been computed; drawWaves and getWaterCenter compute it once
     * from the view width. If the width is 0 at that moment, all three values stay 0.
     */
    private float centerX = -1f;
    private float centerY;
    private float unitSize;

    Handler waveHandler = new WaveHandler(this);

    protected final void drawWaves(final Canvas canvas) {
        if (centerX == -1f) {
            // This uses integer division. Width 1080 gives centerX 540, centerY 162 and unitSize 5
            // (1080/100 = 10, then /2); width 150 gives unitSize 0, so every ellipse has zero
            // size.
            centerX = getWidth() / 2;
            centerY = getWidth() / 2 * 0.3f;
            unitSize = getWidth() / 100 / 2;
        }

        if (!running) {
            return;
        }

        // At counter 40 with unitSize 5, size is 200, alpha is (100-40)*2 = 120, and the ellipse
        // is 400 px wide and 120 px tall.
        if (wave1 >= 0) {
            float size = unitSize * wave1;
            paint.setAlpha((100 - wave1) * 2);
            canvas.drawOval(new RectF(centerX - size, centerY - size * 0.3f
                    , centerX + size, centerY + size * 0.3f), paint);
        }

        if (wave2 >= 0) {
            float size = unitSize * wave2;
            paint.setAlpha((100 - wave2) * 2);
            canvas.drawOval(new RectF(centerX - size, centerY - size * 0.3f
                    , centerX + size, centerY + size * 0.3f), paint);
        }

        if (wave3 >= 0) {
            float size = unitSize * wave3;
            paint.setAlpha((100 - wave3) * 2);
            canvas.drawOval(new RectF(centerX - size, centerY - size * 0.3f
                    , centerX + size, centerY + size * 0.3f), paint);
        }

        if (wave4 >= 0) {
            float size = unitSize * wave4;
            paint.setAlpha((100 - wave4) * 2);
            canvas.drawOval(new RectF(centerX - size, centerY - size * 0.3f
                    , centerX + size, centerY + size * 0.3f), paint);
        }

        if (wave5 >= 0) {
            float size = unitSize * wave5;
            paint.setAlpha((100 - wave5) * 2);
            canvas.drawOval(new RectF(centerX - size, centerY - size * 0.3f
                    , centerX + size, centerY + size * 0.3f), paint);
        }
    }

    /**
     * Counters start 20 apart, so each wave appears 20 counter steps after the one before it.
     */
    public final void startWater() {
        wave1 = 0;
        wave2 = -20;
        wave3 = -40;
        wave4 = -60;
        wave5 = -80;

        running = true;
        waveHandler.sendEmptyMessageDelayed(0, 40);
    }

    /**
     * Fills in the same lazily computed geometry as drawWaves, so callers can get the vertical
     * centre before any drawing happens.
     */
    public float getWaterCenter() {
        if (centerX == -1f) {
            centerX = getWidth() / 2;
            centerY = getWidth() / 2 * 0.3f;
            unitSize = getWidth() / 100 / 2;
        }

        return centerY;
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format,
                               final int width, final int height) {
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // The null check keeps only one draw thread running per surface.
        if (drawThread == null) {
            drawThread = new DrawThread(this, getHolder());
            drawThread.setRunning(true);
            drawThread.start();
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        // Dropping the reference lets the next surfaceCreated start a new thread.
        drawThread.setRunning(false);
        drawThread = null;
    }
}
