/*
 * Landing page for the red-packet campaign. It sets the header title and relabels the header's
 * commit button as the leaderboard entry. Back finishes the activity. The relabelled button starts
 * the leaderboard activity without finishing this one, so pressing back there returns here.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseActivity;

public class CrazyRedPackgeActivity extends BaseActivity {

    @Bind(R.id.campaignTitle_tv)
    TextView campaignTitleTv;
    @Bind(R.id.campaignCommit_btn)
    TextView campaignCommitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crazyredpackage);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        campaignCommitBtn.setText("排行榜");
        campaignTitleTv.setText("疯狂抢红包");
    }

    private void initListener() {
    }

    private void initData() {
    }

    @OnClick({R.id.backCampaign_btn, R.id.campaignCommit_btn})
    public void onClick(View view) {
        // Both bound ids have a case here. Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.backCampaign_btn:
                CrazyRedPackgeActivity.this.finish();
                break;
            case R.id.campaignCommit_btn:
                startActivity(new Intent(CrazyRedPackgeActivity.this, CrazyRedPackageSortActivity.class));
                break;
        }
    }
}
