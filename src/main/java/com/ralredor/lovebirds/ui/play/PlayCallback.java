/*
 * Host contract that play fragments call with note events and sound-toggle changes.
 */
package com.ralredor.lovebirds.ui.play;

public interface PlayCallback {
    void onNote(int note, int channel, int loop, int volume);
    void onSoundChanged(boolean isSound);
}
