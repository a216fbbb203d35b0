/*
 * Shows a two-column grid of people with avatar, gender, age, per-minute price and a voice intro,
 * along with pull-to-refresh, paging and a coupon balance. The activity calls the presenter it
 * holds: selectService for page 1, setCount for later pages, setTimeRange on a tap and
 * refreshServices on resume. The presenter answers through showServices, appendServices,
 * showUserInfo, showBalance and showServiceResult. beans is the one list the adapter draws from; a
 * refresh replaces its contents and a load-more appends to it, while page tracks the last page
 * requested. onCreate must run initAdapter before initViews, which attaches the adapter and makes
 * the first request.
 */
package com.ralredor.lovebirds.ui.cashcoupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.click.SimpleClickListener;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.protocol.bean.CanUseCcpServiceBean;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.nearby.holder.GoodCommentHolder;
import com.ralredor.lovebirds.ui.shop.order.CanUseCcpServiceContract;
import com.ralredor.lovebirds.ui.shop.presenter.CcpServicePresenter;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.AudioPlayer;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.SpacingItemDecoration;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class CanUseCcpAngleActivity extends BaseActivity implements BaseRecyclerAdapter.LoadMoreListener, CanUseCcpServiceContract.Presenter {

    @Bind(R.id.canUseCcpRcv)
    RecyclerView canUseCcpRcv;
    @Bind(R.id.canUseCcpAnglePtr)
    PtrClassicFrameLayout canUseCcpAnglePtr;
    @Bind(R.id.campaignTitle_tv)
    TextView campaignTitleTv;
    @Bind(R.id.campaignCommit_btn)
    TextView campaignCommitBtn;
    private BaseRecyclerAdapter adapter;
    private View emptyView;

    /**
     * The presenter receives this activity at construction. presenter starts out null, so
     * setPresenter must already have been called before initViews and the listeners use it.
     */
    public CanUseCcpAngleActivity() {
        new CcpServicePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canusecashcppangle);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        initAdapter();
        initListeners();
        initViews();
    }


    private void initAdapter() {
        emptyView= LayoutInflater.from(this).inflate(R.layout.emptyview_shop,null);
        canUseCcpRcv.setLayoutManager(new GridLayoutManager(this, 2));
        // Both spacing arguments use the x10 dimension, and setIncludeEdge(true) asks for spacing
        // on the grid's outer edges as well.
        SpacingItemDecoration decoration=new SpacingItemDecoration((int) getResources().getDimension(R.dimen.x10), (int) getResources().getDimension(R.dimen.x10));
        decoration.setIncludeEdge(true);
        canUseCcpRcv.addItemDecoration(decoration);
        // The adapter wraps beans directly, so later changes to beans appear only after
        // notifyDataSetChanged.
        adapter = new BaseRecyclerAdapter<CanUseCcpServiceBean.ListBean, GoodCommentHolder>(R.layout.item_goodcom,beans) {
            @Override
            protected void convert(GoodCommentHolder holder, CanUseCcpServiceBean.ListBean item, int position) {
                // Registers the voice-intro container for child clicks, which then reach
                // onItemChildClick with this row's position.
                holder.addOnClickListener(holder.vpGdComLl.getId());
                holder.serverNameGdComTv.setText(item.getNickName());
                // The price gets a per-minute coin unit, and the duration gets a trailing
                // apostrophe, e.g. 30 shows as 30'.
                holder.priceTv.setText(item.getPrice() + "金币/分钟");
                holder.scGdComRb.setVisibility(View.GONE);
                holder.vpGdComTv.setText(beans.get(position).getDuration()+"'");
                ImageManager.getInstance().loadAvatarTransformed(beans.get(position).getGender(),item.getPortraitUrl(), holder.uhGoComIv);
                // Gender 0 gets the women's background and icon; any other value gets the men's.
                if (item.getGender()==0) {
                    holder.sexGdComIv.setBackgroundResource(R.drawable.app_gender_women_bg);
                    Logger.setDrawableLeft(holder.sexGdComIv, R.mipmap.icon_sexy_nv);
                }else{
                    holder.sexGdComIv.setBackgroundResource(R.drawable.app_gender_man_bg);
                    Logger.setDrawableLeft(holder.sexGdComIv, R.mipmap.icon_sexy_nan);
                }
                // The empty-string prefix turns the int age into text; an int passed alone would
                // be taken as a resource id by setText.
                holder.sexGdComIv.setText(""+item.getAge());
            }
        };
        // Load-more requests call loadMore on this activity, and the empty layout shows while
        // beans is empty.
        adapter.setLoadMoreEnabled(true);
        adapter.setEmptyView(R.layout.emptyview_shop,canUseCcpRcv);
        adapter.setLoadMoreListener(this);
    }

    private void initListeners() {
        canUseCcpAnglePtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts paging: page returns to 1, and showServices then replaces
                // beans with the result.
                page = 1;
                presenter.selectService(page);
            }
        });
        canUseCcpRcv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The loading indicator started here is hidden by showUserInfo on success, or by
                // showServiceResult when type is neither 0 nor 1.
                showLoading("");
                presenter.setTimeRange(beans.get(position).getUserId(),beans.get(position).getUpdateTime());
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.vp_gdComLl:
                        // Playback is attempted only when a network connection is available;
                        // otherwise the tap does nothing.
                        if (Logger.isNetworkAvailable(view.getContext())) {
                            // Stop whatever else is playing before starting this item's voice intro
                            if(!AudioPlayer.isPlayingAt(AudioPlayer.VoiceSource.rank,position)) {
                                if (AudioPlayer.isPlaying()) {
                                    AudioPlayer.stop();
                                }
                            }
                            ImageView imageView = (ImageView)view.findViewById(R.id.vp_gdComIv);
                            AnimationUtils.loadAnimation(view.getContext(), R.anim.bluetooth_search_anim);
                            // Plays under the rank source at this position, which is what
                            // isPlayingAt compares against on the next tap; the row's image view
                            // is passed along with it.
                            AudioPlayer.play(beans.get(position).getIntroduceUrl(), AudioPlayer.VoiceSource.rank, position, imageView);
                        }
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }
        });
    }

    private void initViews() {
        // The balance reads 0 until showBalance supplies a value.
        campaignCommitBtn.setTextColor(getResources().getColor(R.color.color_73d163));
        campaignCommitBtn.setText("余额:0");
        campaignTitleTv.setText("代金券天使专区");
        canUseCcpRcv.setAdapter(adapter);
        presenter.selectService(page);
    }

    private int page = 1;

    @Override
    public void loadMore() {
        // page advances before the request. If the request fails, showServiceResult with type 1
        // moves it back.
        ++page;
        presenter.setCount(page);
    }


    private List<CanUseCcpServiceBean.ListBean> beans=new ArrayList<>();

    @Override
    public void showServices(List<CanUseCcpServiceBean.ListBean> services) {
        // A null or empty result keeps the current rows but still ends the refresh animation.
        if (services != null && services.size() > 0) {
            beans.clear();
            beans.addAll(services);
            adapter.notifyDataSetChanged();
        }
        canUseCcpAnglePtr.refreshComplete();
    }

    @Override
    public void appendServices(List<CanUseCcpServiceBean.ListBean> services) {
        if (services != null && services.size() > 0) {
            beans.addAll(services);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showUserInfo(UserInfo user) {
        hideLoading();
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("user_info", user);
        startActivity(intent);
    }

    @Override
    public void showServiceResult(String msg, int type) {
        // type picks the recovery: 0 ends the refresh, 1 undoes a load-more, and anything else
        // only hides the loading indicator. E.g. after loadMore raised page from 2 to 3, a type 1
        // failure puts it back to 2, so the next loadMore asks for 3 again.
        if (type == 0) {
            canUseCcpAnglePtr.refreshComplete();
        } else if (type == 1) {
            --page;
            adapter.loadMoreFail();
        } else {
            hideLoading();
        }
        ToastUtils.showWithContext(msg, this);
    }


    @OnClick({R.id.backCampaign_btn, R.id.campaignCommit_btn})
    public void onClick(View view) {
        // Both bound buttons arrive here, but only backCampaign_btn has a case.
        switch (view.getId()) {
            case R.id.backCampaign_btn:
                finish();
                break;
        }
    }

    @Override
    public void showBalance(UserBalaceInfo userBalaceInfo) {
        if (userBalaceInfo != null) {
            // The (int) cast shows the coupon balance as a whole number.
            campaignCommitBtn.setText("余额:"+(int)userBalaceInfo.couPonBalance);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate's selectService call.
        presenter.refreshServices();
    }

    private static final String TAG= CanUseCcpAngleActivity.class.getSimpleName();


    private CanUseCcpServiceContract.View2 presenter;

    @Override
    public void setPresenter(CanUseCcpServiceContract.View2 presenter) {
        this.presenter=presenter;
    }
}
