/*
 * Shows the login form and points every button at the hosting activity as its click listener. It
 * also exposes validateInput so that activity can check the fields before acting on them. The host
 * must implement View.OnClickListener, or the cast in onCreateView fails.
 */
package com.ralredor.lovebirds.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.widget.BaseFragment;

/*
 * 登录页面: account and password. Every button is handled by LoginActivity.onClick.
 */
public class LoginFragment extends BaseFragment {

    UserInfo loginInfo;
    EditText accountEdit;
    EditText passwordEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        accountEdit = (EditText) rootView.findViewById(R.id.fragment_login_account);
        passwordEdit = (EditText) rootView.findViewById(R.id.fragment_login_password);
        View.OnClickListener listener = (View.OnClickListener) getActivity();
        rootView.findViewById(R.id.login_button).setOnClickListener(listener);
        rootView.findViewById(R.id.fragment_login_newUser).setOnClickListener(listener);
        rootView.findViewById(R.id.fragment_login_findUser).setOnClickListener(listener);
        rootView.findViewById(R.id.fragment_login_qq).setOnClickListener(listener);
        rootView.findViewById(R.id.fragment_login_weixin).setOnClickListener(listener);
        return rootView;
    }

    /**
     * 检查账号和密码是否已填写
     */
    boolean validateInput() {
        boolean handle = false;
        // Only the first empty field gets the error and focus. The account is trimmed, so spaces
        // alone count as empty, while the password is not trimmed, so a password of spaces passes.
        if (accountEdit.getText().toString().trim().isEmpty()) {
            accountEdit.setError("请输入账号");
            accountEdit.requestFocus();
        } else if (passwordEdit.getText().toString().isEmpty()) {
            passwordEdit.setError(getString(R.string.emptypsw));
            passwordEdit.requestFocus();
        } else {
            handle = true;
        }
        return handle;
    }
}
