/*
 * Plays piano and drum samples on touch and reports each press to the hosting activity as a note
 * event. onCreateView builds the layout and keeps both a piano view and a drum view, swapping
 * which one sits in the play zone when the radio selection changes. onActivityCreated then loads
 * the ten samples into soundPool and positions the three black keys. onTouch maps each pressed
 * view to a sample, a step value and a tag, plays the sample through playNote, and posts messages
 * to PianoHandler. The handler turns those into onNote calls on the host: a note-on at once and a
 * note-off three seconds later.
 */
package com.ralredor.lovebirds.ui.play;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.Logger;

import java.lang.ref.WeakReference;

public class PianoPlayFragment extends PlayTab implements View.OnTouchListener{
    private RelativeLayout zoneLayout;
    private RelativeLayout contentLayout;
    private View pianoView = null;
    private View drumView = null;
    private RadioGroup selectGroup;
    private ToggleButton soundToggle;
    private View flowerView;
    /**
     * Mirrors the sound toggle; when false, playNote stays silent but onTouch still sends note
     * messages to the host.
     */
    private boolean soundEnabled = true;

    private SoundPool soundPool;
    /**
     * Maps key numbers 1 to 10 (eight keys, two drums) to the IDs returned by soundPool.load;
     * filled in onActivityCreated.
     */
    private SparseIntArray soundIds;

    /**
     * Created in onAttach; posts the note-on and delayed note-off messages to the host.
     */
    private PianoHandler handler;

    /**
     * Width in pixels of the default display, used to place the black keys at fifths of the
     * screen.
     */
    private int screenWidth;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement PlayCallback or this cast throws ClassCastException;
        // the handler is built from it here, so it exists before any touch arrives.
        host = (PlayCallback) getActivity();
        handler = new PianoHandler(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allows up to nine streams at once on the music stream, so quick presses can overlap.
        soundPool = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.play_piano, container, false);
        flowerView = root.findViewById(R.id.flower);
        zoneLayout = (RelativeLayout) root.findViewById(R.id.zone);
        soundToggle = (ToggleButton) root.findViewById(R.id.sound);
        soundToggle
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton arg0,
                                                 boolean arg1) {
                        if (arg1) {
                            soundEnabled = true;
                        } else {
                            soundEnabled = false;
                        }
                    }
                });
        contentLayout = (RelativeLayout) root.findViewById(R.id.playzone);
        // Both instruments are inflated up front and kept in fields, so switching only moves
        // existing views and their touch listeners stay attached.
        pianoView = inflater.inflate(R.layout.piano_playzon_piano, container, false);
        drumView = inflater
                .inflate(R.layout.piano_playzone_drum, container, false);

        selectGroup = (RadioGroup) root.findViewById(R.id.select);
        // Piano is shown first, and flowerView is raised in zoneLayout's child order so it keeps
        // drawing above the play zone.
        contentLayout.addView(pianoView);
        zoneLayout.bringChildToFront(flowerView);

        selectGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The drum branch drops the piano and adds the drum view; the other branch
                        // also clears contentLayout entirely before re-adding the piano, leaving
                        // exactly one child inside.
                        if (checkedId == R.id.select_drum) {
                            if (pianoView != null) {
                                contentLayout.removeView(pianoView);
                            }
                            contentLayout.addView(drumView);
                            zoneLayout.bringChildToFront(flowerView);
                        } else {
                            if (drumView != null) {
                                contentLayout.removeView(drumView);
                            }
                            contentLayout.removeAllViewsInLayout();
                            contentLayout.addView(pianoView);
                            zoneLayout.bringChildToFront(flowerView);
                        }
                    }
                });

        // The close button's clicks go to the View.OnClickListener that PlayTab implements.
        root.findViewById(R.id.playClose).setOnClickListener(this);

        // White keys and drums are registered here; black keys are registered in onActivityCreated
        // after their layout params are set.
        pianoView.findViewById(R.id.white_key_01).setOnTouchListener(this);
        pianoView.findViewById(R.id.white_key_02).setOnTouchListener(this);
        pianoView.findViewById(R.id.white_key_03).setOnTouchListener(this);
        pianoView.findViewById(R.id.white_key_04).setOnTouchListener(this);
        pianoView.findViewById(R.id.white_key_05).setOnTouchListener(this);

        drumView.findViewById(R.id.left_drum).setOnTouchListener(this);
        drumView.findViewById(R.id.right_drum).setOnTouchListener(this);
        
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keys 1 to 5 are the white keys, 6 to 8 the black keys and 9 to 10 the left and right
        // drum; onTouch passes these same numbers to playNote.
        soundIds = new SparseIntArray();
        soundIds.put(1, soundPool.load(getActivity(), R.raw.white_key_01, 1));
        soundIds.put(2, soundPool.load(getActivity(), R.raw.white_key_02, 1));
        soundIds.put(3, soundPool.load(getActivity(), R.raw.white_key_03, 1));
        soundIds.put(4, soundPool.load(getActivity(), R.raw.white_key_04, 1));
        soundIds.put(5, soundPool.load(getActivity(), R.raw.white_key_05, 1));
        soundIds.put(6, soundPool.load(getActivity(), R.raw.black_key_01, 1));
        soundIds.put(7, soundPool.load(getActivity(), R.raw.black_key_02, 1));
        soundIds.put(8, soundPool.load(getActivity(), R.raw.black_key_03, 1));
        soundIds.put(9, soundPool.load(getActivity(), R.raw.drum_left, 1));
        soundIds.put(10, soundPool.load(getActivity(), R.raw.drum_right, 1));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Each black key is 50 by 200 dp with a left margin of k fifths of the screen width minus
        // half its width, which centres it on that fifth. Example: on a 1080 px screen where
        // dpToPx(25) gives 75 px, the first key gets 216 − 75 = 141 px and spans 141 to 291 px,
        // centred at 216.
        RelativeLayout.LayoutParams black_01 = new RelativeLayout.LayoutParams(
                Logger.dpToPx(50, getActivity()), Logger.dpToPx(200, getActivity()));
        black_01.setMargins(screenWidth / 5 - Logger.dpToPx(25, getActivity()),
                0, 0, 0);
        pianoView.findViewById(R.id.black_key_01).setLayoutParams(black_01);
        pianoView.findViewById(R.id.black_key_01).setOnTouchListener(
                this);

        RelativeLayout.LayoutParams black_02 = new RelativeLayout.LayoutParams(
                Logger.dpToPx(50, getActivity()), Logger.dpToPx(200, getActivity()));
        // Division happens before the multiply, so a 1082 px screen gives 1082 / 5 = 216, then
        // 432.
        black_02.setMargins(
                screenWidth / 5 * 2 - Logger.dpToPx(25, getActivity()), 0, 0, 0);
        pianoView.findViewById(R.id.black_key_02).setLayoutParams(black_02);
        pianoView.findViewById(R.id.black_key_02).setOnTouchListener(
                this);

        RelativeLayout.LayoutParams black_03 = new RelativeLayout.LayoutParams(
                Logger.dpToPx(50, getActivity()), Logger.dpToPx(200, getActivity()));
        // The third black key uses four fifths, so no black key sits at three fifths.
        black_03.setMargins(
                screenWidth / 5 * 4 - Logger.dpToPx(25, getActivity()), 0, 0, 0);
        pianoView.findViewById(R.id.black_key_03).setLayoutParams(black_03);
        pianoView.findViewById(R.id.black_key_03).setOnTouchListener(
                this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loaded samples and streams; playNote must not run after this because the
        // pool is no longer usable.
        if(soundPool != null) {
            soundPool.release();
            Logger.log("PianoPlayFragment OnDestroy soundPool realease");
        }

    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // t reaches the host as the loop argument of onNote; a case that does not set it, such as
        // the left drum, keeps 1.
        int t=1;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is handled. Clearing pending messages first means a quick second
            // press cancels the earlier note-off, so the note-off comes 3000 ms after the latest
            // press.
            handler.removeMessages(0);
            handler.removeMessages(1);
            Message message = new Message();
            message.what = 1;

            // arg1 steps in multiples of 51, from 51 for the first white key to 255 for the fifth;
            // black keys reuse 51, 102 and 153. Example: black_key_02 plays sample 7 and the host
            // receives onNote(1, 1, 7, 102).
            switch (view.getId()) {
                case R.id.white_key_01:
                    message.arg1 = 51;
                    t=1;
                    playNote(1, 1);
                    break;
                case R.id.white_key_02:
                    message.arg1 = 102;
                    t=2;
                    playNote(2, 1);
                    break;
                case R.id.white_key_03:
                    message.arg1 = 153;
                    t=3;
                    playNote(3, 1);
                    break;
                case R.id.white_key_04:
                    message.arg1 = 204;
                    t=4;
                    playNote(4, 1);
                    break;
                case R.id.white_key_05:
                    message.arg1 = 255;
                    t=5;
                    playNote(5, 1);
                    break;
                case R.id.black_key_01:
                    message.arg1 = 51;
                    t=6;
                    playNote(6, 1);
                    break;
                case R.id.black_key_02:
                    message.arg1 = 102;
                    t=7;
                    playNote(7, 1);
                    break;
                case R.id.black_key_03:
                    message.arg1 = 153;
                    t=8;
                    playNote(8, 1);
                    break;
                case R.id.left_drum:
                    message.arg1 = 51;
                    playNote(9, 1);
                    break;
                case R.id.right_drum:
                    message.arg1 = 255;
                    t=2;
                    playNote(10, 1);
                    break;
            }

            if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE
                    || event.getActionMasked() == MotionEvent.ACTION_SCROLL) {
                event.setAction(MotionEvent.ACTION_CANCEL);
                view.dispatchTouchEvent(event);
            }
            if (message.arg1 >255) {
                message.arg1 = 255;
            }
            message.arg2 = t;
            handler.sendMessage(message);

            // Sent with what 0, so the handler issues onNote(0, 0, 0, 0) after 3000 ms unless
            // another press removes it first.
            Message stop_msg = new Message();
            stop_msg.what = 0;
            handler.sendMessageDelayed(stop_msg, 3000);
        }
        // Returning false leaves the event unconsumed, so the key view's own touch handling still
        // runs.
        return false;
    }
    /**
     * Static so it holds no reference to the fragment; the host is held weakly, so a pending
     * delayed message neither keeps the activity alive nor reaches it once it has been collected.
     */
    static class PianoHandler extends Handler {
        WeakReference<PlayCallback> activityRef;
        public PianoHandler(PlayCallback activityRef) {
            this.activityRef = new WeakReference<>(activityRef);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayCallback activity = activityRef.get();
            if (activity != null) {
                // what 1 is a note-on with arg2 as the loop value and arg1 as the volume; what 0
                // is a note-off.
                if (msg.what == 1) {
                    int arg1 = msg.arg1;
                    activity.onNote(1, 1, msg.arg2, arg1);
                }
                if(msg.what == 0) {
                    activity.onNote(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * id is a key from soundIds, 1 to 10; loop is a play count, converted below.
     */
    private void playNote(int id, int loop) {
        if (soundEnabled) {
            AudioManager am = (AudioManager) getActivity().getSystemService(
                    getActivity().AUDIO_SERVICE);
            // Stream 3 is STREAM_MUSIC, so the volume is the current music level over its maximum,
            // a value from 0 to 1 used for both channels; level 9 of 15 gives 0.6.
            float value = am.getStreamMaxVolume(3);
            float audioValue = am
                    .getStreamVolume(AudioManager.STREAM_MUSIC)
                    / value;
            int soundId = soundIds.get(id);
            // SoundPool's loop is a repeat count, so loop 1 here becomes 0 and plays the sample once.
            soundPool.play(soundId, audioValue, audioValue, 1,
                    loop - 1, 1.0f);
                Logger.log("play piano sound");
        }
    }

}
