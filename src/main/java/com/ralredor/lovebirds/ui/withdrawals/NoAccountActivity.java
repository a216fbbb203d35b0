/*
 * Shown when there is no withdrawal account. It displays the "money" extra as an amount and offers
 * a button that opens AddOrEditAccountActivity with needBack set and request 1234. When that form
 * saves, it returns 1234 and starts WithdrawalsActivity itself. onActivityResult therefore just
 * finishes this screen, so back from WithdrawalsActivity does not return here.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseActivity;

/**
 * 功能：没有账号时展示界面
 */
public class NoAccountActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.allMoney_tv)
    TextView allMoneyTv;
    private double money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noaccount);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        ButterKnife.bind(this);
        initData();
        setupEmpty();
        showMoney();
    }

    private void initData() {
        titleTv.setText("提现");
        // Read as a double, 0 when absent. showMoney divides it by 100, so 12345 shows as
        // "123.45".
        money=getIntent().getDoubleExtra("money",0);
    }

    private void setupEmpty() {

    }

    private void showMoney() {
        // A zero or negative amount leaves allMoneyTv with the text set in the layout.
        if (money>0){
            allMoneyTv.setText(String.format("%.2f",money/100));
        }
    }

    @OnClick({R.id.back_bt, R.id.illegntAccount_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.illegntAccount_btn:
                Intent intent=new Intent(this,AddOrEditAccountActivity.class);
                intent.putExtra("needBack",true);
                startActivityForResult(intent,1234);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1234&&resultCode==1234){
            finish();
        }
    }
}
