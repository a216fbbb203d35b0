/*
 * Shows the payment success screen; its acknowledge button tells the hosting RealTimeCallActivity
 * to switch to state 1.
 */
package com.ralredor.lovebirds.ui.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseFragment;

public class PaySuccessFragment extends BaseFragment implements View.OnClickListener {

    private Button payButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is not declared here, so it is the field inherited from BaseFragment.
        rootView = inflater.inflate(R.layout.fragment_success_pay, container, false);
        payButton = (Button) rootView.findViewById(R.id.success_pay_iknow_btn);
        payButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.success_pay_iknow_btn:
                ((RealTimeCallActivity)getActivity()).changeState(1);
                break;
        }
    }
}
