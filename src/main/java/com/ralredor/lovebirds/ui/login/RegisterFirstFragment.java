/*
 * Holds the first sign-up step: phone, code and password fields plus a sex choice. All buttons
 * report to the hosting activity, which calls validateInputs, startCountdown and
 * resetGetCodeButton. The countdown keeps the get-code button disabled for 60 seconds while
 * showing the seconds left. resetGetCodeButton ends it early, and onDestroy cancels it so no tick
 * touches the view after the fragment is gone.
 */
package com.ralredor.lovebirds.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.BaseFragment;

/*
 * 注册第一步: phone, SMS code, password and sex. The buttons are handled by LoginActivity.onClick.
 */
public class RegisterFirstFragment extends BaseFragment {

    /** -1 until a sex is picked; 1 男, 0 女 */
    int sex = -1;
    EditText phoneEdit;
    EditText codeEdit;
    EditText passwordEdit;
    private TextView getCodeButton;
    private CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register_first, container, false);
        phoneEdit = (EditText) rootView.findViewById(R.id.fragment_register_phone);
        codeEdit = (EditText) rootView.findViewById(R.id.fragment_register_code);
        passwordEdit = (EditText) rootView.findViewById(R.id.fragment_register_password);
        getCodeButton = (TextView) rootView.findViewById(R.id.frament_register_getCode);
        RadioGroup sexGroup = (RadioGroup) rootView.findViewById(R.id.fragment_register_sex_rg);
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the man button counts as female, so sex stays -1 only
                // while nothing is checked.
                sex = checkedId == R.id.fragment_register_sex_man ? 1 : 0;
            }
        });
        // The host activity must implement View.OnClickListener, or this cast fails.
        View.OnClickListener listener = (View.OnClickListener) getActivity();
        getCodeButton.setOnClickListener(listener);
        rootView.findViewById(R.id.fragment_register_tologin_tv).setOnClickListener(listener);
        rootView.findViewById(R.id.fragment_register_first_btn).setOnClickListener(listener);
        return rootView;
    }

    /**
     * 检查电话号码、验证码和密码是否已填写; password length is checked by LoginActivity.
     */
    boolean validateInputs() {
        boolean handle = false;
        // Spaces inside the number are removed too, so "12 34" becomes "1234" before
        // Logger.isPhoneNumber sees it.
        String phone = phoneEdit.getText().toString().trim().replaceAll(" +", "");
        // Checks run in order and stop at the first failure, which alone gets the error text and
        // focus.
        if (phone.isEmpty()) {
            phoneEdit.setError(getString(R.string.emptyphonenum));
            phoneEdit.requestFocus();
        } else if (!Logger.isPhoneNumber(phone)) {
            phoneEdit.setError(getString(R.string.please_enter_right_phonenum));
            phoneEdit.requestFocus();
        } else if (codeEdit.getText().toString().trim().isEmpty()) {
            codeEdit.setError(getString(R.string.emptyphonecode));
            codeEdit.requestFocus();
        } else if (passwordEdit.getText().toString().trim().isEmpty()) {
            passwordEdit.setError(getString(R.string.emptypsw));
            passwordEdit.requestFocus();
        } else {
            handle = true;
        }
        return handle;
    }

    void startCountdown() {
        // Runs 60 s in 1 s steps. Each tick writes the whole seconds left, starting at 60秒 or just
        // under, and onFinish gives the button back its label.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                // Disabled on every tick, so the button cannot be tapped again while the countdown
                // runs.
                getCodeButton.setEnabled(false);
                getCodeButton.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override public void onFinish() {
                getCodeButton.setEnabled(true);
                getCodeButton.setText(R.string.get_phone_code);
            }
        };
        countDownTimer.start();
    }

    public void resetGetCodeButton() {
        // The null checks let this run before any countdown was started or before the view was
        // created.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (getCodeButton != null) {
            getCodeButton.setEnabled(true);
            getCodeButton.setText(R.string.get_phone_code);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
