/*
 * Shows a campaign ranking screen: a pull-to-refresh list of participants below a header with the
 * user's rank, today's and this week's counts, earnings and a scrolling tip line. The activity
 * acts as the view for a CampaignPresenter. It asks the presenter for data through loadCampaigns,
 * setPage, setTotal, showTags and setCampaignId, and gets results back through showCampaigns,
 * appendCampaigns, showTopBanner, showBanners, showUserInfo and joinCampaign. These paths share
 * currentPage and campaignBeans: a refresh resets the page to 1 and replaces the list, load-more
 * advances the page and appends, and a failed next-page load rolls the page back.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ChildClickListener;
import com.ralredor.lovebirds.protocol.bean.MayCampaignBean;
import com.ralredor.lovebirds.protocol.bean.MayCampaignTopBean;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.shop.order.MayCampaignContract;
import com.ralredor.lovebirds.ui.shop.presenter.CampaignPresenter;
import com.ralredor.lovebirds.ui.shop.holder.MayCampaignHolder;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.util.glide.CircleTransform;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.ShareDialog;
import com.ralredor.lovebirds.widget.marqueeview.MarqueeView;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 五月活动页面
 */
public class MayCampaignActivity extends BaseActivity implements
        BaseRecyclerAdapter.LoadMoreListener, MayCampaignContract.Presenter {


    /**
     * These five fields are filled by the generated view binder during ButterKnife.bind in
     * onCreate and stay null before that call.
     */
    @Bind(R.id.backCampaign_btn)
    ImageButton backCampaignBtn;
    @Bind(R.id.campaignTitle_tv)
    TextView campaignTitleTv;
    @Bind(R.id.campaignCommit_btn)
    TextView campaignCommitBtn;
    @Bind(R.id.mayCampaign_rcv)
    RecyclerView mayCampaignRcv;
    @Bind(R.id.mayCampaign_Ptr)
    PtrClassicFrameLayout mayCampaignPtr;
    /**
     * Created only in initData; the refresh handler and the result callbacks dereference it, so
     * they depend on initData having run.
     */
    private BaseRecyclerAdapter recyclerAdapter;
    /**
     * Inflated in initViews and attached as the adapter's header; the header text views below are
     * looked up inside it rather than in the activity layout.
     */
    private View headerView;
    private TextView mySortNumTv;
    private TextView todayCallNumTv;
    private TextView thisWeekCountTv;
    private TextView mayEarTv;
    private MarqueeView tipMessageView;
    private Button inviteFansBtn;
    /**
     * Built on the first showShareDialog call and reused on every later one.
     */
    private ShareDialog shareDialog;
    private String[] randomNickNames;

    /**
     * Assigned only in setPresenter, so the presenter created in the constructor must call
     * setPresenter before onCreate reaches initData, or the first presenter call throws.
     */
    private MayCampaignContract.View2 presenter;
    /**
     * The adapter renders this exact list, so results are copied into it in place rather than by
     * assigning a new list.
     */
    private List<MayCampaignBean> campaignBeans = new ArrayList<>();
    /**
     * Page number of the most recent request, starting at 1; loadMore raises it and joinCampaign
     * lowers it again when a next-page load fails.
     */
    private int currentPage = 1;


    /**
     * The activity registers itself with a new presenter here; no reference is kept except what
     * setPresenter receives back.
     */
    public MayCampaignActivity() {
        new CampaignPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maycampaign);
        getSupportActionBar().hide();

        //开启页面统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Must follow setContentView, because binding looks the ids up in the layout just
        // inflated.
        ButterKnife.bind(this);

        // Order matters: setListeners uses inviteFansBtn from initViews, and initData builds the
        // adapter the refresh handler later uses.
        initViews();
        setListeners();
        initData();


    }

    private void initViews() {
        mayCampaignRcv.setLayoutManager(new LinearLayoutManager(this));

        // Inflated with a null parent because the adapter, not the activity layout, adds it to the
        // list.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_maycampaign, null);
        inviteFansBtn = (Button) headerView.findViewById(R.id.MCamInviteFans_btn);
        mySortNumTv = (TextView) headerView.findViewById(R.id.mySortNum_tv);
        todayCallNumTv = (TextView) headerView.findViewById(R.id.todayCallNum_tv);
        thisWeekCountTv = (TextView) headerView.findViewById(R.id.thisWeekCount_tv);
        mayEarTv = (TextView) headerView.findViewById(R.id.mayEar_tv);
        tipMessageView = (MarqueeView) headerView.findViewById(R.id.tipMessage_tv);
    }

    private void setListeners() {
        mayCampaignPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh starts again from page 1, so the next loadMore requests page 2.
                currentPage = 1;
                presenter.loadCampaigns();
                presenter.setPage(currentPage);
                recyclerAdapter.loadMoreComplete();
            }
        });
        mayCampaignRcv.addOnItemTouchListener(new ChildClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                showLoading("");
                // The loading indicator shown here is cleared by showUserInfo on success or by
                // joinCampaign, both of which call hideLoading.
                presenter.setCampaignId(campaignBeans.get(position).getServerUserId());
            }

            @Override
            public void handleClick(BaseRecyclerAdapter adapter, View view, int position) {

            }
        });
        inviteFansBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }


    private void initData() {
        presenter.loadCampaigns();
        presenter.setPage(currentPage);
        randomNickNames = getResources().getStringArray(R.array.randomNiNameList);
        campaignTitleTv.setText("现金大回馈");
        presenter.showTags(randomNickNames);

        recyclerAdapter = new BaseRecyclerAdapter<MayCampaignBean, MayCampaignHolder>
                (R.layout.item_maycampaign, campaignBeans) {
            @Override
            protected void convert(MayCampaignHolder holder, MayCampaignBean item, int possion) {
                holder.campaingEarnTv.setText("￥\n" + item.getBonus());
                holder.joinUserNameTv.setText(item.getNickName());
                holder.joinUserIdTv.setText("ID:" + item.getServerUserId());
                holder.firstCallNumTv.setText("本周累计（人次）：" + item.getCallCount());

                Glide.with(context)
                        .load(item.getPortraitUrl())
                        .error(R.mipmap.icon_defalt_touxiang_msg_nan)
                        .bitmapTransform(new CircleTransform(context))
                        .into(holder.campaignUserHeadIv);

                // The first three rows get a rank badge image and hide the rank text; every branch
                // sets both views' visibility because holders are reused for other positions.
                switch (possion) {
                    case 0:
                        holder.campaingSortNumIv.setVisibility(View.VISIBLE);
                        holder.campaignBonusTv.setVisibility(View.GONE);
                        Glide.with(MayCampaignActivity.this).load(R.drawable.icon_act_bdno01).into(holder.campaingSortNumIv);
                        break;
                    case 1:
                        holder.campaingSortNumIv.setVisibility(View.VISIBLE);
                        Glide.with(MayCampaignActivity.this).load(R.drawable.icon_act_bdno02).into(holder.campaingSortNumIv);
                        holder.campaignBonusTv.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.campaingSortNumIv.setVisibility(View.VISIBLE);
                        Glide.with(MayCampaignActivity.this).load(R.drawable.icon_act_bdno03).into(holder.campaingSortNumIv);
                        holder.campaignBonusTv.setVisibility(View.GONE);
                        break;
                    default:
                        // Rows past the third show a 1-based rank as text, e.g. possion 3 shows
                        // "4".
                        holder.campaignBonusTv.setText(possion + 1 + "");
                        holder.campaingSortNumIv.setVisibility(View.GONE);
                        holder.campaignBonusTv.setVisibility(View.VISIBLE);
                        break;
                }


            }
        };
        recyclerAdapter.addHeaderView(headerView);
        // With load-more enabled, reaching the end of the list calls loadMore on this activity.
        recyclerAdapter.setLoadMoreEnabled(true);
        recyclerAdapter.setLoadMoreListener(this);
        mayCampaignRcv.setAdapter(recyclerAdapter);

    }

    @OnClick({R.id.backCampaign_btn, R.id.campaignCommit_btn})
    public void onClick(View v) {
        // Both ids are wired here by the generated binder, which forwards taps through a
        // debouncing listener.
        switch (v.getId()) {
            case R.id.backCampaign_btn:
                //返回:
                finish();
                break;
            case R.id.campaignCommit_btn:
                //参与活动规则
                startActivity(new Intent(this, CampaignRuleActivity.class));
                break;

        }

    }

    /**
     * 显示分享对话框
     */
    public void showShareDialog() {
        // Because the dialog is cached, its image and link reflect the current user as of the
        // first call only.
        if (shareDialog == null) {

            ShareDialog.ShareDialogBuilder shareDialogBuilder = new ShareDialog.ShareDialogBuilder(this);
            // With no portrait URL the launcher icon is shared as the image; otherwise the user's
            // portrait is loaded from its URL.
            if (TextUtils.isEmpty(LBAppliction.getCurrentUser().portraitUrl)) {
                shareDialog = shareDialogBuilder
                        .setMedia(new UMImage(this, R.drawable.ic_launcher))
                        .setText(getString(R.string.share_contentText))
                        .setTitle(getString(R.string.share_title))
                        .setTargetUrl("http://share.example/shares/appShare/getUserPhotos.html?userId=" + LBAppliction.getCurrentUser().userId + "&inviterUserId=" + LBAppliction.getCurrentUser().userId)
                        .setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })//点击取消按钮之后执行的操作
                        .setShareTextVisible(true)//是否显示分享编辑框
                        .setShareListener(new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        })
                        .create();
            } else {
                shareDialog = shareDialogBuilder
                        .setMedia(new UMImage(this, LBAppliction.getCurrentUser().portraitUrl))
                        .setText(getString(R.string.share_contentText))
                        .setTitle(getString(R.string.share_title))
                        .setTargetUrl("http://share.example/shares/appShare/getUserPhotos.html?userId=" + LBAppliction.getCurrentUser().userId + "&inviterUserId=" + LBAppliction.getCurrentUser().userId)
                        .setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })//点击取消按钮之后执行的操作
                        .setShareTextVisible(true)//是否显示分享编辑框
                        .setShareListener(new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        })
                        .create();
            }
        }
        // Reached on every call, whether the dialog was just built or cached.
        shareDialog.show();
    }

    @Override
    public void loadMore() {
        // Advances to the next page before asking for it, e.g. from page 1 the request is for page
        // 2; the list is then extended by appendCampaigns.
        currentPage++;
        presenter.setTotal(currentPage);
    }

    @Override
    public void joinCampaign(String message, int operatorType) {
        hideLoading();
        ToastUtils.showWithContext(message, this);
        // operatorType selects which request failed: 0 for a refresh, 1 for a next-page load; any
        // other value only shows the message.
        switch (operatorType) {
            case 0:
                //下拉刷新
                mayCampaignPtr.refreshComplete();
                break;
            case 1:
                //加载下一页
                currentPage--;
                recyclerAdapter.loadMoreFail();
                break;
            default:
                break;
        }
    }

    @Override
    public void showCampaigns(List<MayCampaignBean> bonusList) {
        // Stops the refresh spinner even when the result is null or empty, in which case the
        // previous rows stay on screen.
        mayCampaignPtr.refreshComplete();
        if (null != bonusList && bonusList.size() > 0) {
            mayCampaignPtr.refreshComplete();
            recyclerAdapter.loadMoreComplete();
            // Replacing the contents rather than appending keeps a refresh from duplicating rows
            // already loaded.
            campaignBeans.clear();
            campaignBeans.addAll(bonusList);
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendCampaigns(List<MayCampaignBean> bonusList) {

        // A null or empty page is taken as the end of the data, so loadMoreEnd is called instead
        // of adding rows.
        if (null != bonusList && bonusList.size() > 0) {
            recyclerAdapter.loadMoreComplete();
            campaignBeans.addAll(bonusList);
            recyclerAdapter.notifyDataSetChanged();
        } else {
            recyclerAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showTopBanner(MayCampaignTopBean bonus) {
        Log.d("MayCampaignActivity", "onReqMineSortMunSuccess: " + bonus + "\n" + (bonus == null));
        // A null result leaves every header value as it was.
        if (bonus != null) {
            //今日人次
            todayCallNumTv.setText("" + bonus.getTodayCount());
            //本周累计数量
            thisWeekCountTv.setText("" + bonus.getWeekCount());
            // Without rank data only the two counts are updated; the rank and earnings text keep
            // their earlier values.
            if (bonus.getMyRank() != null) {
                //我的排行
                mySortNumTv.setText("" + bonus.getMyRank().getRanking());
                //本月收益
                mayEarTv.setText("" + bonus.getMyRank().getBonus());
            }


        }
    }

    @Override
    public void showBanners(List<String> tips) {
        // The tip list is handed to the marquee view in the header, which scrolls through it.
        tipMessageView.startWithList(tips);

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Clears the indicator shown when a list row was tapped, before moving to the user's
        // profile.
        hideLoading();
        Intent intent = new Intent(this, UserInfoActivity.class);
        // The profile screen reads the user under the "user_info" key.
        intent.putExtra("user_info", userInfo);
        startActivity(intent);
    }

    @Override
    public void setPresenter(MayCampaignContract.View2 presenter) {
        // Called by the presenter created in the constructor; every other method here that uses
        // presenter depends on this call.
        this.presenter = presenter;
    }
}
