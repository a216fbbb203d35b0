/*
 * Shadow for Visualizer that reports fixed capture-size and capture-rate limits. It also lets a
 * test push one waveform capture to the Visualizer that most recently set a data-capture listener.
 * setDataCaptureListener must have run before hear(), because hear() uses latest.
 */
package com.ralredor.lovebirds.ui.play;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

import java.util.Arrays;

/**
 * Robolectric's Visualizer lacks the static capture limits a phone reports; these are a phone's.
 * hear() plays the part of the sound: one waveform capture whose samples all read the given byte.
 */
@Implements(Visualizer.class)
public class VisualizerLimits extends ShadowVisualizer {
    /**
     * Static, so it survives beyond one Visualizer. Each new listener registration replaces it.
     */
    private static VisualizerLimits latest;

    @Implementation
    protected static int[] getCaptureSizeRange() {
        return new int[] {128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        return 20000;
    }

    @Implementation
    @Override
    protected int setDataCaptureListener(Visualizer.OnDataCaptureListener listener, int rate,
                                         boolean waveform, boolean fft) {
        latest = this;
        return super.setDataCaptureListener(listener, rate, waveform, fft);
    }

    /**
     * Gives the latest Visualizer a source that fills every sample with the given byte, then
     * triggers one capture that delivers that buffer to its listener.
     */
    static void hear(byte sample) {
        latest.setSource(new VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                Arrays.fill(waveform, sample);
                return Visualizer.SUCCESS;
            }
        });
        latest.triggerDataCapture();
    }
}
