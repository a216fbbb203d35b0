/*
 * Shows the progress of one withdrawal for the account passed in the intent under the account key.
 * It closes at once when that extra is missing. Otherwise it finds its views by hand, fills in the
 * account, amount and payment type, and sets the third progress step from the account status.
 * Tapping the back button closes the screen.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.BaseActivity;

public class WithdrawStateActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backBt;
    private TextView titleTv;
    private TextView nameTv;
    private TextView moneyTv;
    private ImageView typeIv;
    private TextView accountTv;
    private TextView phoneTv;
    private TextView stepOneTv;
    private TextView stepTwoTv;
    private TextView stepThreeTv;

    private RecharAccount account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_withdraw_state);
        // Every later step reads this account, so a missing extra ends the activity before any
        // view is looked up.
        account=getIntent().getParcelableExtra("rechar_account_key");
        if (account==null){
            finish();
        } else {
            bindViews();
            showAccountDetails();
        }
    }

    private void showAccountDetails() {
        titleTv.setText("提现进度");
        accountTv.setText(account.getAccount());
        phoneTv.setText(account.getMobile());
        // The amount is shown exactly as getMoney returns it, with a "+" in front.
        moneyTv.setText("+"+account.getMoney());
        // Type 0 shows the WeChat icon and string. Every other type shows Alipay, the same as in
        // the withdraw form.
        if (account.getAccountType() == 0) {
            typeIv.setImageResource(R.mipmap.icon_dt_weixin_on);
            nameTv.setText(getString(R.string.cash_wxpay, account.getRealName()));
        } else {
            typeIv.setImageResource(R.mipmap.icon_zhifubao);
            nameTv.setText(getString(R.string.cash_alipay, account.getRealName()));
        }
        // Status 0 shows "processed" with the off icon and the normal text color. Status 1 shows
        // "processed" and status 2 shows "rejected", both with the on icon and the highlight
        // color. Any other status leaves step three as the layout defines it.
        if(account.getStatus()==0){
            stepThreeTv.setText("3、已处理");
            Logger.setDrawableLeft(stepThreeTv, R.mipmap.icon_tixianzhuangtai_dagou_off);
            stepThreeTv.setTextColor(getResources().getColor(R.color.app_color_text));
        }else if (account.getStatus()==1){
            stepThreeTv.setText("3、已处理");
            Logger.setDrawableLeft(stepThreeTv, R.mipmap.icon_tixianzhuangtai_dagou_on);
            stepThreeTv.setTextColor(getResources().getColor(R.color.app_color_tixian_text));
        }else if (account.getStatus()==2){
            stepThreeTv.setText("3、已拒绝");
            Logger.setDrawableLeft(stepThreeTv, R.mipmap.icon_tixianzhuangtai_dagou_on);
            stepThreeTv.setTextColor(getResources().getColor(R.color.app_color_tixian_text));
        }
    }

    private void bindViews() {
        backBt= (ImageView) findViewById(R.id.back_bt);
        titleTv= (TextView) findViewById(R.id.title_tv);
        nameTv= (TextView) findViewById(R.id.wtihdraw_state_name_tv);
        moneyTv= (TextView) findViewById(R.id.wtihdraw_state_money_tv);
        typeIv= (ImageView) findViewById(R.id.wtihdraw_state_type_iv);
        accountTv= (TextView) findViewById(R.id.wtihdraw_state_account_tv);
        phoneTv= (TextView) findViewById(R.id.wtihdraw_state_phone_tv);
        stepOneTv= (TextView) findViewById(R.id.wtihdraw_state_tv0);
        stepTwoTv= (TextView) findViewById(R.id.wtihdraw_state_tv1);
        stepThreeTv= (TextView) findViewById(R.id.wtihdraw_state_tv2);
        // The back button is the only view given a click listener, so onClick only ever needs the
        // back_bt case.
        backBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_bt:
                finish();
                break;
            default:
                break;
        }
    }
}
