/*
 * Handles the second sign-up step, where the button's own listener copies the trimmed nickname
 * into the package-visible field. It then forwards the same click to the host activity, which
 * reads the nickname from there.
 */
package com.ralredor.lovebirds.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseFragment;

/*
 * 注册第二步: nickname. LoginActivity reads nickname when the button reaches its onClick.
 */
public class RegisterSecondFragment extends BaseFragment {

    String nickname;
    private EditText nicknameEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register_second, container, false);
        nicknameEdit = (EditText) rootView.findViewById(R.id.fragment_register_nickname);
        rootView.findViewById(R.id.fragment_register_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before forwarding, so the activity reads the current text. The field stays
                // null until the button is first pressed.
                nickname = nicknameEdit.getText().toString().trim();
                ((View.OnClickListener) getActivity()).onClick(v);
            }
        });
        return rootView;
    }
}
