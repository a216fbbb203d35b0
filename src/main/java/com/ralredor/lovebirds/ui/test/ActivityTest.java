/*
 * Shows a seconds counter that runs while the activity is open. onCreate binds the views and then
 * starts a one-day timer with one-second ticks. Each tick adds one to elapsedSeconds and writes it
 * to the screen formatted by TimeUtil. Every 60th tick also writes a debug log. The restart button
 * cancels the timer, zeroes the count and clears the text before starting again, and onDestroy
 * cancels the timer.
 */
package com.ralredor.lovebirds.ui.test;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.widget.BaseActivity;

public class ActivityTest extends BaseActivity {


    @Bind(R.id.testTimeCountDown)
    TextView testTimeCountDown;
    @Bind(R.id.reStart_btn)
    Button reStartBtn;
    // Counts elapsed seconds for up to one day
    CountDownTimer countDownTimer = new CountDownTimer(60 * 60 * 24 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The count comes from tick calls, not from millisUntilFinished.
            elapsedSeconds++;
            testTimeCountDown.setText(TimeUtil.formatSecondsAsClock(elapsedSeconds));
            // The log fires on ticks 60, 120, 180 and so on, so once per counted minute.
            if (elapsedSeconds % 60 == 0) {
                Log.d("ActivityTest", "onTick: ============扣费一次");
            }


        }

        @Override
        public void onFinish() {
        }
    };
    private int elapsedSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testcountdountimer);
        // Binding must come before the timer starts, because onTick writes to testTimeCountDown.
        ButterKnife.bind(this);
        startCountDown();


    }



    private void startCountDown() {
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.reStart_btn)
    public void onClick() {
        countDownTimer.cancel();
        elapsedSeconds = 0;
        // The text stays empty until the next tick writes "1" in the clock format.
        testTimeCountDown.setText("");
        countDownTimer.start();
    }


}
