/*
 * Records microphone audio as mono 8 kHz AMR-NB into the voice folder under the StoragePaths root,
 * naming each file after the start time in milliseconds. startRecording also starts a thread that
 * sends the volume level every 100 ms until the recording flag goes false. stopRecording and
 * discardRecording both go through the synchronized release, which clears the flag and frees the
 * recorder; the polling thread takes the same lock, so it never reads a freed recorder. Starting
 * again while a recording is open discards the old one and its file.
 */
package com.ralredor.lovebirds.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import com.ralredor.lovebirds.service.api.StoragePaths;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话的录音（AMR）。录音期间每 100ms 把音量等级 0..13 作为 message.what 发给 handler
 */
public class VoiceRecorder {
    /** 录音文件为空，多半是没有录音权限 */
    private static final int NO_PERMISSION = 401;

    private final Handler handler;
    private MediaRecorder recorder;
    /**
     * Volatile so the polling thread sees release() clear it without holding the lock.
     */
    private volatile boolean recording = false;
    private long startTime;
    private String voiceFilePath;
    private String voiceFileName;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    public void startRecording(Context context) throws IOException {
        // An unfinished earlier recording is released and its file deleted before the new one
        // replaces the path fields.
        if (recorder != null) {
            discardRecording();
        }
        File dir = new File(StoragePaths.getRootDir() + "/voice/");
        dir.mkdirs();
        voiceFileName = System.currentTimeMillis() + ".amr";
        voiceFilePath = new File(dir, voiceFileName).getPath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setOutputFile(voiceFilePath);
        // prepare() must come after all setters and before start(); its IOException goes to the
        // caller.
        recorder.prepare();
        recorder.start();
        recording = true;
        startTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (recording) {
                    // Shares the monitor with release(), and the flag and recorder are checked
                    // again inside it, so getMaxAmplitude is never called on a released recorder.
                    synchronized (VoiceRecorder.this) {
                        MediaRecorder current = recorder;
                        if (recording && current != null) {
                            // Scales the amplitude (0..32767) to 0..13 with integer division, e.g.
                            // 16383 * 13 / 32767 gives 6 and the maximum gives 13.
                            handler.sendEmptyMessage(current.getMaxAmplitude() * 13 / 0x7FFF);
                        }
                    }
                    try {
                        // Sleeps outside the lock so a stop is not held up by the 100 ms wait.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }).start();
    }

    public void discardRecording() {
        release();
        if (voiceFilePath != null) {
            new File(voiceFilePath).delete();
        }
    }

    /**
     * @return 录音秒数；文件为空时为 401
     */
    public int stopRecording() {
        // Returns 0 when there is no open recording, e.g. a second stop.
        if (recorder == null) {
            return 0;
        }
        release();
        File file = new File(voiceFilePath);
        // A missing or empty file is deleted and 401 is returned in place of a duration.
        if (!file.exists() || file.length() == 0) {
            file.delete();
            return NO_PERMISSION;
        }
        // Whole seconds, truncated, e.g. 2900 ms gives 2.
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    private synchronized void release() {
        recording = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // 开始后立即停止时 MediaRecorder 会抛异常，此时文件无效
            }
            // Runs whether or not stop() threw, so the native recorder is always freed and the
            // field cleared.
            recorder.release();
            recorder = null;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public String getVoiceFileName() {
        return voiceFileName;
    }
}
