/*
 * Shows a rating screen for the user held by the hosting RealTimeCallActivity and submits a star
 * rating with a text comment for the current order. onAttach copies userInfo and serverInfo from
 * the activity. onCreateView then binds the views and fills in the avatar, nickname and title. The
 * commit button shows a loading indicator and passes the order id, user id, rating and text to
 * ClientUtils.addEvaluateByServer.
 */
package com.ralredor.lovebirds.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.FaceEditText;

/**
 * 评分
 */
public class ScoringFragment extends BaseFragment {

    @Bind(R.id.back_bt)
    ImageButton mBackBt;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.scoring_icon_iv)
    ImageView mScoringIconIv;
    @Bind(R.id.scoring_nickname_tv)
    TextView mScoringNicknameTv;
    @Bind(R.id.scoring_score_rb)
    RatingBar mScoringScoreRb;
    @Bind(R.id.scoring_content_et)
    FaceEditText mScoringContentEt;
    @Bind(R.id.scoring_commit_score_btn)
    Button mScoringCommitScoreBtn;

    /**
     * Set in onAttach, which runs before onCreateView, so showUserInfo can read them.
     */
    private UserInfo userInfo;
    private ServerInfo serverInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scoring, container, false);
        // Binding must come before showUserInfo, which writes to the bound views.
        ButterKnife.bind(this, rootView);
        showUserInfo();

        return rootView;
    }

    private void showUserInfo() {
        ImageManager.getInstance().loadAvatar(userInfo.gender, userInfo.portraitUrl, mScoringIconIv);
        mScoringNicknameTv.setText(userInfo.nickName);
        mTitleTv.setText("\u8bc4\u4ef7");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back_bt, R.id.scoring_commit_score_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                getActivity().finish();
                break;
            case R.id.scoring_commit_score_btn:
                ((BaseActivity) getActivity()).showLoading("");
                ClientUtils.getInstance()
                        .addEvaluateByServer(serverInfo.getOrderId(), userInfo.userId, (int) mScoringScoreRb.getRating(),
                                mScoringContentEt.getText().toString());
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is RealTimeCallActivity; any other activity throws
        // ClassCastException here.
        userInfo = ((RealTimeCallActivity)activity).userInfo;
        serverInfo = ((RealTimeCallActivity)activity).serverInfo;
    }
}
