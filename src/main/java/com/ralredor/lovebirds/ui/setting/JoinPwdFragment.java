/*
 * Lets the user draw a pattern on a LocusPassWordView to unlock, or to register one of two stored
 * patterns, depending on the "pwd_type" argument read in onCreate. Type 0 compares the drawn
 * pattern with the two patterns kept in shared preferences through ClientUtils. The "true" pattern
 * unlocks and returns RESULT_OK, and the "false" pattern opens a dialog that can close the whole
 * app. Types 1 and 2 need the same pattern drawn twice, then save it as the "true" or "false"
 * pattern and set its matching flag. The host must be a SettingJoinPwdActivity, because that
 * activity builds the quit dialog.
 */
package com.ralredor.lovebirds.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.ActivityStack;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.LocusPassWordView;

public class JoinPwdFragment extends BaseFragment {

    private Bundle arguments;
    private SettingJoinPwdActivity settingActivity;
    private LocusPassWordView locusPassWordView;
    /**
     * Holds the pattern from the first setup draw. A mismatched second draw does not replace it,
     * so every later draw is compared with this one until one matches.
     */
    private String firstPassword = "";
    /**
     * True until the first setup draw is taken. A mismatch never sets it back to true; only
     * rebuilding the view does.
     */
    private boolean firstInput = true;
    /**
     * 0 verifies, 1 registers the "true" pattern and 2 registers the "false" one. With any other
     * value, a matching second draw saves nothing and leaves the screen open.
     */
    private int pwdType = 0;

    public static JoinPwdFragment newInstance(Bundle args) {
        JoinPwdFragment fragment = new JoinPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast ties this fragment to SettingJoinPwdActivity, so any other host fails here.
        // showQuitDialog relies on this reference.
        settingActivity = (SettingJoinPwdActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both values are reset on every view creation, so a rebuilt view starts setup again from
        // the first draw.
        firstInput = true;
        pwdType = 0;
        View inflate = inflater.inflate(R.layout.joinpwd_page, container, false);
        // Without arguments the fragment stays in verify mode (type 0).
        if (arguments != null) {
            pwdType = arguments.getInt("pwd_type");
        }
        locusPassWordView =  (LocusPassWordView) inflate.findViewById(R.id.mLocusPassWordView);
        locusPassWordView.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            @Override
            public void onComplete(String password) {
                if (pwdType == 0) {    //验证设置的密码
                    String inPwdTrue = ClientUtils.getInstance().getSharedPrefsStr("setting_joinpwd_true", "");
                    String inPwdFalse = ClientUtils.getInstance().getSharedPrefsStr("setting_joinpwd_false", "");
                    // The "true" pattern is checked first, so if both stored patterns were equal
                    // the drawn one would unlock instead of opening the quit dialog. An unlock
                    // also clears the "setting_joinpwd_need_input" flag before returning
                    // RESULT_OK.
                    if (inPwdTrue.equals(password)) {
                        ToastUtils.showResource(getActivity(), R.string.setting_locusPass_login_success);
                        ClientUtils.getInstance().setSharedPrefsBool("setting_joinpwd_need_input", false);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else if (inPwdFalse.equals(password)) {
                        showQuitDialog();
                    } else {
                        locusPassWordView.clearPassword();
                        ToastUtils.showResource(getActivity(), R.string.setting_locusPass_error);
                    }
                } else {  //还没密码时设置密码
                    // Example: drawing pattern A stores it and asks for a repeat. Drawing A again
                    // saves it, while drawing B clears the view, shows the mismatch toast and
                    // keeps A as the reference.
                    if (firstInput) {
                        firstPassword = password;
                        locusPassWordView.clearPassword();
                        ToastUtils.showResource(getActivity(), R.string.setting_locusPass_inputagain);
                        firstInput = false;
                    } else {

                        if (firstPassword.equals(password)) {
                            if (pwdType == 1) {
                                ToastUtils.showResource(getActivity(), R.string.setting_locusPass_true_success);
                                ClientUtils.getInstance().setSharedPrefsStr("setting_joinpwd_true", password);
                                ClientUtils.getInstance().setSharedPrefsBool("setting_joinpwd_isset_true", true);
                                getActivity().finish();
                            } else if (pwdType == 2) {
                                ToastUtils.showResource(getActivity(), R.string.setting_locusPass_false_success);
                                ClientUtils.getInstance().setSharedPrefsStr("setting_joinpwd_false", password);
                                ClientUtils.getInstance().setSharedPrefsBool("setting_joinpwd_isset_false", true);
                                getActivity().finish();
                            }
                        } else {
                            locusPassWordView.clearPassword();
                            ToastUtils.showResource(getActivity(), R.string.setting_locusPass_secondfalse);
                        }
                    }
                }
            }
        });
        return inflate;
    }

    /**
     * Builds the dialog reached by drawing the "false" pattern. The buttons are wired after
     * settingActivity.showDialog returns, so the dialog it returns must contain btnLeft and
     * btnRight.
     */
    private void showQuitDialog() {
        final Dialog dialog = settingActivity.showDialog(R.drawable.popup_exit,
                getActivity().getString(R.string.setting_locusPass_login_outofmerroy), null,
                getActivity().getString(R.string.page_char_msg_cancel), null,
                getActivity().getString(R.string.menu_app_exit));
        dialog.findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the dialog and clearing the drawn pattern lets the user try another
                // pattern in verify mode.
                dialog.dismiss();
                locusPassWordView.clearPassword();
            }
        });
        dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_CANCELED is set before finishing so the caller does not see a passed
                // unlock. ActivityStack.exitApp is then called with this activity.
                dialog.dismiss();
                //关闭应用
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                ActivityStack.getInstance().exitApp((Context) getActivity());
            }
        });
    }
}
