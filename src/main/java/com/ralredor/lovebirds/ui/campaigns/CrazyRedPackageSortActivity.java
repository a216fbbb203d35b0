/*
 * Leaderboard screen opened from the red-packet campaign page. It reuses the shared campaign
 * header, sets the header title and hides the header's commit button. It binds a list and a
 * pull-to-refresh layout but gives the list no adapter or data here. Pressing back finishes the
 * activity.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.shop.order.PlaceholderContract;
import com.ralredor.lovebirds.ui.shop.presenter.RefundPresenter;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;

public class CrazyRedPackageSortActivity extends BaseActivity implements PlaceholderContract.Presenter {

    private PlaceholderContract.View2 presenter;

    @Bind(R.id.campaignTitle_tv)
    TextView campaignTitleTv;
    @Bind(R.id.campaignCommit_btn)
    TextView campaignCommitBtn;
    @Bind(R.id.redPackageSortRcv)
    RecyclerView redPackageSortRcv;
    @Bind(R.id.redPackageSortPtr)
    PtrClassicFrameLayout redPackageSortPtr;


    public CrazyRedPackageSortActivity() {
        // The constructor creates a RefundPresenter with this activity and keeps no reference to
        // it. The presenter field is set only when setPresenter is called.
        new RefundPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crazyredpackagesort);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        campaignTitleTv.setText("排行榜");
        // GONE also drops the button from layout, so it takes no header space. The page that opens
        // this one uses that same button as its leaderboard entry.
        campaignCommitBtn.setVisibility(View.GONE);
    }

    private void initListener() {

    }

    private void initData() {

    }

    @Override
    public void setPresenter(PlaceholderContract.View2 presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.backCampaign_btn)
    public void onClick() {
        finish();
    }
}
