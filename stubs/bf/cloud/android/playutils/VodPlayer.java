/*
 * Stand-in for the BF Cloud on-demand player (see BasePlayer: nothing is decoded). start(ms)
 * starts from the given position, which getCurrentPosition() reports since playback never moves.
 */
package bf.cloud.android.playutils;

public class VodPlayer extends BasePlayer {

    public void start(int ms) {
        position = ms;
        start();
    }

    public long getCurrentPosition() {
        return position;
    }
}
