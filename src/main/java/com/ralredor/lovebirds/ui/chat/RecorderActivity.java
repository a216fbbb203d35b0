/*
 * Records a short video while the user holds a button, then returns the saved file to the calling
 * screen. onCreate only requests camera and audio permission. When permission is granted,
 * initCamera opens the camera and builds the recorder, layout and countdown timer, and
 * bindListeners attaches the touch and camera-switch handlers. A press starts recording and the
 * timer. A release, a cancel gesture or the timer running out all end in stopRecording, which
 * either deletes the file or returns its path, thumbnail and length through setResult. The
 * cancelled and recording flags are shared by the touch handler, the timer and stopRecording.
 */
package com.ralredor.lovebirds.ui.chat;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.ImageUtil;
import com.ralredor.lovebirds.util.PermissionHelper;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.util.List;

import sz.itguy.wxlikevideo.views.CameraPreviewView;

public class RecorderActivity extends BaseActivity
        implements View.OnClickListener, View.OnTouchListener, PermissionHelper.PermissionCallback {

    private ProgressBar progressBar;
    private TextView timeView;
    private TextView hintView;
    private ImageView startButton;

    private CameraPreviewView cameraPreview;
    private Camera camera;
    private sz.itguy.wxlikevideo.b.b_2 recorder;

    private int frontCameraId;
    private int backCameraId;
    /**
     * Passed to the camera opener and the preview in initCamera; switching cameras reads the
     * preview's id instead of this field.
     */
    private int cameraId;
    /**
     * Recording limit in milliseconds; it sets the countdown length, and elapsed time on the
     * progress bar runs from 0 up to this value.
     */
    private int maxDuration = 7 * 1000;

    private CountDownTimer timer;
    /**
     * Set by the touch handler before stopRecording. When it is true, stopRecording hands the file
     * to the delete path instead of returning it, then resets the flag.
     */
    private boolean cancelled;
    /**
     * onTick only updates the bar and time text while this is true.
     */
    private boolean recording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup continues in the permission callbacks: a grant builds the camera and layout, and a
        // denial closes the screen.
        PermissionHelper.with(this)
                .requestCode(123)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .rationale(getString(R.string.rationale_camera_audio))
                .request();
    }

    private void initCamera() {
        frontCameraId = sz.itguy.wxlikevideo.a.a_2.b();
        backCameraId = sz.itguy.wxlikevideo.a.a_2.c();
        // If opening fails, the screen finishes before any layout is set, so no view fields are
        // assigned and onPermissionsGranted skips binding listeners.
        camera = sz.itguy.wxlikevideo.a.a_2.a(cameraId);
        if (camera == null) {
            Toast.makeText(this, "\u6253\u5f00\u76f8\u673a\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            recorder = new sz.itguy.wxlikevideo.b.b_2(this, "/quyou/Media");
            recorder.b(320, 240);

            // The layout is set only after the camera opens, and the view lookups below depend on
            // that order.
            setContentView(R.layout.activity_record);

            cameraPreview = (CameraPreviewView) findViewById(R.id.mrv_topic);
            // The preview gets the camera and its id first, then the recorder is linked to the
            // preview; onClick repeats both calls in the same order after a switch.
            cameraPreview.a(camera, cameraId);
            recorder.a(cameraPreview);

            startButton = (ImageView) findViewById(R.id.tv_recorder_start);
            hintView = (TextView) findViewById(R.id.tv_recording_hint);
            progressBar = (ProgressBar) findViewById(R.id.pb_recorder);
            timeView = (TextView) findViewById(R.id.tv_recorder_time);
            // Ticks every 10 ms for up to maxDuration. onFinish calls stopRecording directly, so
            // the file is kept unless cancelled is already set.
            timer = new CountDownTimer(maxDuration, 10) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (recording) {
                        progressBar.setProgress((int) (maxDuration - millisUntilFinished));
                        // Adding 0.0f forces float division: with 2500 ms left, (7000 - 2500) /
                        // 1000 gives 4.5, shown with two apostrophes.
                        timeView.setText((maxDuration - millisUntilFinished + 0.0f) / 1000 + "''");
                    }
                }

                @Override
                public void onFinish() {
                    stopRecording();
                }
            };
        }
    }

    private void bindListeners() {
        startButton.setOnTouchListener(this);
        startButton.setOnTouchListener(this);
        //点击切换摄像头按钮点击事件
        findViewById(R.id.sw).setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        initCamera();
        // initCamera leaves camera null on failure, and then no views were looked up, so binding
        // is skipped.
        if (camera != null) {
            bindListeners();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        finish();
    }

    private void startRecording() {
        // If recorder.a() returns true, only a toast is shown. Otherwise checkSdCard runs first,
        // and because of the &&, recorder.e() is called only when it passes; a false result from
        // recorder.e() shows a failure toast.
        if (recorder.a()) {
            Toast.makeText(this, "\u6b63\u5728\u5f55\u5236\u4e2d\u2026", Toast.LENGTH_SHORT).show();
        } else if (checkSdCard() && !recorder.e()) {
            Toast.makeText(this, "\u5f55\u5236\u5931\u8d25\u2026", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets the timer, hint, bar and time text before looking at the file, so the UI is reset
     * even when recorder.d() returns null.
     */
    private void stopRecording() {
        timer.cancel();
        recorder.f();

        hintView.setVisibility(View.GONE);
        progressBar.setProgress(0);
        timeView.setText("0.0''");

        String path = recorder.d();
        if (path != null && cancelled) {
            sz.itguy.a.a_2.a(path);
            cancelled = false;
        } else if (path != null) {
            String thumbnailPath = ImageUtil.saveVideoThumbnail(path, 320, 240, 1);
            Intent intent = new Intent();

            // Splits the interval into days, hours, minutes and seconds, but only the seconds
            // remainder is sent. For 65,500 ms: day 0, hour 0, min 1, second 65 - 60 = 5.
            long time = recorder.c() - recorder.b();
            long day = time / (24 * 60 * 60 * 1000);
            long hour = time / (60 * 60 * 1000) - day * 24;
            long min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long second = (time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

            intent.putExtra("video_path", path);
            intent.putExtra("thumbnail_path", thumbnailPath);
            intent.putExtra("video_length", (int) second);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Returns false with a toast when sz.itguy.a.a_2.a() is false.
     */
    private boolean checkSdCard() {
        boolean good = true;
        if (!sz.itguy.a.a_2.a()) {
            Toast.makeText(this, "SD\u5361\u4e0d\u53ef\u7528\uff01", Toast.LENGTH_SHORT).show();
            good = false;
        }
        return good;
    }

    /**
     * 离开页面时停止录制，删除未完成的视频
     */
    @Override
    public void onPause() {
        super.onPause();
        // recorder is still null after a denied permission or a failed camera open. recorder.a()
        // is read before recorder.f(), and recorder.d() is passed on only if that first call
        // returned true.
        if (recorder != null) {
            boolean recording = recorder.a();
            recorder.f();

            if (recording) {
                sz.itguy.a.a_2.a(recorder.d());
            }
        }
        //释放
        releaseCamera();
        // Once the camera is set up, the screen finishes on pause, so the camera is never reopened on resume.
        if (recorder != null) {
            finish();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling the field makes a second call do nothing.
            camera = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击切换摄像头
            case R.id.sw:
                // If the current camera is the front one, the back one is chosen; any other id
                // switches to the front camera.
                int newCameraId = cameraPreview.getCameraId() == frontCameraId ? backCameraId : frontCameraId;
                releaseCamera();
                camera = sz.itguy.wxlikevideo.a.a_2.a(newCameraId);
                if (camera == null) {
                    Toast.makeText(this, "\u6253\u5f00\u76f8\u673a\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                }

                //按摄像头设置预览旋转角度
                if (newCameraId == frontCameraId) {
                    camera.setDisplayOrientation(0);
                } else {
                    camera.setDisplayOrientation(180);
                }
                cameraPreview.a(camera, newCameraId);
                recorder.a(cameraPreview);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return handleTouch(v, event);
    }

    @Override
    protected void onDestroy() {
        // timer is null when initCamera never created it.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns true for down, move and up so the view keeps receiving the gesture; any other action
     * discards the recording and returns false.
     */
    public boolean handleTouch(View v, MotionEvent event) {
        boolean ret = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                recording = true;
                hintView.setVisibility(View.VISIBLE);
                timer.start();
                break;

            case MotionEvent.ACTION_MOVE:
                // Touch coordinates are relative to the button, so a negative y means the finger
                // is above its top edge.
                if (event.getY() < 0) {
                    showCancelHint();
                } else {
                    showMoveUpHint();
                }
                break;

            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // A release above the button sets cancelled, so stopRecording deletes the file
                // instead of returning it.
                if (event.getY() < 0) {
                    cancelled = true;
                    recording = false;
                    stopRecording();
                } else {
                    cancelled = false;
                    recording = false;
                    stopRecording();
                }
                break;

            default:
                cancelled = true;
                recording = false;
                stopRecording();
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * showMoveUpHint restores the text and a transparent background when the finger comes back
     * onto the button.
     */
    public void showCancelHint() {
        hintView.setText(getString(R.string.release_to_cancel));
        hintView.setBackgroundResource(R.drawable.ease_recording_text_hint_bg);
    }

    public void showMoveUpHint() {
        hintView.setText(getString(R.string.move_up_to_cancel));
        hintView.setBackgroundColor(Color.TRANSPARENT);
    }

}
