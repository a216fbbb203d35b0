/*
 * Lets the user pick a wave force level from 0 to 5 and one of three backgrounds, and reports the
 * level to the hosting activity. A force button updates WavePlayView and sends one onNote with
 * strength level × 51. When the host is a SinglePlayActivity in vibrate mode, it also starts or
 * retunes a Timer that repeats onNote every 10 ms. The timer runs until stopTimer, which both the
 * close button and onPause call.
 */
package com.ralredor.lovebirds.ui.play;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralredor.lovebirds.R;

import java.util.Timer;
import java.util.TimerTask;

public class WavePlayFragment extends PlayTab {

    WavePlayView wavePlayView;
    View rootView;
    private Timer timer;
    private WaveTimerTask task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (PlayCallback) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so a chosen background survives view recreation,
        // while the listeners are re-attached each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.play_wave, container, false);
        }
        rootView.findViewById(R.id.playClose).setOnClickListener(this);
        wavePlayView = (WavePlayView) rootView.findViewById(R.id.wavePlay);
        rootView.findViewById(R.id.force0).setOnClickListener(this);
        rootView.findViewById(R.id.force1).setOnClickListener(this);
        rootView.findViewById(R.id.force2).setOnClickListener(this);
        rootView.findViewById(R.id.force3).setOnClickListener(this);
        rootView.findViewById(R.id.force4).setOnClickListener(this);
        rootView.findViewById(R.id.force5).setOnClickListener(this);

        rootView.findViewById(R.id.cj01).setOnClickListener(this);
        rootView.findViewById(R.id.cj02).setOnClickListener(this);
        rootView.findViewById(R.id.cj03).setOnClickListener(this);
        wavePlayView.setPlayTabBase(host);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // t is the force level and v marks that a force button was pressed, which triggers the
        // refresh and notification after the switch.
        super.onClick(view);
        int t = 1;
        boolean v = false;
        switch (view.getId()){
            case R.id.playClose:
                host.onSoundChanged(true);
                stopTimer();
                break;
            case R.id.playHelp:
                break;
            case R.id.cj01:
                rootView.setBackgroundResource(R.drawable.bg_wave_seaside);
                break;
            case R.id.cj02:
                rootView.setBackgroundResource(R.drawable.bg_wave_park);
                break;
            case R.id.cj03:
                rootView.setBackgroundResource(R.drawable.bg_wave_city);
                break;
            // Timer arguments are a type (0 for level 0, otherwise 1) and the level; force2, for
            // example, makes the timer send onNote(1, 1, 1, 102).
            case R.id.force0:
                t = 0;
                v = true;
                wavePlayView.setForceLevel(0);
                playIfConnected(0, 0);
                break;
            case R.id.force1:
                t = 1;
                v = true;
                wavePlayView.setForceLevel(1);
                playIfConnected(1, 1);
                break;
            case R.id.force2:
                t = 2;
                v = true;
                wavePlayView.setForceLevel(2);
                playIfConnected(1, 2);
                break;
            case R.id.force3:
                t = 3;
                v = true;
                wavePlayView.setForceLevel(3);
                playIfConnected(1, 3);
                break;
            case R.id.force4:
                t = 4;
                v = true;
                wavePlayView.setForceLevel(4);
                playIfConnected(1, 4);
                break;
            case R.id.force5:
                t = 5;
                v = true;
                wavePlayView.setForceLevel(5);
                playIfConnected(1, 5);
                break;
        }
        if(v){
            wavePlayView.refresh();
            // force level 0 switches off, any other level switches on
            notifyPlay(t == 0 ? 0 : 1, 1, 1, t * 51);
        }
    }

    /**
     * num is collapsed to 1 or 0; type becomes the host's loop argument and strength its volume.
     */
    private void notifyPlay(int num, int channel, int type, int strength) {
        Log.d("btwave", "" + strength);
        host.onNote(num == 1 ? 1 : 0, channel, type, strength);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    /**
     * Repeating playback starts only when the host is a SinglePlayActivity reporting vibrate mode;
     * otherwise only the single notification from onClick is sent.
     */
    private void playIfConnected(int type, int strength) {
        if (getActivity() instanceof SinglePlayActivity) {
            if (((SinglePlayActivity) getActivity()).isVibrateMode()) {
                startTimer(type, strength);
            }
        }
    }

    /**
     * One timer at a time: the first call schedules a task 5 ms ahead and then every 10 ms, and
     * later calls only change the running task's values.
     */
    public void startTimer(int type, int strength) {
        if (timer == null) {
            timer = new Timer();
            task = new WaveTimerTask(type, strength);
            timer.schedule(task, 5, 10);
        } else {
            task.updateParams(type, strength);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and the next
     * startTimer builds a new timer and task.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    class WaveTimerTask extends TimerTask {
        private int strength = 0;
        private int level = 0;

        public WaveTimerTask(int level, int strength) {
            this.level = level;
            this.strength = strength;
        }

        public void updateParams(int level, int strength) {
            this.level = level;
            this.strength = strength;
        }

        /**
         * Runs on the Timer's background thread, not the UI thread, about a hundred times a
         * second.
         */
        @Override
        public void run() {
            host.onNote(level, 1, 1, strength * 51);
        }
    }
}
