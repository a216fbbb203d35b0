/*
 * Stand-in for the BF Cloud player core that VodPlayer and LivePlayer share (the type a
 * widget.bflive controller's getPlayer() returns). Video decoding is a renderer, so nothing is
 * decoded: start() takes the source and reports, on the main thread, PREPARING, PLAYING and then
 * COMPLETED, since there are no frames to play; stop() reports STOPPED. Without a source start()
 * does nothing.
 */
package bf.cloud.android.playutils;

import android.os.Handler;
import android.os.Looper;

public abstract class BasePlayer {

    public enum State {
        IDLE, PREPARING, PLAYING, COMPLETED, STOPPED
    }

    public interface StateListener {
        void onStateChanged(State state);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StateListener listener;
    private String dataSource;
    private State state = State.IDLE;
    long position;

    public void setStateListener(StateListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String url) {
        dataSource = url;
    }

    public void start() {
        if (dataSource == null) {
            return;
        }
        report(State.PREPARING);
        report(State.PLAYING);
        report(State.COMPLETED);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (state != State.IDLE && state != State.STOPPED) {
            report(State.STOPPED);
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        dataSource = null;
        state = State.IDLE;
    }

    private void report(final State next) {
        state = next;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStateChanged(next);
                }
            }
        });
    }
}
