/*
 * Shows a fixed page of weekly campaign rules: the counting period, how users are ranked, the
 * reward for each rank and how rewards are paid. onCreate sets the layout, hides the action bar
 * and binds the views through the generated binder. It then fills the text views with constant
 * strings. The back button only finishes the activity.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseActivity;

public class CampaignRuleActivity extends BaseActivity {

    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.campaignTime_tv)
    TextView campaignTimeTv;
    @Bind(R.id.sortRule_tv)
    TextView sortRuleTv;
    @Bind(R.id.rewardTip_tv)
    TextView rewardTipTv;
    @Bind(R.id.rewardGrant_tv)
    TextView rewardGrantTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaignrule);
        getSupportActionBar().hide();
        // Binding must come after setContentView, because the binder looks up each view by id in
        // the content just set. initView runs afterwards because it writes to the bound fields,
        // which would still be null before this call.
        ButterKnife.bind(this);
        initListener();
        initData();
        initView();
    }

    private void initListener() {
    }

    private void initData() {
    }

    private void initView() {
        campaignTimeTv.setText("1.统计时间：从周一13:00:00到下周一11:59:00\n" +
                "2.截止并公布时间：每周一中午12:30\n" +
                "3.每周一中午12:30上周统计数据清零");
        // Html.fromHtml turns the br tags into line breaks and the font tags into pink coloured
        // spans. The plain strings set above and below use \n for their line breaks instead.
        sortRuleTv.setText(Html.fromHtml("1.根据活动期间统计的<font color ='#f45092'>与我通话消费的用户人数，</font>由高到低排序<br>" +
                "2.人数相同的，人数相同的粉丝越多排名越靠前<br>" +
                "3.人数为零的不计入榜单<br>4.一旦发现恶意刷单行为，立即撤销排名资格"));
        // Tiers run by rank: places 1, 2 and 3 are highlighted, followed by smaller flat amounts
        // for ranks 4–10, 11–20 and 21–50.
        rewardTipTv.setText(Html.fromHtml("第1名，奖励<font color ='#f45092'>1000元</font><br>第2名，奖励<font color ='#f45092'>500元</font><br>第3名，奖励<font color ='#f45092'>100元</font><br>第4-10名，奖励50元<br>" +
                "第11-20名，奖励20元<br>第21-50名，奖励10元"));
        rewardGrantTv.setText("1.每周一中午12:30，系统自动发放排名奖励\n" +
                "2.现金折算成金币，自动放入钱包");
        titleTv.setText("活动规则");

    }

    @OnClick(R.id.back_bt)
    public void onClick() {
        CampaignRuleActivity.this.finish();
    }
}
