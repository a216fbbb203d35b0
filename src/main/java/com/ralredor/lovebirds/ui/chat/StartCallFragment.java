/*
 * Shows the pre-call screen for the user held by the hosting RealTimeCallActivity: the nickname as
 * title, the order's remaining time, a start button and a complaint link. Pressing start calls
 * ClientUtils.operateEMCall with 0 and the user's call account, then calls changeState(2) on the
 * activity. The complaint link opens a two-button confirmation dialog, and the back button closes
 * the activity. onAttach must run before onCreateView, because initViews reads userInfo and
 * serverInfo.
 */
package com.ralredor.lovebirds.ui.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.PressScaleListener;

/**
 * 开始聊天页面
 */
public class StartCallFragment extends BaseFragment {

    @Bind(R.id.start_call_surplus_time)
    TextView mStartCallSurplusTime;
    @Bind(R.id.start_call_start_iv)
    ImageView mStartCallStartIv;
    @Bind(R.id.start_call_complaint_tv)
    TextView mStartCallComplaintTv;
    @Bind(R.id.back_bt)
    ImageButton mBackBt;
    @Bind(R.id.title_tv)
    TextView mTitleTv;

    private UserInfo userInfo;
    private ServerInfo serverInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_start_call, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // Gives the start image press feedback through PressScaleListener, alongside its click
        // handler.
        PressScaleListener pressScaleListener = new PressScaleListener();
        mStartCallStartIv.setOnTouchListener(pressScaleListener);
        // The remaining time is treated as seconds and converted to milliseconds for
        // formatClockTime; a value of 90 is passed as 90000.
        mStartCallSurplusTime.setText(TimeUtil.formatClockTime(serverInfo.getSurplusTime() * 1000));
        mTitleTv.setText(userInfo.nickName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.start_call_start_iv, R.id.start_call_complaint_tv, R.id.back_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_call_start_iv:
                // changeState(2) runs right after operateEMCall returns, without checking any
                // result.
                ClientUtils.getInstance().operateEMCall(0, userInfo.easemobAccount);
                ((RealTimeCallActivity) getActivity()).changeState(2);
                break;
            case R.id.start_call_complaint_tv: //投诉
                // The positive button only dismisses the dialog, and the negative button only
                // shows a toast; neither one sends anything.
                new AlertDialog.Builder(getActivity())
                        .setTitle("\u6295\u8bc9")
                        .setMessage("\u786e\u5b9a\u6295\u8bc9\u5bf9\u65b9\uff1f")
                        .setPositiveButton("\u4e0d\u6295\u8bc9", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("\u6295\u8bc9", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtils.show(getActivity(), "\u6295\u8bc9\u6210\u529f");
                            }
                        })
                        .show();
                break;
            case R.id.back_bt:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Like ScoringFragment, this cast assumes the host is RealTimeCallActivity and throws
        // ClassCastException for any other activity.
        userInfo = ((RealTimeCallActivity)activity).userInfo;
        serverInfo = ((RealTimeCallActivity)activity).serverInfo;
    }

    @Override
    public void onEvent(EventMessage event) {
        // Only events whose id equals this constant are forwarded with their type and text; all
        // others are ignored here.
        if (event.getId() == 4503599627370496L) {
            handleCallResult(event.getType(), event.getText());
        }
    }

    private void handleCallResult(int type, String text) {

    }
}
