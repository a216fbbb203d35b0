/*
 * Shows the withdraw form for one payout account taken from the fragment arguments, and sends the
 * withdraw request after local checks. The get-code button asks for a phone code for the signed-in
 * user's number and starts a 60-second countdown that disables the button. Replies to that request
 * arrive as event 4, and a failure resets the button. The commit button checks the code, the
 * amount range and the host activity's balance, then shows loading and calls userRecharge. The
 * host activity handles the reply to that request.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.wxapi.StringUtils;

public class WithdrawCashFragment extends BaseFragment {

    @Bind(R.id.withdraw_cash_name_tv)
    TextView mWithdrawCashNameTv;
    @Bind(R.id.withdraw_cash_type_iv)
    ImageView mWithdrawCashTypeIv;
    @Bind(R.id.withdraw_cash_account_tv)
    TextView mWithdrawCashAccountTv;
    @Bind(R.id.withdraw_cash_phone_tv)
    TextView mWithdrawCashPhoneTv;
    @Bind(R.id.withdraw_cash_state_tv)
    TextView mWithdrawCashStateTv;
    @Bind(R.id.withdraw_cash_phone_code_et)
    EditText mWithdrawCashPhoneCodeEt;
    @Bind(R.id.withdraw_cash_get_phonecode_btn)
    Button mWithdrawCashGetPhonecodeBtn;
    @Bind(R.id.withdraw_cash_num_et)
    EditText mWithdrawCashNumEt;
    @Bind(R.id.withdraw_cash_commit_btn)
    Button mWithdrawCashCommitBtn;

    /**
     * Must be set from the arguments before bindAccountInfo runs, because that method reads it
     * without a null check.
     */
    private RecharAccount account;
    /**
     * Holds the newest countdown, so onDestroyView and resetCodeButton can cancel it.
     */
    private CountDownTimer codeTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subscribes to event 4, the only id that onEvent handles.
        registerEvents(4L);
        rootView = inflater.inflate(R.layout.fragment_withdraw_cash, container, false);
        if (getArguments() != null) {
            account = getArguments().getParcelable("rechar_account_key");
        }
        // Binding happens after the arguments are read and before bindAccountInfo, which writes to
        // the bound views.
        ButterKnife.bind(this, rootView);
        bindAccountInfo();
        return rootView;
    }

    private void bindAccountInfo() {
        mWithdrawCashAccountTv.setText(account.getAccount());
        mWithdrawCashPhoneTv.setText(account.getMobile());
        mWithdrawCashNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading zero wipes the whole field, for example typing "05" leaves it empty.
                // Calling setText from here runs the watcher again with empty text, and the length
                // check ends that loop.
                if (s.toString().length() > 0 && s.toString().subSequence(0, 1).equals("0"))
                    mWithdrawCashNumEt.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Type 0 gets the WeChat icon and name string. Every other value falls to the Alipay icon
        // and string.
        if (account.getAccountType() == 0) {
            mWithdrawCashTypeIv.setImageResource(R.mipmap.icon_dt_weixin_on);
            mWithdrawCashNameTv.setText(getActivity().getString(R.string.cash_wxpay, account.getRealName()));
        } else {
            mWithdrawCashTypeIv.setImageResource(R.mipmap.icon_zhifubao);
            mWithdrawCashNameTv.setText(getActivity().getString(R.string.cash_alipay, account.getRealName()));
        }
    }

    @Override
    public void onEvent(EventMessage entity) {
        long event = entity.getId();
        if (event == 4L) {
            int rc = entity.getType();
            // Codes 1, 3 and 2 each show their own failure string and reset the button. Any other
            // code is treated as success, and the countdown keeps running.
            if (rc == 1) {
                ToastUtils.showResource(getActivity(), R.string.page_login_getCode_bregister_failed);
                resetCodeButton();
            } else if (rc == 3) {
                ToastUtils.showResource(getActivity(), R.string.page_login_getCode_nobregister_failed);
                resetCodeButton();
            } else if (rc == 2) {
                ToastUtils.showResource(getActivity(), R.string.page_login_getCode_outof_failed);
                resetCodeButton();
            } else {
                ToastUtils.show(getActivity(), "手机验证码成功发送");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before unbind, so no later onTick writes to a cleared button
        // field.
        if (codeTimer != null) codeTimer.cancel();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.withdraw_cash_get_phonecode_btn, R.id.withdraw_cash_commit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_cash_get_phonecode_btn:
                // The code is sent to the number stored on the signed-in user, not the number
                // shown for the payout account.
                if (!StringUtils.isEmpty(LBAppliction.getCurrentUser().mobileNum)) {
                    ClientUtils.getInstance().getPhoneCode(LBAppliction.getCurrentUser().mobileNum, 2);
                    // The countdown starts right away, without waiting for the reply; a failure
                    // reply stops it through resetCodeButton.
                    startCountdown();
                } else {
                    ToastUtils.showWithContext("该帐号未绑定手机", getActivity());
                }
                break;
            case R.id.withdraw_cash_commit_btn:
                String phoneCode = mWithdrawCashPhoneCodeEt.getText().toString();
                String num = mWithdrawCashNumEt.getText().toString();
                // The checks run in order and stop at the first failure: the code must be exactly
                // 6 characters, then the amount must be non-empty, between 10 and 2000, and no
                // more than balance/100. For example, a balance of 150000 allows at most 1500.
                if (phoneCode.length() != 6) {
                    mWithdrawCashPhoneCodeEt.requestFocus();
                    mWithdrawCashPhoneCodeEt.setError("请填写正确的手机验证码");
                } else if (num.length() <= 0) {
                    mWithdrawCashNumEt.requestFocus();
                    mWithdrawCashNumEt.setError("请填写正确的提现金额");
                } else if (Integer.valueOf(num) < 10 || Integer.valueOf(num) > 2000) {
                    mWithdrawCashNumEt.requestFocus();
                    mWithdrawCashNumEt.setError("每日每次提现金额应为10-2000");
                } else if (Integer.valueOf(num) > ((WithdrawCashActivity) getActivity()).balance / 100) {
                    mWithdrawCashNumEt.requestFocus();
                    mWithdrawCashNumEt.setError("申请提现金额应该小于可提现金额");
                } else {
                    ((BaseActivity) getActivity()).showLoading("");
                    ClientUtils.getInstance().userRecharge(Integer.valueOf(num), LBAppliction.getCurrentUser().mobileNum, phoneCode, account.getAccountId());
                }
                break;
        }
    }

    public void startCountdown() {
        // Runs for 60000 ms with a tick every 1000 ms. Each tick keeps the button disabled and
        // shows the whole seconds left.
        codeTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mWithdrawCashGetPhonecodeBtn.setEnabled(false);
                mWithdrawCashGetPhonecodeBtn.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again and gets back its default
                // label.
                mWithdrawCashGetPhonecodeBtn.setEnabled(true);
                mWithdrawCashGetPhonecodeBtn.setText("获取验证码");

            }
        };
        codeTimer.start();
    }

    private void resetCodeButton() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        // The reply can arrive after onDestroyView has cleared the field, so the button is only
        // touched when it is still bound.
        if (mWithdrawCashGetPhonecodeBtn != null) {
            mWithdrawCashGetPhonecodeBtn.setEnabled(true);
            mWithdrawCashGetPhonecodeBtn.setText("获取验证码");
        }
    }

}
