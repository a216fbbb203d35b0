/*
 * Shows the sign-in campaign rules. onCreate sets the layout, binds the title and rule views and
 * hides the action bar, then fills in the title and an HTML rule text; the back button closes the
 * screen.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseActivity;

/**
 * 签到活动规则界面
 */
public class SignRuleActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.ruleSignTv)
    TextView ruleSignTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signrule);
        // Binding has to come before initTitle and initRuleText, which write to the bound
        // TextViews.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        initTitle();
        initData();
        initRuleText();

    }

    private void initTitle() {
        titleTv.setText("活动规则");
    }

    private void initData() {}

    private void initRuleText(){
        // Html.fromHtml turns the br tags into line breaks and the font tag into a colored span
        // around the reset day.
        ruleSignTv.setText(Html.fromHtml("1.每天签到可获一次抽奖机会<br>2.累计达到指定天数2、5、7、11、20、30时，当天可获得额外2次抽奖机会<br>3.抽奖次数可累计，只限当月使用<br>4.金币直接放入钱包，代金券请前往我的代金券查看使用<br>5.每月<font color ='#f45092'>1号</font>会清空上个月的签到天数"));
    }

    @OnClick(R.id.back_bt)
    public void onClick() {
        finish();
    }
}
