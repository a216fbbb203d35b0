package com.ralredor.lovebirds.ui.online;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.common.DeviceEvent;
import com.ralredor.lovebirds.common.EventType;
import com.ralredor.lovebirds.common.ToastUtil;
import com.ralredor.lovebirds.sdk.DeviceManager;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.MagicTextView;
import com.ralredor.lovebirds.widget.wheel.NumberWheelAdapter;
import com.ralredor.lovebirds.widget.wheel.ShakeDetector;
import com.ralredor.lovebirds.widget.wheel.WheelChangeListener;
import com.ralredor.lovebirds.widget.wheel.WheelResultListener;
import com.ralredor.lovebirds.widget.wheel.WheelStopListener;
import com.ralredor.lovebirds.widget.wheel.WheelView;

import java.util.Random;

public class GetGiftActivity
        extends BaseActivity
        implements View.OnClickListener, WheelResultListener {
    WheelStopListener scrollListener;
    private WheelChangeListener changeListener;

    int todayTimes = 0;
    boolean hasChance = false;
    long totalMoney = 0;
    private TextView leasterMoneyText;
    private int screenHeight;
    private MagicTextView magicText;
    boolean pending = false;
    private TextView tomorrowTimesText;
    TextView todayTimesText, allMoneyText;
    private TextView noNetText;
    private LinearLayout bottomLayout;
    LinearLayout animLayout;
    private TextView animText;
    LinearLayout topLayout;
    ImageView topImage;
    private ShakeDetector shakeDetector;

    public GetGiftActivity() {
        scrollListener = new WheelScrollListener(this);
        changeListener = new WheelChangeHandler(GetGiftActivity.this);
    }

    // Restores the idle state after a spin and refreshes the counters
    static void finishSpin(GetGiftActivity activity) {
        activity.hasChance = true;
        activity.findWheel(R.id.getgift_1);
        activity.findWheel(R.id.getgift_2);
        activity.topLayout.setVisibility(View.VISIBLE);
        activity.topImage.setVisibility(View.GONE);
        activity.todayTimesText
                .setText(activity.getString(R.string.fragment_getgift_today_times,
                        new StringBuilder(String.valueOf(activity.todayTimes))
                                .toString()));
        activity.allMoneyText
                .setText(activity.getString(R.string.fragment_getgift_all_money,
                        new StringBuilder(String.valueOf(activity.totalMoney))
                                .toString()));
    }

    private void playGiftAnimation(String string) {
        animLayout.setVisibility(View.VISIBLE);
        animLayout.bringToFront();
        animText.setText(string);
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.heart_move);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.ABSOLUTE, 0.0f - (screenHeight / 2 - 150));
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);

        ScaleAnimation scaleAnmiton = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnmiton.setDuration(500);
        scaleAnmiton.setInterpolator(this, android.R.anim.accelerate_interpolator);

        AnimationSet setAnimation = new AnimationSet(true);
        setAnimation.addAnimation(scaleAnmiton);
        setAnimation.addAnimation(translateAnimation);

        alphaAnimation.setAnimationListener(new AnimationEndListener(GetGiftActivity.this, setAnimation));
        animLayout.setAnimation(alphaAnimation);
    }

    private void setupWheel(int id) {
        final WheelView wheel = findWheel(id);
        wheel.setAdapter(new NumberWheelAdapter((byte) 0));
        wheel.setCurrentItem(0);
        wheel.addChangingListener(changeListener);
        wheel.addStopListener(scrollListener);
        wheel.setEnabled(false);
        wheel.setCyclic(true);
    }

    final WheelView findWheel(int id) {
        return (WheelView) findViewById(id);
    }

    private void startSpin(int id) {
        if (id == R.id.getgift_1) {
            findWheel(id).scroll(new Random().nextInt(10) * 300, 30000);
        } else if (id == R.id.getgift_2) {
            findWheel(id).scroll(new Random().nextInt(10) * 300, 30000);
        }

    }

    @Override
    public final void onWheelResult(int result) {
        if (hasChance) {
            if (hasChance && todayTimes <= 0) {
                ToastUtil.show(R.string.activity_integral_today_notimes, this);
                return;
            }
            hasChance = false;
            DeviceManager.getInstance()
                    .seeMyLuck(result);
            if (result == 0) {
                startSpin(R.id.getgift_1);
                startSpin(R.id.getgift_2);
            } else if (result == 1) {
                startSpin(R.id.getgift_1);
                startSpin(R.id.getgift_2);
            } else if (result == 2) {
                startSpin(R.id.getgift_1);
                startSpin(R.id.getgift_2);

            }
            topLayout.setVisibility(View.GONE);
            topImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDeviceEvent(DeviceEvent event) {
        super.onDeviceEvent(event);
        EventType type = event.mType;
        if (type == EventType.QUERY_LOTTERY) {
            dismissProgressDialog();
            int result = event.mResult;
            if (result == 0) {
                bottomLayout.setVisibility(View.VISIBLE);
                noNetText.setVisibility(View.GONE);
                hasChance = true;
                todayTimes = event.mArg2;
                int tomorrow = event.mArg1;
                totalMoney = event.mLongArg;
                if (tomorrow > 3) {
                    tomorrow = 3;
                }
                todayTimesText
                        .setText(getString(R.string.fragment_getgift_today_times,
                                new StringBuilder(String.valueOf(todayTimes))
                                        .toString()));
                tomorrowTimesText
                        .setText(getString(R.string.fragment_getgift_tomoro_times,
                                new StringBuilder(String.valueOf(tomorrow))
                                        .toString()));
                allMoneyText
                        .setText(getString(R.string.fragment_getgift_all_money,
                                new StringBuilder(String.valueOf(totalMoney))
                                        .toString()));
            } else {
                ToastUtil.show(R.string.userinfo_secret_error, this);
                bottomLayout.setVisibility(View.GONE);
                noNetText.setVisibility(View.VISIBLE);
            }

        } else if (type == EventType.SEE_MYLUCK) {
            int result = event.mResult;
            if (result == 0) {
                todayTimes--;
                int money = event.mArg1;
                totalMoney += money;
                int money1 = money / 10;
                int money2 = money % 10;
                WheelView view1 = findWheel(R.id.getgift_1);
                WheelView view2 = findWheel(R.id.getgift_2);
                view1.scroll(money1, 3000);
                view2.scroll(money2, 3000);
                magicText.setValue(money);
                int[] locationScreen = new int[2];
                magicText.getLocationInWindow(locationScreen);
                magicText.setLocHeight(locationScreen[1]);
                Log.d("window y is ====>", locationScreen[1] + "");
                playGiftAnimation(new StringBuilder(String.valueOf(money))
                        .toString());
                magicText.animateValue(1, 0);
                leasterMoneyText.setText(getString(
                        R.string.fragment_getgift_leaster_money, totalMoney
                                / 100f + ""));
            } else {
                hasChance = false;
                ToastUtil.show(R.string.activity_integral_net_errer, this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.getgift_test) {
            playGiftAnimation("58");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvents();
        Point size = new Point();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getSize(size);
        screenHeight = size.y;
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle(R.string.fragment_getgift_title);
        final ColorDrawable background = new ColorDrawable(getResources()
                .getColor(R.color.main_tab_back));
        background.setAlpha(0);
        getActionBar().setBackgroundDrawable(background);
        shakeDetector = new ShakeDetector(this);
        shakeDetector.setResultListener(this);
        setContentView(R.layout.getgift);
        animLayout = (LinearLayout) findViewById(R.id.anim_gift);
        animText = (TextView) findViewById(R.id.anim_gift_text);
        magicText = (MagicTextView) findViewById(R.id.getgift_get);
        Rect rec = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rec);
        magicText.setHeight(rec.height());
        leasterMoneyText = (TextView) findViewById(R.id.getgift_get_leaster);
        tomorrowTimesText = (TextView) findViewById(R.id.getgift_tomoro_times);
        todayTimesText = (TextView) findViewById(R.id.getgift_today_times);
        allMoneyText = (TextView) findViewById(R.id.getgift_all);
        noNetText = (TextView) findViewById(R.id.getgift_nonet);
        bottomLayout = (LinearLayout) findViewById(R.id.getgift_bottom);
        topLayout = (LinearLayout) findViewById(R.id.getgift_topliearn_top);
        topImage = (ImageView) findViewById(R.id.getgift_topliearn_img);
        findViewById(R.id.getgift_test).setOnClickListener(this);

        setupWheel(R.id.getgift_1);
        setupWheel(R.id.getgift_2);

        if (DeviceManager.getInstance()
                .queryLottery() == 0){
            showProgressDialog(R.string.userinfo_secret_errer);
        } else {
            ToastUtil.show(R.string.error_unfind, this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            if (NavUtils.getParentActivityName(this) != null) {
                NavUtils.navigateUpFromSameTask(this);
            }
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        shakeDetector.register();
    }

    @Override
    public void onStop() {
        super.onStop();
        shakeDetector.unregister();
    }
}
