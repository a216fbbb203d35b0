/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password.
 * onCreateView binds the views and builds an Rx combineLatest pipeline over the three text fields,
 * which enables the reset and get-code buttons as the user types. onClick sends either the code
 * request or the reset request through the ClientUtils singleton. A 60-second CountDownTimer and
 * the codeSent flag are shared by the pipeline, the timer callbacks and resetGetCodeButton, and
 * keep the code button disabled while a code is pending. Replies reach onEvent, which hides the
 * loading dialog, shows toasts and returns to the login step on success.
 */
package com.ralredor.lovebirds.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func3;

/*
 * 忘记密码页面
 */
public class ForgetPasswordFragment extends BaseFragment implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText codeEdit;
    private TextView getCodeButton;
    private CheckBox passwordToggle;
    private ImageButton clearButton;
    /**
     * A new timer is created on each code request and cancelled in resetGetCodeButton and
     * onDestroy, so stale ticks cannot rewrite the button afterwards.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set from the moment a code is requested until the countdown ends or is reset; the text
     * pipeline reads it so that typing a valid phone cannot re-enable the code button
     * mid-countdown.
     */
    private boolean codeSent = false;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvents(12L);
    }

    /**
     * This runs after onCreateView, so the fields are already bound; clearing them here throws
     * away any restored text, so the form appears empty whenever this fragment's view is shown.
     */
    @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        phoneEdit.setText("");
        codeEdit.setText("");
        passwordEdit.setText("");
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView, a field inherited from BaseFragment, and returned
        // at the end of this method.
        rootView = inflater.inflate(R.layout.activity_forget_pwd_first, container, false);
        final Button resetButton = (Button) rootView.findViewById(R.id.reset_password_btn);
        getCodeButton = (TextView) rootView.findViewById(R.id.activity_forget_getCode);
        phoneEdit = (EditText) rootView.findViewById(R.id.activity_forget_phoneNum);
        codeEdit = (EditText) rootView.findViewById(R.id.activity_forget_phoneCode);
        passwordEdit = (EditText) rootView.findViewById(R.id.activity_forget_newPw);
        clearButton = (ImageButton) rootView.findViewById(R.id.pwd_clear);
        passwordToggle = (CheckBox) rootView.findViewById(R.id.pwd_switch);
        resetButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // combineLatest emits only once all three fields have emitted, then on every change. Each
        // emission sets the code button from the phone, unless a countdown is running. The reset button needs a valid
        // phone, exactly 6 code characters and a non-empty password.
        Subscription subscriptionPhone = Observable.combineLatest(RxTransformers.textChanges(phoneEdit),
            RxTransformers.textChanges(codeEdit), RxTransformers.clearableTextChanges(passwordEdit, clearButton),
            new Func3<String, String, String, Boolean>() {
                @Override public Boolean call(String phone, String code, String password) {
                    // Spaces are stripped before the phone check, so "138 0013 8000" is tested as
                    // "13800138000"; while codeSent is true the button stays disabled even for a
                    // valid number.
                    getCodeButton.setEnabled(!codeSent && Logger.isPhoneNumber(phone.replaceAll(" +", "")));
                    // For example a valid phone, the code "12345" and the password "abc" give
                    // false, because the code has only five characters.
                    return (Logger.isPhoneNumber(phone.replaceAll(" +", ""))) && (code.length() == 6) && (!TextUtils.isEmpty(password));
                }
            }).subscribe(new Subscriber<Boolean>() {
            @Override public void onCompleted() {

            }

            // Errors are ignored, and after an error combineLatest emits nothing more, so the
            // reset button keeps whatever state it last had.
            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(Boolean enabled) {
                setEnabledState(enabled);
            }

            private void setEnabledState(Boolean enabled) {
                if (enabled) {
                    resetButton.setEnabled(true);
                } else {
                    resetButton.setEnabled(false);
                }
            }
        });

        // Handed to the subscriptions collection inherited from BaseFragment; it is not kept
        // anywhere else in this class.
        subscriptions.add(subscriptionPhone);

        // The cast requires LoginActivity as host; its handleBack moves from the forget step back
        // to the login step.
        rootView.findViewById(R.id.back_bt).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((LoginActivity) getActivity()).handleBack();
            }
        });
        return rootView;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        switch (item.getItemId()) {
            // The toolbar home button takes the same path as the on-screen back button.
            case android.R.id.home: {
                ((LoginActivity) getActivity()).handleBack();
            }
            break;
            default:
                handle = super.onOptionsItemSelected(item);
                break;
        }
        return handle;
    }

    @Override public void onClick(View v) {
        // The inputs are read on every click, including the clear button, before the switch; phone
        // and code lose all spaces, the password only its outer whitespace.
        String phone = phoneEdit.getText().toString().trim().replaceAll(" +", "");
        String code = codeEdit.getText().toString().trim().replaceAll(" +", "");
        String password = passwordEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.reset_password_btn: {
                // validateInputs checks only emptiness and password length, so the six-character
                // code rule is enforced only through the button's enabled state. The password goes
                // through Logger.encrypt before it leaves the fragment, and the loading dialog
                // stays until onEvent hides it.
                if (validateInputs(phone, code, password)) {
                    String passwordEncryted = Logger.encrypt(password);
                    ClientUtils.getInstance().forgetPassword(phone, code, passwordEncryted);
                    ((BaseActivity) getActivity()).showLoading("");
                }
            }
            break;
            case R.id.pwd_clear: {
                passwordEdit.setText("");
            }
            break;
            case R.id.activity_forget_getCode: {
                // The click uses isPhoneValid, while the pipeline enables the button with
                // Logger.isPhoneNumber; on failure the phone field gets an error and focus, and no
                // countdown starts.
                if (isPhoneValid(phone)) {
                    ClientUtils.getInstance().getPhoneCode(phone, 1);
                    // The countdown starts as soon as the request is sent, not when a reply
                    // arrives; a failure reply in onEvent stops it again through
                    // resetGetCodeButton.
                    startCountdown();
                } else {
                    phoneEdit.setError(getString(R.string.please_enter_right_phonenum));
                    phoneEdit.requestFocus();
                }
            }
            break;
        }
    }

    private void startCountdown() {
        codeSent = true;
        // 60000 ms in total with a tick every 1000 ms; onTick shows the whole seconds left, so
        // 42300 ms becomes "42秒".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                getCodeButton.setEnabled(false);
                getCodeButton.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override public void onFinish() {
                // Clearing codeSent lets later pipeline emissions enable the button again; it is
                // also enabled right here.
                codeSent = false;
                getCodeButton.setEnabled(true);
                getCodeButton.setText(R.string.get_phone_code);
            }
        };
        countDownTimer.start();
    }

    /**
     * 判断是否是电话号码
     *
     * @param codeNum 电话号码
     * @return 是否是电话号码
     */
    public boolean isPhoneValid(String codeNum) {
        // TextUtils.isEmpty covers both null and "". The pattern must match the whole string: 11
        // digits, starting with 1 and then 3, 5, 7 or 8, so "13812345678" passes while
        // "12812345678" and "1381234567" fail.
        if (TextUtils.isEmpty(codeNum)) {
            return false;
        } else {
            //正则表达式匹配
            String phoneRule = "[1][3578]\\d{9}";
            //判断手机号码是否正确
            return codeNum.matches(phoneRule);
        }
    }

    /**
     * 检查电话号码、验证码和密码的有效性
     */
    private boolean validateInputs(String phone, String code, String password) {
        // The checks run in order and stop at the first failure, which gets an error message and
        // focus; true is returned only when all of them pass.
        boolean handle = false;
        if (phone.isEmpty()) {
            phoneEdit.setError(getString(R.string.emptyphonenum));
            phoneEdit.requestFocus();
        } else if (code.isEmpty()) {
            codeEdit.setError(getString(R.string.emptyphonecode));
            codeEdit.requestFocus();
        } else if (password.isEmpty()) {
            passwordEdit.setError(getString(R.string.emptypsw));
            passwordEdit.requestFocus();
        } else if (password.getBytes().length < 6) {
            passwordEdit.setError(getString(R.string.psw_too_short, "6"));
            passwordEdit.requestFocus();
        } else if (password.getBytes().length > 16) {
            passwordEdit.setError(getString(R.string.psw_too_long, "16"));
            passwordEdit.requestFocus();
        } else {
            handle = true;
        }
        return handle;
    }

    @Override public void onEvent(EventMessage event) {
        // For event id 8, the loading dialog from the reset click is hidden and the event text is
        // shown as a toast; only type 0 also goes back to the login step.
        if (event.getId() == 8L) {
            ((BaseActivity) getActivity()).hideLoading();
            ToastUtils.show(getActivity(), event.getText());
            if (event.getType() == 0) {
                ((LoginActivity) getActivity()).handleBack();
            }
        } else if (event.getId() == 4L) {
            // Types 1, 3 and 2 each show their own failure message and cancel the countdown so
            // that a new code can be requested; any other type is reported as a successful send.
            int resultCode = event.getType();
            if (resultCode == 1) {
                ToastUtils.showResource(getActivity(), R.string.page_login_getCode_bregister_failed);
                resetGetCodeButton();
            } else if (resultCode == 3) {
                ToastUtils.showResource(getActivity(), R.string.page_login_getCode_nobregister_failed);
                resetGetCodeButton();
            } else if (resultCode == 2) {
                ToastUtils.showResource(getActivity(), R.string.page_login_getCode_outof_failed);
                resetGetCodeButton();
            } else {
                ToastUtils.show(getActivity(), "手机验证码成功发送");
            }
        }
    }

    public void resetGetCodeButton() {
        // Cancelling the timer first means no later onTick can disable the button again; the null
        // check covers a call made before onCreateView has bound the view.
        if (countDownTimer != null)
            countDownTimer.cancel();
        codeSent = false;
        if (getCodeButton != null) {
            getCodeButton.setEnabled(true);
            getCodeButton.setText("获取验证码");
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from touching the code button after the
        // fragment is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
