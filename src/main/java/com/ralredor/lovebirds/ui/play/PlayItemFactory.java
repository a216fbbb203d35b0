/*
 * Creates the tab fragment for a play-grid position and hands it the callback before it is shown.
 */
package com.ralredor.lovebirds.ui.play;

/**
 * Builds the game tab for a grid position of the single-play list: 2 gold finger, 5 shake,
 * 6 piano and drum; the other positions (3, 4, 7) play the waves.
 */
public class PlayItemFactory {

    public static PlayTab create(int position, PlayCallback callback) {
        PlayTab tab;
        switch (position) {
            case 2:
                tab = new GoldFingerFragment();
                break;
            case 5:
                tab = new ShakeFragment();
                break;
            case 6:
                tab = new PianoPlayFragment();
                break;
            // Any position not listed, including ones out of range, gets the wave tab.
            default:
                tab = new WavePlayFragment();
                break;
        }
        // The tabs take their host from the activity again when attached.
        tab.host = callback;
        return tab;
    }
}
