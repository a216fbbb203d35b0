/*
 * Shows a full-screen ad image with a skip label that counts down for about eight seconds and then
 * closes the screen. Tapping the image opens ShopActivity with a title and an ad url under the
 * keys "title" and "url", the same keys ShopWebFragment reads. Tapping the label skips at once,
 * and the Back key is swallowed.
 */
package com.ralredor.lovebirds.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseActivity;

/**
 * 广告界面
 */
public class WebViewActivity extends BaseActivity {
    @Bind(R.id.bannerIv)
    ImageView bannerIv;
    @Bind(R.id.bannerTv)
    TextView bannerTv;

    /**
     * Ticks every second over 8 s. The label shows whole seconds left minus one; for example,
     * 7,400 ms left gives 7 - 1 = 6S.
     */
    CountDownTimer countDownTimer = new CountDownTimer(8000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            bannerTv.setText(millisUntilFinished / 1000 - 1 + "S 跳过广告");
        }

        @Override
        public void onFinish() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        showBanner();
        initListeners();
        startCountdown();
    }

    private void showBanner() {
        bannerTv.setText("跳过广告");
        Glide.with(this).load(R.mipmap.ddb).into(bannerIv);// 设置广告页

    }


    private void initListeners() {


    }

    private void startCountdown() {
        countDownTimer.start();
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from writing to bannerTv after the activity is gone,
        // including when it is left through the image tap, which does not cancel the timer itself.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.bannerIv, R.id.bannerTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bannerIv:// 点击广告跳转到广告页
                Bundle bundle = new Bundle();
                bundle.putString("title", "广告页");
                bundle.putString("url", "http://www.ad-partner.example/html/zhaoshang");
                Intent intent = new Intent(this, ShopActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.bannerTv:// 点击计时文字关闭广告
                countDownTimer.cancel();
                finish();
                break;
        }
    }


    /**
     * 屏蔽Back按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the ad is left only through the timer, the image or the
        // skip label.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
