/*
 * Edits or creates a withdrawal account through a form. onCreateView takes a RecharAccount from
 * the arguments, or creates an empty one, and then binds the views. onViewStateRestored fills the
 * form from that account. The code button requests an SMS code for the current user's mobile
 * number and starts a 60-second button countdown. The commit button validates the fields in order
 * and sends the account through ClientUtils. Both server replies arrive in onEvent, which resets
 * the countdown on failed code requests, and on a successful save returns through
 * WithdrawCashActivity.goBack.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.wxapi.StringUtils;

/**
 * 提现帐号编辑
 */
public class EditCashAccountFragment extends BaseFragment {

    @Bind(R.id.edit_account_type_rg)
    RadioGroup mEditAccountTypeRg;
    @Bind(R.id.edit_account_et)
    EditText mEditAccountEt;
    @Bind(R.id.edit_account_again_et)
    EditText mEditAccountAgainEt;
    @Bind(R.id.edit_account_name_et)
    EditText mEditAccountNameEt;
    @Bind(R.id.edit_account_phone_code_et)
    EditText mEditAccountPhoneCodeEt;
    @Bind(R.id.edit_account_get_phonecode_btn)
    Button mEditAccountGetPhonecodeBtn;
    @Bind(R.id.edit_account_commit_btn)
    Button mEditAccountCommitBtn;

    /**
     * This holds the most recent countdown started by startPhoneCodeCountdown; it stays null until
     * the code button is first used.
     */
    private CountDownTimer phoneCodeTimer;

    /**
     * The account shown and edited by this form; onCreateView guarantees it is non-null.
     */
    private RecharAccount rechargeAccount;

    /**
     * When true, fillForm clears the fields instead of loading them from rechargeAccount.
     */
    private boolean newAccount = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens before inflation. onEvent then handles event ids 4L and
        // 144115188075855872L.
        registerEvents(144115188075855876L);
        rootView = inflater.inflate(R.layout.fragment_edit_account, container, false);
        // If the arguments exist but hold nothing under the key, rechargeAccount stays null. The
        // check below then treats it as a new account, the same as when there are no arguments at
        // all.
        if (getArguments() != null) {
            rechargeAccount = getArguments().getParcelable("rechar_account_key");
            newAccount = false;
        }
        if (rechargeAccount == null) {
            rechargeAccount = new RecharAccount();
            newAccount = true;
        }

        // The bound fields stay null until this call, so nothing may touch them earlier in
        // onCreateView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void fillForm() {
        if (!newAccount) {
            // Type 0 checks rb1, and any other value checks rb0. submitAccount reverses this
            // mapping: rb1 gives 0, and rb0 gives 1.
            mEditAccountTypeRg.check(rechargeAccount.getAccountType() == 0 ? R.id.edit_account_type_rb1 : R.id.edit_account_type_rb0);
            mEditAccountEt.setText(rechargeAccount.getAccount());
            mEditAccountNameEt.setText(rechargeAccount.getRealName());
            // The confirmation and code fields are cleared even for an existing account, so the
            // user must enter them again to submit.
            mEditAccountAgainEt.setText("");
            mEditAccountPhoneCodeEt.setText("");
        } else {
            mEditAccountEt.setText("");
            mEditAccountNameEt.setText("");
            mEditAccountAgainEt.setText("");
            mEditAccountPhoneCodeEt.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.edit_account_get_phonecode_btn, R.id.edit_account_commit_btn})
    public void onClick(View view) {
        // Both buttons share this handler, and the clicked view's id picks the branch.
        switch (view.getId()) {
            case R.id.edit_account_get_phonecode_btn:
                Log.d("onClick", "onClick: " + LBAppliction.getCurrentUser().mobileNum);
                // A code is requested only when the current user has a non-empty mobile number.
                // The literal 2 is passed to getPhoneCode as given.
                if (!StringUtils.isEmpty(LBAppliction.getCurrentUser().mobileNum)) {
                    ClientUtils.getInstance().getPhoneCode(LBAppliction.getCurrentUser().mobileNum, 2);
                    // The countdown starts right away without waiting for the reply. Failure
                    // replies in onEvent stop it through resetPhoneCodeButton.
                    startPhoneCodeCountdown();
                } else {
                    ToastUtils.showWithContext("该帐号未绑定手机", getActivity());
                }

                break;
            case R.id.edit_account_commit_btn:
                submitAccount();
                break;
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after the views have restored their saved text, so fillForm's values replace
        // whatever was restored.
        fillForm();
    }

    private void submitAccount() {
        String account = mEditAccountEt.getText().toString().trim();
        String accountAgain = mEditAccountAgainEt.getText().toString().trim();
        String name = mEditAccountNameEt.getText().toString().trim();
        String code = mEditAccountPhoneCodeEt.getText().toString().trim();
        // getCheckedRadioButtonId returns -1 when nothing is checked, so this test catches a
        // missing type selection.
        if (mEditAccountTypeRg.getCheckedRadioButtonId() > 0) {
            // The type is written to rechargeAccount before the other checks, so it changes even
            // when a later check fails.
            rechargeAccount.setAccountType(mEditAccountTypeRg.getCheckedRadioButtonId() == R.id.edit_account_type_rb1 ? 0 : 1);
            if (!StringUtils.isEmpty(account)) {
                if (!StringUtils.isEmpty(accountAgain)) {
                    // Both values are compared after trim, so "abc " and "abc" count as equal.
                    if (account.equals(accountAgain)) {
                        if (!StringUtils.isEmpty(name)) {
                            if (!StringUtils.isEmpty(code)) {
                                // Validated fields are copied into rechargeAccount only after the
                                // bound mobile number passes Logger.isPhoneNumber; the loading
                                // indicator is hidden when the response arrives in onEvent.
                                if (Logger.isPhoneNumber(LBAppliction.getCurrentUser().mobileNum)) {
                                    rechargeAccount.setAccount(account);
                                    rechargeAccount.setAccountRe(accountAgain);
                                    rechargeAccount.setRealName(name);
                                    rechargeAccount.setMobile(LBAppliction.getCurrentUser().mobileNum);
                                    rechargeAccount.setCode(code);
                                    ((BaseActivity) getActivity()).showLoading("");
                                    // The result comes back as event 144115188075855872L in
                                    // onEvent.
                                    ClientUtils.getInstance().addRechargeAccount(rechargeAccount);
                                } else {
                                    ToastUtils.show(getActivity(), "用户没有绑定手机,无法进行提现");
                                }
                            } else {
                                mEditAccountPhoneCodeEt.requestFocus();
                                mEditAccountPhoneCodeEt.setError("不能为空");
                            }
                        } else {
                            mEditAccountNameEt.requestFocus();
                            mEditAccountNameEt.setError("不能为空");
                        }
                    } else {
                        mEditAccountAgainEt.requestFocus();
                        mEditAccountAgainEt.setError("账号输入不一致");
                    }
                } else {
                    mEditAccountAgainEt.requestFocus();
                    mEditAccountAgainEt.setError("不能为空");
                }
            } else {
                mEditAccountEt.requestFocus();
                mEditAccountEt.setError("不能为空");
            }

        } else {
            ToastUtils.show(getActivity(), "必须选择一种账号类型");
        }
    }

    public void startPhoneCodeCountdown() {
        // The timer runs 60 seconds with one-second ticks. The label shows the whole seconds left,
        // so 59400 ms displays as 59.
        phoneCodeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer can outlive the view: after onDestroyView unbinds, the button is null
                // and this tick is skipped.
                if (mEditAccountGetPhonecodeBtn == null) {
                    return;
                }
                mEditAccountGetPhonecodeBtn.setEnabled(false);
                mEditAccountGetPhonecodeBtn.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                if (mEditAccountGetPhonecodeBtn == null) {
                    return;
                }
                mEditAccountGetPhonecodeBtn.setEnabled(true);
                mEditAccountGetPhonecodeBtn.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void onEvent(EventMessage msg) {
        long id = msg.getId();
        // Id 4 carries the code-request reply. Types 1, 3 and 2 each show their own failure string
        // and reset the button, and every other type is reported as sent.
        if (id == 4L) {
            int type = msg.getType();
            if (type == 1) {
                ToastUtils.showResource(getActivity(), R.string.page_login_getCode_bregister_failed);
                resetPhoneCodeButton();
            } else if (type == 3) {
                ToastUtils.showResource(getActivity(), R.string.page_login_getCode_nobregister_failed);
                resetPhoneCodeButton();
            } else if (type == 2) {
                ToastUtils.showResource(getActivity(), R.string.page_login_getCode_outof_failed);
                resetPhoneCodeButton();
            } else {
                ToastUtils.show(getActivity(), "手机验证码成功发送");
            }
        } else if (id == 144115188075855872L) {
            int type = msg.getType();
            ((BaseActivity) getActivity()).hideLoading();
            if (type == 0) {
                ToastUtils.show(getActivity(), "操作成功");
                ((WithdrawCashActivity) getActivity()).goBack();
            } else {
                ToastUtils.show(getActivity(), msg.getText());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This works whether or not a timer was ever started and whether or not the view is still
     * bound.
     */
    private void resetPhoneCodeButton() {
        if (phoneCodeTimer != null) {
            phoneCodeTimer.cancel();
        }
        if (mEditAccountGetPhonecodeBtn != null) {
            mEditAccountGetPhonecodeBtn.setEnabled(true);
            mEditAccountGetPhonecodeBtn.setText("获取验证码");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView does not stop the timer, so this is where a running countdown finally
        // stops.
        if (phoneCodeTimer != null) {
            phoneCodeTimer.cancel();
        }
    }

}
