/*
 * Draws a prize wheel on a SurfaceView from a background thread. surfaceCreated builds the paints
 * and starts a loop that calls drawFrame about every 50 ms, until surfaceDestroyed clears running.
 * Each frame paints the background, then draws one label and an optional second label per sector
 * along arcs that start at rotation, and then advances rotation by speed. Callers spin the wheel
 * by setting speed and later decelerating; the draw thread then lowers speed by one per frame
 * until the wheel stops and, if notifyOnEnd is set, fires the end listener. onMeasure must run
 * before the surface is created, because arcBounds is built from wheelSize.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.callback.SimpleCallback;

public class LuckyPanView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private Canvas canvas;
    private int wheelSize;
    private int paddingStart;
    private int radius;
    private SurfaceHolder holder;
    private boolean running;
    private Thread drawThread;
    private Paint arcPaint;
    private Paint textPaint;
    private Paint secondTextPaint;
    private String[] contents = {"单反相机", "IPAD", "恭喜发财", "IPHONE", "妹子一只", "恭喜发财", "妹子一只", "恭喜发财"};
    private String[] secondContents = {"", "", "", "", "", "", "", ""};

    private int[] sectorColors = {Color.parseColor("#fbc6a9"), Color.parseColor("#fef9f7"),
            Color.parseColor("#fce7ce"), Color.parseColor("#fbc6a9"), Color.parseColor("#fef9f7"),
            Color.parseColor("#fbc6a9"), Color.parseColor("#fef9f7"), Color.parseColor("#fce7ce")};
    /**
     * Number of sectors drawn. contents and secondContents need at least this many entries, or
     * drawFrame hits an index error that its catch only prints, leaving that frame partly drawn.
     */
    protected int sectorCount = 8;
    /**
     * Degrees added to rotation each frame, at about 20 frames a second, so a speed of 10 turns
     * the wheel about 200 degrees a second.
     */
    protected double speed;
    /**
     * Counts frames at which speed was found at or below zero. It keeps rising on every idle
     * frame, so the end listener fires only when it first reaches 1, and another notification
     * needs it reset to 0.
     */
    protected int rotateCount = 0;
    protected boolean notifyOnEnd = false;
    protected boolean decelerating; // 是否开始减速
    private RectF arcBounds = new RectF();
    /**
     * Start angle in degrees of the first sector, written by the draw thread; it grows without
     * wrapping.
     */
    protected volatile float rotation = 0;
    private Bitmap background, centerImage;
    private float textSize;
    private float secondTextSize;
    private SimpleCallback onRotateEndListener;

    public LuckyPanView(Context context) {
        this(context, null);
    }

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = this.getHolder();
        holder.addCallback(this);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        background = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_jingcai_zhuanpan_bg_bg);
        centerImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg2);
        // Label sizes are given in sp and converted to pixels here, so they follow the user's font
        // scale.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        secondTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#e54846"));
        textPaint.setTextSize(textSize);
        secondTextPaint = new Paint();
        secondTextPaint.setColor(Color.parseColor("#e54846"));
        secondTextPaint.setTextSize(secondTextSize);
        // Uses wheelSize from onMeasure. The left padding serves as the top inset too, which fits
        // because the view is measured square.
        arcBounds = new RectF(getPaddingLeft(), getPaddingLeft(), wheelSize + getPaddingLeft(), wheelSize + getPaddingLeft());
        this.running = true;
        drawThread = new Thread(this);
        drawThread.start();// 开启一个新的线程，用来绘制
    }

    /**
     * The array is stored as given, not copied, and the draw thread reads it every frame.
     */
    public void setContent(String[] contents) {
        this.contents = contents;
    }

    public void setSecondStrings(String[] secondContents){
        this.secondContents = secondContents;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square using the smaller side; for example, 1080x1500 with 40 px padding on
        // each side gives width 1080, wheelSize 1000 and radius 540, which is the centre of the
        // view.
        int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        wheelSize = width - getPaddingLeft() - getPaddingRight();
        paddingStart = getPaddingLeft();
        radius = width / 2;
        setMeasuredDimension(width, width);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ends the loop in run after its current frame, so no further lockCanvas calls are made.
        this.running = false;
    }

    @Override
    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            drawFrame();
            long end = System.currentTimeMillis();
            // Sleeps only for what remains of a 50 ms frame: a 12 ms draw sleeps 38 ms, and a draw
            // of 50 ms or more does not sleep.
            if ((end - start) < 50) {
                try {
                    Thread.sleep(50 - (end - start));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setOnRotateEndListener(SimpleCallback callback){
        // Null is ignored, so a listener, once set, cannot be cleared here.
        if(callback != null) {
            onRotateEndListener = callback;
        }
    }

    private void drawFrame() {
        try {
            // lockCanvas returns null when the surface is not ready, and then the frame is
            // skipped.
            canvas = holder.lockCanvas();
            if (canvas != null) {
                drawBackground();
                float tempAngle = rotation;
                // Integer division: 8 sectors give 45 degrees each.
                float sweepAngle = 360 / sectorCount;
                for (int i = 0; i < sectorCount; ++i) {
                    drawText(tempAngle, sweepAngle, contents[i]);
                    drawSecondText(tempAngle, sweepAngle, secondContents[i]);
                    drawIcon(tempAngle, i);
                    tempAngle += sweepAngle;
                }
                // Locked, so a spin started meanwhile sees a whole step.
                synchronized (this) {
                    rotation += speed;
                    // Deceleration removes one degree from speed per frame. Starting from 20, the
                    // frames add 20, 19, and so on down to 1 degree, 210 in all, so the wheel
                    // stops after 20 frames, about one second.
                    if (decelerating) speed -= 1;
                    if (speed <= 0) {
                        speed = 0;
                        rotateCount++;
                        if(notifyOnEnd && rotateCount == 1 && onRotateEndListener != null) {
                            onRotateEndListener.onDone();
                        }
                        // Clearing decelerating here means the next spin runs at constant speed
                        // until decelerating is set again.
                        decelerating = false;
                    }
                }
                findSector(rotation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only a locked canvas is posted, and the finally block unlocks the surface even when
            // drawing throws.
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    private void drawBackground() {
        canvas.drawColor(Color.parseColor("#f7f7f7"));
        // The background bitmap is scaled into a square inset by a sixth of the left padding, so
        // 60 px of padding gives a 10 px inset. Measured width is used for both sides because
        // onMeasure makes the view square.
        canvas.drawBitmap(background, null, new Rect(paddingStart / 6, paddingStart / 6, getMeasuredWidth() - paddingStart / 6, getMeasuredWidth() - paddingStart / 6), null);
    }

    public void findSector(float endAngle) {
        float angle = (float) ((endAngle + 90f) % 360.0);
        for (int i = 0; i < sectorCount; ++i) {
            float start = 360 - (i + 1) * (360 / sectorCount);
            float end = start + 360 - (360 / sectorCount) * i;
            if (angle > start && angle < end) {
                break;
            }
        }
    }

    private void drawIcon(float tempAngle, int i) {
        int imgWidth = wheelSize / 8;
        float angle = (float) ((tempAngle + 30f) * (Math.PI / 180));
        int x = (int) (radius + wheelSize / 2 / 2 * Math.cos(angle));
        int y = (int) (radius + wheelSize / 2 / 2 * Math.sin(angle));
        new Rect(x - imgWidth / 2, y - imgWidth / 2, x + imgWidth / 2,
                y + imgWidth / 2);
    }

    private void drawText(float startAngle, float sweepAngle, String string) {
        Path path = new Path();
        path.addArc(arcBounds, startAngle, sweepAngle);
        float textWidth = textPaint.measureText(string);
        // Centres the label along the sector's rim. The rim arc is wheelSize·π/sectorCount long,
        // so wheelSize 1000 with 8 sectors gives 392.7, and an 80 px label starts 156.4 px in.
        float hOffset = (float) (wheelSize * Math.PI / sectorCount / 2 - textWidth / 2);// 水平偏移
        // Moves the label from the rim toward the centre. wheelSize/2 is integer division, so
        // wheelSize 1000 gives 500/2.7, about 185 px.
        float vOffset = wheelSize / 2 / 2.7f;// 垂直偏移
        canvas.drawTextOnPath(string, path, hOffset, vOffset, textPaint);
    }

    private void drawSecondText(float startAngle, float sweepAngle, String string){
        Path path = new Path();
        path.addArc(arcBounds, startAngle, sweepAngle);
        float textWidth = secondTextPaint.measureText(string);
        float hOffset = (float) (wheelSize * Math.PI / sectorCount / 2 - textWidth / 2);// 水平偏移
        // An offset of wheelSize/4, which is 250 px for wheelSize 1000, puts the second label
        // further inward than the first, below it in the sector.
        float vOffset = wheelSize / 2 / 2;// 垂直偏移
        canvas.drawTextOnPath(string, path, hOffset, vOffset, secondTextPaint);
    }


}
