/*
 * Runs a withdrawal screen. It shows a payout account, the balance and the withdrawal rules, then
 * checks an amount and a verification code before asking the presenter to withdraw. The presenter
 * fills in state through the callbacks showBalance, showWithdrawRule and showAccounts. onClick
 * reads that state (canCommit, canWithdrawAll, balance, limits, account) to decide whether to
 * submit. Both input fields share one TextWatcher that keeps the commit button enabled only while
 * both have text and an account is set. The presenter field must already be set when onCreate
 * runs, because setup calls it.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.protocol.bean.WithDalsRuleBean;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.ui.shop.order.WalletContract;
import com.ralredor.lovebirds.ui.shop.presenter.BalancePresenter;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.wxapi.StringUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Acts as the screen for the object held in the View2-typed presenter field, even though it
 * implements WalletContract.Presenter itself. Every request leaves through that field.
 */
public class WithdrawalsActivity extends BaseActivity implements TextWatcher, WalletContract.Presenter {
    private static final String TAG = WithdrawalsActivity.class.getSimpleName();
    /**
     * Becomes true only when showWithdrawRule gets a non-null rule. Until then, commit shows the
     * "rules failed" toast.
     */
    private boolean canCommit = false;
    /**
     * Set true by showBalance once the balance reaches 5000 (50.00 on screen). It gates both the
     * withdraw-all fill and the final submit.
     */
    private boolean canWithdrawAll = false;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.typeIcon_iv)
    ImageView typeIconIv;
    @Bind(R.id.choseAccount_rl)
    RelativeLayout choseAccountRl;
    @Bind(R.id.quiltCodeEdt)
    EditText quiltCodeEdt;
    @Bind(R.id.getWdlsCode_tv)
    Button getWdlsCodeTv;
    @Bind(R.id.cashMoneyTv)
    TextView cashMoneyTv;
    @Bind(R.id.cashMoneyEdt)
    EditText cashMoneyEdt;
    @Bind(R.id.lessWldsMoney_tv)
    TextView lessWldsMoneyTv;
    @Bind(R.id.canWithDrawalsMoney_tv)
    TextView canWithDrawalsMoneyTv;
    @Bind(R.id.withDrawAll_tv)
    TextView withDrawAllTv;
    @Bind(R.id.commitWithDrawalsBtn)
    Button commitWithDrawalsBtn;
    @Bind(R.id.warmTips_tv)
    TextView warmTipsTv;
    @Bind(R.id.accountNum_tv)
    TextView accountNumTv;
    @Bind(R.id.accountMobile_tv)
    TextView accountMobileTv;
    @Bind(R.id.quiltCode_tv)
    TextView quiltCodeTv;


    /**
     * These defaults apply until showWithdrawRule replaces them. They are compared with the
     * entered amount in display units, not cents.
     */
    private double minLimit = 50;
    private double maxLimit = 1000;
    /**
     * feePercent and minFee come from the rule and are used only to build the tips text.
     */
    private double feePercent;
    private double minFee;

    private Dialog dialog;
    /**
     * Must be non-null before onCreate, because initAccount and initViews both call it.
     */
    private WalletContract.View2 presenter;
    private RecharAccount account;

    /**
     * Written only by showBalance and kept in cents, so a stored 12345 is shown as 123.45.
     */
    private double balance;//用户账户余额

    /**
     * Runs for 60 s in 1 s ticks after a code request. Each tick keeps the button disabled and
     * shows the seconds left, for example 59, then 58. onFinish re-enables the button with a
     * resend label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getWdlsCodeTv.setEnabled(false);
            getWdlsCodeTv.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            getWdlsCodeTv.setEnabled(true);
            getWdlsCodeTv.setText("重新发送");
        }
    };

    /**
     * Returning null accepts the typed text as is, and returning an empty string drops it. A point
     * typed into an empty field becomes "0.". Once the current text already has two digits after
     * the point, as in "12.34", every further insertion is dropped.
     */
    private InputFilter amountFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Log.i("", "source" + "=" + source + ",start" + "=" + start + ",end" + "=" + end + ",dest" + "=" + dest.toString() + ",dstart" + "=" + dstart + ",dend" + "=" + dend);
            //控制小数点位数为2位
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String str = dest.toString();
            String[] split = str.split("\\.");
            if (split.length > 1) {
                if(split[1].length()==2){
                    return "";
                }
            }
            return null;
        }
    };

    public WithdrawalsActivity() {
        // the presenter hands itself back through setPresenter
        new BalancePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        // Binding must come before the init calls, because they all use the bound views.
        // initAccount must also run before initViews so that showAccount sees the account from the
        // intent.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        initAccount();
        initInputs();
        initViews();
    }

    /**
     * Starts with commit disabled; afterTextChanged enables it later. The payout account comes
     * from the "account" extra, and showEmpty is called on the presenter when none was passed.
     */
    private void initAccount() {
        commitWithDrawalsBtn.setEnabled(false);
        account = getIntent().getParcelableExtra("account");
        if (account == null) {
            presenter.showEmpty();
        }
    }

    private void initInputs() {
        cashMoneyEdt.setFilters(new InputFilter[]{amountFilter});
        cashMoneyEdt.addTextChangedListener(this);
        quiltCodeEdt.addTextChangedListener(this);
    }


    private void initViews() {
        titleTv.setText("提现");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextSize(15);
        rightTv.setText("提现记录");
        presenter.showEmpty();
        presenter.showLoading();
        showAccount(account);
        presenter.hideLoading();
    }

    /**
     * A null account leaves the current labels unchanged.
     */
    public void showAccount(RecharAccount account) {
        if (account != null) {
            accountNumTv.setText(account.getAccount());
            accountMobileTv.setText(formatMobile(account.getMobile()));
        }
    }

    /**
     * Returns an empty string unless the input has exactly 11 characters. For example,
     * "13812345678" becomes "138-1234-5678".
     */
    public String formatMobile(String str) {
        return str != null && str.length() == 11 ? str.substring(0, 3) + "-" + str.substring(3, 7) + "-" + str.substring(7, 11) : "";

    }

    @OnClick({R.id.back_bt, R.id.choseAccount_rl, R.id.getWdlsCode_tv, R.id.withDrawAll_tv, R.id.commitWithDrawalsBtn, R.id.right_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.choseAccount_rl://选择账号
                Intent intent2 = new Intent(this, ChoseWithDrawalsAccounActivity.class);
                if (account != null) {
                    intent2.putExtra("accountId", account.getAccountId());//标记被选中Asccount
                }
                // Request code 12 is matched in onActivityResult, which also requires result code
                // 12.
                startActivityForResult(intent2, 12);
                break;
            case R.id.getWdlsCode_tv:
                // Passes the logged-in user's mobile number to the presenter to request a code,
                // then locks the button through the countdown.
                presenter.showMessage(LBAppliction.getCurrentUser().mobileNum);
                countDownTimer.start();
                break;
            case R.id.withDrawAll_tv://全部提现
                if (canWithdrawAll) {
                    // The balance is in cents, so 12345 fills the field with "123.45".
                    cashMoneyEdt.setText(String.format("%.2f", balance / 100));
                } else {
                    ToastUtils.showWithContext("提现金额不足50元，不予提现！", this);
                }
                break;
            case R.id.commitWithDrawalsBtn://确定提现
                // Checks run in this order: rule loaded, both fields filled, amount format, amount
                // within minLimit to maxLimit inclusive, then balance at least 50.00 and covering
                // the amount. checkAmountFormat returns true when the format is bad and has
                // already shown its own toast. presenter.withdraw receives the amount, the
                // account's mobile, the code and the account id only when every check passes.
                if (canCommit) {
                    if (!StringUtils.isEmpty(cashMoneyEdt.getText().toString()) &&
                            !StringUtils.isEmpty(quiltCodeEdt.getText().toString())) {
                        if (!checkAmountFormat(cashMoneyEdt.getText().toString().trim())) {
                            if (Double.parseDouble(cashMoneyEdt.getText().toString().trim()) >= minLimit && Double.parseDouble(cashMoneyEdt.getText().toString().trim()) <= maxLimit) {
                                if (canWithdrawAll && checkBalance(cashMoneyEdt.getText().toString().trim())) {
                                    presenter.withdraw(Double.valueOf(cashMoneyEdt.getText().toString().trim()), account.getMobile(), quiltCodeEdt.getText().toString().trim(), account.getAccountId());
                                } else {
                                    ToastUtils.showWithContext("账户可提现金额不足50元，不予提现！", this);
                                }
                            } else {
                                ToastUtils.showWithContext("提现金额必须大于" + minLimit + "小于" + maxLimit, this);
                            }
                        }


                    } else {
                        ToastUtils.showWithContext("请输入必要的信息！", this);
                    }
                } else {
                    ToastUtils.showWithContext("提现规则获取失败，无法提现！", this);
                }
                break;
            case R.id.right_tv://跳转到提现记录
                startActivity(new Intent(this, WithDrawalsRecordActivity.class));
                break;
        }
    }

    /**
     * Returns true when the amount is malformed, after showing a toast. String.split drops
     * trailing empty parts, so "12." gives one part and is rejected. "12.345" is rejected for
     * having three decimals. "12.34" and "12" return false.
     */
    public boolean checkAmountFormat(String amount) {
        if (amount.contains(".")) {
            String[] b = amount.split("\\.");
            if(b.length==1){
                ToastUtils.showWithContext("请输入正确的提现金额", this);
                return true;
            }
            if (b[1].length() > 2) {
                ToastUtils.showWithContext("提现金额只支持两位小数点", this);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the amount is no more than the balance in display units. With a balance of
     * 5000, "50" passes, while "50.01" shows a toast and returns false.
     */
    public boolean checkBalance(String amountStr) {
        double amount = Double.valueOf(amountStr);
        // balance is kept in cents, the entered amount in yuan
        if (balance / 100 >= amount) {
            return true;
        } else {
            ToastUtils.showWithContext("请确认提现金额填写正确", this);
            return false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void loadWallet() {
        ToastUtils.showWithContext("验证码已发送", this);
    }

    @Override
    public void showBalance(UserBalaceInfo revenueInfo) {
        if (revenueInfo != null) {
            this.balance = revenueInfo.money;
            if (balance >= 5000.00) {
                canWithdrawAll = true;
            }
            canWithDrawalsMoneyTv.setText("可用金额  " + String.format("%.2f", revenueInfo.money / 100.0));
        }
    }

    @Override
    public void showWithdrawRule(WithDalsRuleBean withDalsRule) {
        if (withDalsRule != null) {
            canCommit = true;
            minLimit = withDalsRule.getSingleMinLimit();
            maxLimit = withDalsRule.getSingleMaxLimit();
            feePercent = withDalsRule.getFeePercent();
            minFee = withDalsRule.getMinFee();
            // minLimit is printed from its string form, keeping the fraction. The int form is used
            // only when that string has no point.
            String str = "" + minLimit;
            boolean cc = str.contains(".");
            String str2 = "" + minLimit;
            if (!cc) {
                str2 = "" + (int) minLimit;
            }
            String s = "温馨提示：<br>1.提现金额须<font color ='#f45092'>大于" + str2 + "元,小于" + (int) maxLimit + "</font><br>2.提现收取<font color ='#f45092'>" + (int) (feePercent * 100) + "%的手续费</font>," +
                    "每笔<font color ='#f45092'>最低" + (int) minFee + "元手续费</font><br>3.手续费在到账金额中扣除<br>4.提现审核一般3-5个工作日到账";
            warmTipsTv.setText(Html.fromHtml(s));
        }
    }

    @Override
    public void refreshWallet() {
        presenter.setTab(0);
    }

    @Override
    public void submitWithdraw(String s) {
        ToastUtils.showWithContext(s, this);
    }

    @Override
    public void openRecharge() {
        showSuccessDialog();
    }

    @Override
    public void showAccounts(List<RecharAccount> accounts) {
        if (accounts != null && accounts.size() > 0) {
            Iterator<RecharAccount> it = accounts.iterator();
            while (it.hasNext()) {
                RecharAccount temp = it.next();
                if (temp.getAccountType() == 0) {
                    it.remove();
                }
            }
            if (!accounts.isEmpty()) {
                this.account = accounts.get(0);
                showAccount(account);
            }
        }
    }

    @Override
    public void setPresenter(WalletContract.View2 view) {
        this.presenter = view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == 12 && data != null) {
            this.account = data.getParcelableExtra("account");
            showAccount(account);
        }
    }

    private View dialogView;

    /**
     * Builds the dialog and its view once and reuses them on later calls. Back and outside touches
     * can't close it, so one of its two buttons must. Both buttons finish this activity, and the
     * record button first opens the record screen.
     */
    public void showSuccessDialog() {

        if (dialog == null) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_wdlssuccess, null);
            dialog = new Dialog(this, R.style.Dialog);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialogView.findViewById(R.id.toRecord_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Intent intent = new Intent(WithdrawalsActivity.this, WithDrawalsRecordActivity.class);
                    startActivity(intent);
                    finish();
                }

            });
            dialogView.findViewById(R.id.closeYes_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes only if the dialog is still showing at that point.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        finish();
                    }
                }
            });
        }
        dialog.show();

        //设置弹出框大小
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        // Each time the dialog is shown, its window width is set to the full display width.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = defaultDisplay.getWidth();//设置宽度
        dialog.getWindow().setAttributes(layoutParams);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer updates the button after the screen is
        // destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (TextUtils.isEmpty(quiltCodeEdt.getText().toString()) ||
                TextUtils.isEmpty(cashMoneyEdt.getText().toString()) || account == null
                ) {
            commitWithDrawalsBtn.setEnabled(false);
        } else {
            commitWithDrawalsBtn.setEnabled(true);
        }

    }
}
