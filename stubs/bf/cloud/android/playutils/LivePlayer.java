/*
 * Stand-in for the BF Cloud live player (see BasePlayer: nothing is decoded, so decode mode and
 * low latency change nothing).
 */
package bf.cloud.android.playutils;

public class LivePlayer extends BasePlayer {

    public void setDecodeMode(DecodeMode mode) {
    }

    public void setLowLatency(boolean lowLatency) {
    }
}
