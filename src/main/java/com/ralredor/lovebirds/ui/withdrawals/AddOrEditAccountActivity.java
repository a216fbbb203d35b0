/*
 * Form screen that creates a new withdrawal account or edits one passed in as the "accountInfo"
 * extra. onCreate binds the views, fills the form, then attaches text watchers, and
 * afterTextChanged keeps the save button disabled until all three fields have content. The code
 * button calls presenter.showLoading and starts a 60-second countdown. The save button fills the
 * RecharAccount and hands it to presenter.showAccount. The presenter answers through loadAccounts,
 * cancelRecharge or submitRecharge, and cancelRecharge sets the result code that the launching
 * screen checks.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.ui.shop.order.RechargeContract;
import com.ralredor.lovebirds.ui.shop.presenter.RechargePresenter;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.wxapi.StringUtils;

/**
 * 功能：添加或编辑提现账号
 */
public class AddOrEditAccountActivity extends BaseActivity implements TextWatcher,RechargeContract.Presenter{

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.edit_account_et)
    EditText editAccountEt;
    @Bind(R.id.edit_account_name_et)
    EditText editAccountNameEt;
    @Bind(R.id.edit_account_phone_code_et)
    EditText editAccountPhoneCodeEt;
    @Bind(R.id.editAcount_getQuilCoideBtn)
    Button editAcountGetQuilCoideBtn;
    @Bind(R.id.editAccountBtn)
    Button editAccountBtn;

    /**
     * Null when adding until the save click creates one. When editing it holds the intent's
     * account, so that account's id and other fields carry through the save.
     */
    private RecharAccount account;
    /**
     * Filled only by setPresenter. Both onClick branches dereference it, so it must be set before
     * any button is clicked.
     */
    private RechargeContract.View2 presenter;
    /**
     * True only when the caller passed needBack, as NoAccountActivity does. It makes
     * cancelRecharge open WithdrawalsActivity and return 1234 instead of 285.
     */
    private boolean needBack=false;
    /**
     * Runs for 60 seconds with one-second ticks. While it runs the code button is disabled and
     * shows the remaining whole seconds, e.g. 42,700 ms left shows 42. onFinish re-enables the
     * button with a resend label.
     */
    private CountDownTimer countDownTimer=new CountDownTimer(1000*60, 1000) {


        @Override
        public void onTick(long millisUntilFinished) {
            editAcountGetQuilCoideBtn.setEnabled(false);
           editAcountGetQuilCoideBtn.setText(millisUntilFinished/1000+"秒");
        }

        @Override
        public void onFinish() {
            editAcountGetQuilCoideBtn.setEnabled(true);
         editAcountGetQuilCoideBtn.setText("重新发送");
        }
    };
    /**
     * The RechargePresenter is not stored here; the presenter field is filled only when
     * setPresenter is called.
     */
    public AddOrEditAccountActivity(){
        new RechargePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addoreditaccount);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        // Must follow ButterKnife.bind, because it writes into bound views. It must also precede
        // addTextWatchers, so prefilled text does not run afterTextChanged. An edited account
        // therefore starts with save disabled, and the code field is never prefilled.
        loadAccountInfo();
        addTextWatchers();
        initReserved();
    }

    /**
     * 载入提现账号信息
     */
    private void loadAccountInfo() {
        account=getIntent().getParcelableExtra("accountInfo");
        titleTv.setText(account==null?"添加提现帐号":"编辑提现帐号");
        editAccountBtn.setEnabled(false);
        needBack=getIntent().getBooleanExtra("needBack",false);
        if (account!=null) {
            editAccountNameEt.setText(account.getRealName());
            editAccountEt.setText(account.getAccount());
        }
    }

    private void addTextWatchers() {
        editAccountNameEt.addTextChangedListener(this);
        editAccountPhoneCodeEt.addTextChangedListener(this);
        editAccountEt.addTextChangedListener(this);
    }

    private void initReserved() {

    }
    @OnClick({R.id.back_bt,R.id.editAcount_getQuilCoideBtn, R.id.editAccountBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.editAcount_getQuilCoideBtn:
                presenter.showLoading();
                // The countdown starts right after the request, without waiting for loadAccounts
                // or submitRecharge.
                countDownTimer.start();
                break;
            case R.id.editAccountBtn:
                //编辑或保存账号信息
                //获取输入框内容
                String phoneCode=editAccountPhoneCodeEt.getText().toString().trim();
                // This local string shadows the account field, which is why the lines below write
                // through this.account.
                String account=editAccountEt.getText().toString().trim();
                String name=editAccountNameEt.getText().toString().trim();


                if (this.account==null){
                    this.account=new RecharAccount();
                }
                // Account and accountRe get the same trimmed text, and the mobile comes from the
                // current user, not the form. Type 1 keeps the account in
                // ChoseWithDrawalsAccounActivity's list, which drops type 0.
                this.account.setAccount(account);
                this.account.setRealName(name);
                this.account.setMobile(LBAppliction.getCurrentUser().mobileNum);
                this.account.setAccountRe(account);
                this.account.setAccountType(1);
                this.account.setCode(phoneCode);
                //提交账号信息
                presenter.showAccount(this.account);
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Save is enabled only when the code and the name pass the StringUtils.isBlank checks and
        // the account text is non-empty. A change in any of the three watched fields re-checks all
        // of them.
        if (StringUtils.isBlank(editAccountPhoneCodeEt.getText().toString())||TextUtils.isEmpty(editAccountEt.getText().toString())||StringUtils.isBlank(editAccountNameEt.getText().toString())){
            editAccountBtn.setEnabled(false);
        }else{
            editAccountBtn.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button after the activity is
        // destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void loadAccounts() {
        //验证码已发送
        ToastUtils.showWithContext("验证码已发送",this);
    }

    @Override
    public void cancelRecharge() {
        //账号保存成功
        ToastUtils.showWithContext(account.getAccountId()<=0?"添加帐号成功":"编辑帐号成功",this);
        // With needBack, WithdrawalsActivity is started and 1234 is returned, and
        // NoAccountActivity answers that by finishing. Otherwise 285 tells
        // ChoseWithDrawalsAccounActivity to reload its list.
        if (needBack){
            Intent intent=new  Intent(this,WithdrawalsActivity.class);
            startActivity(intent);
            setResult(1234);
            finish();
        }else {
            setResult(285);
            finish();
        }
    }

    @Override
    public void submitRecharge(String message) {
        //显示失败信息
        ToastUtils.showWithContext(message,this);
    }

    @Override
    public void setPresenter(RechargeContract.View2 presenter) {
        this.presenter=presenter;
    }
}
