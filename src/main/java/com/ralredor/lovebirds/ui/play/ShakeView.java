/*
 * Runs a shake game on a translucent SurfaceView: accelerometer readings move a ball bitmap, and a
 * render thread redraws it. onSensorChanged steps the ball and releases permits on frameSignal.
 * ShakeRenderThread waits on that semaphore, draws one frame and drains the leftover permits. Each
 * shake also posts a start message at once and a stop message 2 s later to uiHandler, which turns
 * them into PlayCallback.onNote calls. surfaceCreated and surfaceDestroyed drive start and stop.
 */
package com.ralredor.lovebirds.ui.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.Logger;

import java.util.concurrent.Semaphore;

/**
 * 描述 : 自定义的SurfaceView,启动摇一摇种水晶球的游戏
 */
public class ShakeView extends SurfaceView implements SensorEventListener, SurfaceHolder.Callback {

    private Context context;
    private ShakeRenderThread renderThread;
    private SensorManager sensorManager;
    private Sensor accelerometer;//加速度感应器
    private Bouncer ball;
    private Bitmap ballBitmap;
    /**
     * Counts pending redraw requests. The render thread blocks on it, and the sensor callback and
     * stop release it.
     */
    private Semaphore frameSignal;
    /**
     * The render loop exits once this is false. stop clears it before releasing a permit, so the
     * thread wakes up, sees false and leaves.
     */
    private boolean running;
    /**
     * Records whether the last swing was on the X axis. It is set to true by an X swing and to
     * false by a Y swing.
     */
    private boolean xSwingActive = true;
    private PlayCallback playTab;

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For the stop message (what 0), arg1 is never set, so v is 0 and the call becomes
            // onNote(0, 1, 1, 0).
            int v = msg.arg1;
            if (msg.what == 1) {//振动
            } else if (msg.what == 0) {//停止
                // A stop message recentres the ball. Because stop nulls ball, a stop message that
                // arrives after stop has run skips this step.
                if (ball != null) {
                    ball.centre();
                }
            }
            if (playTab != null) {
                playTab.onNote(msg.what, 1, 1, v);
            }
        }
    };


    public ShakeView(Context context) {
        super(context);
        this.context = context;
        setupSurface();
    }

    public ShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupSurface();
    }

    public ShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupSurface();
    }

    /**
     * setZOrderOnTop together with the translucent format lets the surface draw over the window,
     * with its cleared pixels transparent.
     */
    private void setupSurface() {
        getHolder().addCallback(this);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        Logger.log("surface changed");
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logger.log("surface created");
        start(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logger.log("surface detroy");
        stop();
    }

    /**
     * The null check on sensorManager makes a stop before any start do nothing. The released
     * permit wakes the thread so that join can return. playTab is called without a check, so
     * setPlayTabBase must have been called before a started view is stopped.
     */
    public void stop() {
        Logger.log("ShakeView stop");
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            running = false;
            frameSignal.release();
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ball = null;
            ballBitmap = null;
            playTab.onNote(0, 0, 0, 0);
        }
    }

    /**
     * The first frame is drawn directly here, before the render thread exists. frameSignal and
     * running are set up before registerListener because sensor callbacks release frameSignal.
     */
    public void start(SurfaceHolder holder) {
        Logger.log("ShakeView start");
        Canvas canvas = holder.lockCanvas();
        ballBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shake_ball_glass);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // The Bouncer receives half the bitmap size and the canvas size minus that half. For
        // example, a 200x200 bitmap on a 1080x1920 canvas gives 100, 100, 980 and 1820.
        ball = new Bouncer(ballBitmap.getWidth() / 2, ballBitmap.getHeight() / 2,
                canvas.getWidth() - ballBitmap.getWidth() / 2,
                canvas.getHeight() - ballBitmap.getHeight() / 2);
        // The bitmap's top-left corner is offset by half its size, which centres it on posX and
        // posY.
        canvas.drawBitmap(ballBitmap, ball.posX - ballBitmap.getWidth() / 2, ball.posY - ballBitmap.getHeight() / 2, null);
        holder.unlockCanvasAndPost(canvas);

        renderThread = new ShakeRenderThread(getHolder());
        frameSignal = new Semaphore(0);
        running = true;

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);

        renderThread.start();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    //得到加速度值而改变
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (ball != null) {
            // Absolute values are used, so a shake in either direction counts the same.
            float movex = Math.abs(event.values[0]);
            float movey = Math.abs(event.values[1]);
            float movez = Math.abs(event.values[2]);

            boolean left = false;
            boolean fr = true;
            Log.d("log", "movex " + movex + " " + movey + " " + movez);
            // An X swing needs more than 12 on X while Y stays below 10. A Y swing needs only more
            // than 15 on Y, so one reading can trigger both branches.
            if (movex > 12 && movey < 10) {
                if (!xSwingActive) {
                    xSwingActive = true;
                }
                // Each swing takes 100 ball steps and releases 100 permits. The render thread
                // drains the extras, so a burst produces few frames instead of 100.
                for (int i = 0; i < 100; i++) {
                    ball.stepX();
                    frameSignal.release();
                    left = true;
                }
            }
            if (movey > 15) {
                if (xSwingActive) {
                    xSwingActive = false;
                }
                for (int i = 0; i < 100; i++) {
                    ball.stepY();
                    frameSignal.release();
                    left=true;
                    fr=false;
                }
            }
            // Pending start and stop messages are removed first, so every new shake pushes the
            // stop back to 2 s after the latest shake. arg1 uses X unless a Y swing happened. For
            // example, movex 13 gives (13 - 9) * 55 = 220, and movey 20 gives 275, which is
            // clamped to 255.
            if(left==true) {
                uiHandler.removeMessages(0);
                uiHandler.removeMessages(1);
                Message msg = uiHandler.obtainMessage();
                msg.what = 1;
            if(fr==true)    msg.arg1 = (int) ((movex - 9) * 55);
            else msg.arg1 = (int) ((movey - 15) * 55);
                if (msg.arg1 > 255) {
                    msg.arg1 = 255;
                }
                uiHandler.sendMessageDelayed(msg, 0);

                msg = uiHandler.obtainMessage();
                msg.what = 0;
                uiHandler.sendMessageDelayed(msg, 2000);
            }
        }
    }

    /**
     * The loop redraws only when signalled, never on a fixed frame rate. The canvas can be null
     * once the surface is gone, so a frame with a null canvas is skipped.
     */
    class ShakeRenderThread extends Thread {
        private SurfaceHolder holder;

        public ShakeRenderThread(SurfaceHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    frameSignal.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Logger.log("ShakeView thread running");
                // This check is needed because stop releases a permit only to wake the thread.
                // Without it the thread would draw one more frame from a ball that has been
                // nulled.
                if (!running) break;

                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    canvas.drawBitmap(ballBitmap, ball.posX - ballBitmap.getWidth() / 2,
                            ball.posY - ballBitmap.getHeight() / 2, null);
                    holder.unlockCanvasAndPost(canvas);
                }

                // Draining after the draw collapses all the permits released during this frame
                // into nothing. At most one further frame follows a burst.
                frameSignal.drainPermits();
            }
        }
    }

    public void setPlayTabBase(PlayCallback playTabBase) {
        playTab = playTabBase;
    }
}
