/*
 * Rating screen for an order: it shows the other user's avatar and nickname, collects a star
 * rating and text, and sends them through a presenter. onCreate binds the views, reads the user
 * and order id from the intent, and fills the header. Submitting calls
 * presenter.showTransferResult and shows a loading dialog. loadTransferInfo toasts and closes the
 * page, while submitTransfer shows the given message and keeps the page open.
 */
package com.ralredor.lovebirds.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.shop.order.TransferContract;
import com.ralredor.lovebirds.ui.shop.presenter.ReviewPresenter;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.FaceEditText;

public class CommuActivity extends BaseActivity implements TransferContract.Presenter {

    @Bind(R.id.top_bar_ll)
    FrameLayout topBarLl;
    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.scoring_icon_iv)
    ImageView scoringIconIv;
    @Bind(R.id.scoring_nickname_tv)
    TextView scoringNicknameTv;
    @Bind(R.id.scoring_score_rb)
    RatingBar scoringScoreRb;
    @Bind(R.id.scoring_content_et)
    FaceEditText scoringContentEt;
    @Bind(R.id.scoring_commit_score_btn)
    Button scoringCommitScoreBtn;
    /**
     * Assigned only through setPresenter, and onClick dereferences it, so it must be set before
     * the submit button is tapped.
     */
    private TransferContract.View2 presenter;
    private UserInfo userInfo;
    private int orderId;

    public CommuActivity() {
        // The ReviewPresenter receives this activity and is not stored here; the presenter field
        // is filled only if setPresenter is called.
        new ReviewPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_scoring);
        ButterKnife.bind(this);
        loadIntentData();
        bindUserInfo();
        getSupportActionBar().hide();
    }

    private void loadIntentData() {
        userInfo = (UserInfo) getIntent().getParcelableExtra("serverInfo");
        // Defaults to 0 when the extra is missing.
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    private void bindUserInfo() {
        // userInfo comes from the serverInfo extra and is used without a null check, so the extra
        // must be present.
        ImageManager.getInstance().loadAvatar(userInfo.gender, userInfo.portraitUrl, scoringIconIv);
        scoringNicknameTv.setText(userInfo.nickName);
        titleTv.setText("评价");
    }

    @OnClick({R.id.back_bt, R.id.scoring_commit_score_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.scoring_commit_score_btn:
                // The order id reaches a Long through its decimal string, e.g. 42 becomes "42" and
                // then 42L. The rating is truncated to an int, so 3.5 stars sends 3.
                presenter.showTransferResult(Long.valueOf(orderId + ""), userInfo.userId, (int) scoringScoreRb.getRating(), scoringContentEt.getText().toString());
                showLoading("");
                break;
        }
    }

    @Override
    public void loadTransferInfo() {
        ToastUtils.showWithContext("评价成功", this);
        hideLoading();
        finish();
    }

    @Override
    public void submitTransfer(String msg) {
        ToastUtils.showWithContext(msg, this);
        hideLoading();
    }

    @Override
    public void setPresenter(TransferContract.View2 presenter) {
        this.presenter = presenter;
    }
}
