/*
 * Shows a paged list of evaluations for one user, under a header with that user's service time,
 * average score and evaluation count. The user comes from the intent or, after the activity is
 * recreated, from saved state, and onSaveInstanceState saves it again. Page 1 is requested in
 * onCreate and again on pull-to-refresh, and loadMore asks for the next page. Every reply arrives
 * in onEvent, where Logger.refreshPagedList merges it into scoreList and returns the page to
 * continue from.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.sdk.UserScoreInfo;
import com.ralredor.lovebirds.ui.shop.holder.ScoreHearHolder;
import com.ralredor.lovebirds.ui.shop.holder.ScoreListHolder;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrDefaultHandler;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ScoreListActivity extends BaseActivity implements BaseRecyclerAdapter.LoadMoreListener {
    @Bind(R.id.score_list_rv)
    RecyclerView mScoreListRv;
    @Bind(R.id.score_list_rv_frame)
    PtrClassicFrameLayout mScoreListRvFrame;
    @Bind(R.id.back_bt)
    ImageButton mBackBt;
    @Bind(R.id.title_tv)
    TextView mTitleTv;

    /**
     * Pages start at 1; onEvent replaces this value with whatever refreshPagedList returns.
     */
    private int page = 1;
    private UserInfo user;
    private ScoreHearHolder headerHolder;
    private BaseRecyclerAdapter listAdapter;
    private ArrayList<UserScoreInfo> scoreList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // evaluate list event id handled in onEvent
        startTimer(9007199254740992L);
        // The intent value wins, and saved state is read only when the intent has none. user must
        // be non-null after this, because its userId is read next.
        user = getIntent().getParcelableExtra("user_info");
        if (savedInstanceState != null && user == null) {
            user = savedInstanceState.getParcelable("user_info");
        }
        // The page size of 10 here, on refresh, on load more and in refreshPagedList must stay the
        // same.
        ClientUtils.getInstance().getServerEvaluateList(page, 10, user.userId);
        setContentView(R.layout.activity_score_list);
        ButterKnife.bind(this);
        // The header is inflated without a parent; initList then adds it to the adapter.
        headerHolder = new ScoreHearHolder(View.inflate(this, R.layout.header_scorelist, null));
        initList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user_info", user);
    }

    private void initList() {
        mTitleTv.setText("评价列表");
        mScoreListRv.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new BaseRecyclerAdapter<UserScoreInfo, ScoreListHolder>(R.layout.item_score_list, scoreList) {

            @Override
            protected void convert(ScoreListHolder holder, UserScoreInfo item, int position) {
                // The row data is read from scoreList at position; the item argument is not used.
                UserScoreInfo userScoreInfo = scoreList.get(position);
                ImageManager.getInstance().loadAvatar(userScoreInfo.getGender(), userScoreInfo.getPortraitUrl(),
                        holder.mScoreListIconIv);
                holder.mScoreListNicknameTv.setText(userScoreInfo.getNickName());
                holder.mScoreListAgeTv.setText(Integer.toString(userScoreInfo.getAge()));
                // Gender 0 gets the women's background and icon; every other value gets the men's.
                if (userScoreInfo.getGender() == 0) {
                    holder.mScoreListGenderBgLl.setBackgroundResource(R.drawable.app_gender_women_bg);
                    holder.mScoreListGenderIv.setImageResource(R.mipmap.icon_sexy_nv);
                } else {
                    holder.mScoreListGenderBgLl.setBackgroundResource(R.drawable.app_gender_man_bg);
                    holder.mScoreListGenderIv.setImageResource(R.mipmap.icon_sexy_nan);
                }
                holder.mScoreListTimeTv.setText(userScoreInfo.getCreateTime());
                holder.mScoreListScoreRb.setRating(userScoreInfo.getEvaluateLevel());
                holder.mScoreListContent.setText(userScoreInfo.getContent());
            }
        };
        listAdapter.addHeaderView(headerHolder.itemView);
        // Without serverInfo the header keeps whatever its layout shows by default.
        if (user.serverInfo != null) {
            headerHolder.userinfoServiceTimeTv
                    .setText(getString(R.string.user_server_time, Long.toString(user.serverInfo.getTotalTime())));
            headerHolder.userinfoScoreRb.setRating((float) user.serverInfo.getAvgScore());
            headerHolder.userinfoScoreNumTv
                    .setText(getString(R.string.server_num, Integer.toString(user.serverInfo.getEvaluateNum())));
        }
        mScoreListRv.setAdapter(listAdapter);

        mScoreListRvFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // page is reset before the request, so the reply is handed to refreshPagedList
                // with page 1.
                page = 1;
                ClientUtils.getInstance().getServerEvaluateList(page, 10, user.userId);
            }

        });

        // The activity itself is the load-more listener, so loadMore below runs when the adapter
        // asks for more rows.
        listAdapter.setLoadMoreListener(this);
    }

    @OnClick({R.id.back_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        // Events with other ids are ignored here. The extra must be a List; the cast does not
        // check its element type, so a wrong element type fails later, when convert reads a row.
        if (event.getId() == 9007199254740992L) {
            List<UserScoreInfo> evaluateBeanList = (List<UserScoreInfo>) event.getExtra();
            // The event type, the adapter and the refresh frame are handed over together with the
            // page size of 10, and page takes whatever value comes back.
            page = Logger.refreshPagedList(evaluateBeanList, scoreList, page, 10, event.getType(), listAdapter,
                    mScoreListRvFrame);
        }
    }

    @Override
    public void loadMore() {
        // page is advanced before the request, so after page 1 the next call asks for page 2.
        page++;
        ClientUtils.getInstance().getServerEvaluateList(page, 10, user.userId);
    }

}
