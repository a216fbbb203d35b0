/*
 * Shows the current user's fans in a pull-to-refresh RecyclerView under a header of fan counts,
 * and lets the user open a fan's profile or share an invite. The activity is both the view and a
 * FansContract.Presenter: presenter is only assigned in setPresenter, and the activity drives it
 * with setTab and loadFans for the first page and setTotal for later pages. Results come back
 * through showFans, appendFans, showFansCount, updateFollowState and showUserInfo, which fill
 * fansList, the header and the adapter. pageIndex is the shared page counter that refresh,
 * loadMore and a failed load move.
 */
package com.ralredor.lovebirds.ui.userinfo;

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

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ChildClickListener;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.protocol.bean.FansBean;
import com.ralredor.lovebirds.protocol.bean.FansCountBean;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.shop.order.FansContract;
import com.ralredor.lovebirds.ui.shop.holder.FansHolder;
import com.ralredor.lovebirds.ui.shop.presenter.FansPresenter;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.ShareDialog;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseActivity implements BaseRecyclerAdapter.LoadMoreListener, FansContract.Presenter {
    /**
     * The backing list handed to the adapter in initAdapter; it is cleared and refilled in place
     * and never reassigned.
     */
    private List<FansBean> fansList = new ArrayList<>();
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.myFans_rcv)
    RecyclerView myFansRcv;
    @Bind(R.id.myFans_ptr)
    PtrClassicFrameLayout myFansPtr;
    @Bind(R.id.inviteFans_btn)
    Button inviteFansBtn;
    private BaseRecyclerAdapter adapter;
    /**
     * The last page requested: 1 after a refresh, raised by loadMore and lowered again when a
     * load-more fails.
     */
    private int pageIndex = 1;
    private View headerView;
    private FansContract.View2 presenter;
    private TextView todayIncreaseTv;
    private TextView totalFansTv;
    @Bind(R.id.back_bt)
    ImageButton backBt;
    private ShareDialog shareDialog;


    /**
     * The presenter is built with this activity. The presenter field stays null until setPresenter
     * is called, and onCreate already uses it.
     */
    public MyFansActivity() {
        new FansPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfans);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        initHeaderView();
        initListeners();
        initAdapter();
    }

    private void initHeaderView() {

        myFansRcv.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated without a parent because it is added to the adapter, not to the
        // RecyclerView.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_myfans, null);
        todayIncreaseTv = (TextView) headerView.findViewById(R.id.todayIncreaseNum_tv);
        totalFansTv = (TextView) headerView.findViewById(R.id.totalFansNum_tv);
    }

    private void initListeners() {
        myFansPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the next loadMore ask for page 2 again.
                // loadMoreComplete clears any earlier end or failure state, so load-more works
                // after the refresh.
                pageIndex = 1;
                adapter.loadMoreComplete();
                // With no network no request is sent that could end the refresh, so the spinner is
                // stopped here and a toast is shown.
                if (Logger.isNetworkAvailable(MyFansActivity.this)) {
                    presenter.setTab(pageIndex);
                    presenter.loadFans();
                } else {
                    myFansPtr.refreshComplete();
                    ToastUtils.showWithContext("网络不可用！", MyFansActivity.this);
                }
            }
        });
        myFansRcv.addOnItemTouchListener(new ChildClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Loading is shown before the presenter is asked about the fan; showUserInfo hides
                // it again. position indexes fansList directly.
                MyFansActivity.this.showLoading("");
                Log.d(TAG, "onItemClick: " + fansList.get(position).getChildUid());
                presenter.setRange(fansList.get(position).getChildUid(), 0L);
            }

            @Override
            public void handleClick(BaseRecyclerAdapter adapter, View childView, int position) {

            }
        });
    }

    private void initAdapter() {
        titleTv.setText("我的粉丝");
        // The first page is requested before the adapter below is built.
        presenter.setTab(pageIndex);
        presenter.loadFans();
        adapter = new BaseRecyclerAdapter<FansBean, FansHolder>(R.layout.item_fans, fansList) {


            @Override
            protected void convert(FansHolder holder, FansBean item, int position) {
                // Concatenating with an empty string turns the numbers into text, so setText shows
                // them instead of treating an int as a resource id.
                holder.fansIdTv.setText("" + item.getChildUid());
                // An empty or null nickname is replaced by placeholder text.
                holder.fansNickNameTv.setText(TextUtils.isEmpty(item.getNickName()) ? "我还没有昵称" : item.getNickName());
                holder.lengthOfCallTv.setText("" + (item.getSumChatTime()));
                // The gender is passed along with the portrait URL to load the transformed avatar.
                ImageManager.getInstance().loadAvatarTransformed(item.getGender(), item.getPortraitUrl(), holder.fanHeadIv);
            }
        };
        adapter.setLoadMoreEnabled(true);
        // When the list reaches its end the adapter calls loadMore on this activity.
        adapter.setLoadMoreListener(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.emptyview_shop, null);
        adapter.setEmptyView(emptyView);
        adapter.addHeaderView(headerView);
        myFansRcv.setAdapter(adapter);
    }

    @OnClick({R.id.back_bt, R.id.inviteFans_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.inviteFans_btn:
                showShareDialog();
                break;
        }
    }


    @Override
    public void showFans(List<FansBean> fansBeanList) {
        // The refresh is ended even for a null list, which leaves the old rows on screen.
        myFansPtr.refreshComplete();
        if (fansBeanList == null) {
            return;
        }
        // Replacing the contents of the same list object keeps it the one the adapter was given.
        fansList.clear();
        fansList.addAll(fansBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateFollowState(String msg, int type) {
        ToastUtils.showWithContext(msg, this);
        hideLoading();
        switch (type) {
            case 1:
                myFansPtr.refreshComplete();
                break;

            case 2:
                pageIndex--;
                adapter.loadMoreFail();
                break;
        }
    }

    @Override
    public void showFansCount(FansCountBean fansCountBean) {
        // A null count is ignored and the header keeps its old numbers.
        if (fansCountBean != null) {
            todayIncreaseTv.setText("" + fansCountBean.getTodayFansCount());
            totalFansTv.setText("" + fansCountBean.getFansCount());
        }
    }


    @Override
    public void appendFans(List<FansBean> tmpList) {
        // A null or empty page is treated as the end of the list: load-more is put into its end
        // state and nothing is appended.
        if (tmpList != null && tmpList.size() > 0) {
            adapter.loadMoreComplete();
            fansList.addAll(tmpList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void setPresenter(FansContract.View2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadMore() {
        // The counter moves before the request; updateFollowState type 2 moves it back on failure.
        pageIndex++;
        presenter.setTotal(pageIndex);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Hides any loading indicator, such as the one onItemClick shows, before opening the
        // profile with the UserInfo under "user_info".
        hideLoading();
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("user_info", userInfo);
        startActivity(intent);
    }

    public void showShareDialog() {
        // The dialog is built on first use and then reused, so its image and link come from the
        // current user as they were at that first call.
        if (shareDialog == null) {
            ShareDialog.ShareDialogBuilder dialogBuilder = new ShareDialog.ShareDialogBuilder(this);
            // With no portrait URL the launcher icon is shared; otherwise the portrait is. Both
            // branches set the same text, title, link and listeners, and the link carries the
            // current user's id as both userId and inviterUserId.
            if (TextUtils.isEmpty(LBAppliction.getCurrentUser().portraitUrl)) {
                shareDialog = dialogBuilder
                        .setMedia(new UMImage(this, R.drawable.ic_launcher))
                        .setText(getString(R.string.share_contentText))
                        .setTitle(getString(R.string.share_title))
                        .setTargetUrl("http://www.share.example/shares/appShare/getUserPhotos.html?userId=" + LBAppliction.getCurrentUser().userId + "&inviterUserId=" + LBAppliction.getCurrentUser().userId)
                        .setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The negative button only closes the dialog.
                                dialog.dismiss();
                            }
                        }).setShareTextVisible(true)
                        .setShareListener(new UMShareListener() {
                            // Share results, errors and cancels are all ignored.
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).create();
            } else {
                shareDialog = dialogBuilder
                        .setMedia(new UMImage(this, LBAppliction.getCurrentUser().portraitUrl))
                        .setText(getString(R.string.share_contentText))
                        .setTitle(getString(R.string.share_title))
                        .setTargetUrl("http://www.share.example/shares/appShare/getUserPhotos.html?userId=" + LBAppliction.getCurrentUser().userId + "&inviterUserId=" + LBAppliction.getCurrentUser().userId)
                        .setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setShareTextVisible(true)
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
                        }).create();
            }
        }
        shareDialog.show();
    }
}
