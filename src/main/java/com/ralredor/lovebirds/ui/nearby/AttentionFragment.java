/*
 * Shows a two-column grid of online service providers with a banner header, pull-to-refresh and
 * paged loading, and plays a provider's voice introduction when its row is tapped. Requests go out
 * through ClientUtils.getOnlineServers and results come back later through onEvent, which merges
 * each page into userList via Logger.refreshPagedList. The page counter is shared state: refresh
 * resets it to 1, loadMore raises it before asking, and the event handler replaces it with the
 * merge result. View fields are bound in onCreateView and nulled in onDestroyView, so event
 * handling checks them before use.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ChildClickListener;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.campaigns.SignCpActivity;
import com.ralredor.lovebirds.ui.nearby.holder.GoodCommentHolder;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.AudioPlayer;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.SpacingItemDecoration;
import com.ralredor.lovebirds.widget.marqueeview.MarqueeView;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注界面
 */
public class AttentionFragment extends BaseFragment implements View.OnClickListener,
        BaseRecyclerAdapter.LoadMoreListener, MarqueeView.OnMarqueeItemClickListener {

    @Bind(R.id.attention_recyclerview)
    RecyclerView mAttentionRecyclerview;
    @Bind(R.id.attention_recycler_refresh)
    PtrClassicFrameLayout mAttentionRecyclerRefresh;
    private BaseRecyclerAdapter adapter;

    @Bind(R.id.container_empty_rl)
    RelativeLayout mContainerEmptyRl;
    @Bind(R.id.attention_service_iv)
    ImageView mServiceIv;
    /**
     * Scroll listener attached to the grid together with the service icon; it is unsubscribed in
     * onDestroyView.
     */
    private EarnMoneyScrollListener serviceScroller;
    //头部iv
    private View headerView;
    private MarqueeView marqueeView;
    private View emptyView;
    /**
     * Backing list for the adapter, held by the fragment instance, so a recreated view reuses
     * items that are already loaded.
     */
    private ArrayList<UserInfo> userList;
    /**
     * Gender of the current user, captured in onCreateView; loadMore uses this stored value, while
     * refresh reads the current user's gender again on each call.
     */
    private int gender;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Leaving the page stops any playing voice introduction and drops the icon reference the
        // player holds.
        if (!isVisibleToUser) {
            AudioPlayer.stop();
            AudioPlayer.icon = null;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attention_service_iv:
                // The floating service icon opens the screen with the two angel tabs.
                startActivity(new Intent(getActivity(), BeAngelActivity.class));
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // both event ids handled in onEvent
        registerEvents(18014398510530560L);
        rootView = inflater.inflate(R.layout.fragment_net_attention, container, false);
        gender = LBAppliction.getCurrentUser().gender;

        // Binding must come before the init calls below, because they use the bound recycler view,
        // refresh layout and icon.
        ButterKnife.bind(this, rootView);
        // Only the first view creation allocates the list and asks for page 1; a recreated view
        // keeps the existing items.
        if (userList == null) {
            userList = new ArrayList<>();
            //请求服务列表
            ClientUtils.getInstance().getOnlineServers(page, pageSize, 0,
                    LBAppliction.getCurrentUser().gender);
        }

        // The header and empty views must exist before initMarqueeListener and initRecyclerView,
        // which use marqueeView, headerView and emptyView.
        initHeaderViews();

        initMarqueeListener();
        initRecyclerView();
        mAttentionRecyclerRefresh.autoRefresh(true, 500);

        mServiceIv.setOnClickListener(this);

        return rootView;
    }

    private void initMarqueeListener() {
        marqueeView.setOnItemClickListener(this);
    }

    private void initHeaderViews() {
        // Inflated without a parent; they are attached only when the adapter adds them as header
        // and empty view.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_nearby_mar, null);
        marqueeView = (MarqueeView) headerView.findViewById(R.id.headBar_iv);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.emptyview_shop, null);
    }

    /**
     * Page numbers start at 1, and each request asks for 10 items.
     */
    private final int pageSize = 10;
    private int page = 1;
    /**
     * Banner content for the marquee header. These are instance fields, so initRecyclerView clears
     * them before filling them again.
     */
    private List<String> bannerTexts = new ArrayList<>();
    private List<Integer> bannerImages = new ArrayList<>();
    private void initRecyclerView() {
        // The adapter is built over userList itself, so the same list that refreshPagedList later
        // fills backs the grid.
        adapter = new BaseRecyclerAdapter<UserInfo, GoodCommentHolder>(R.layout.item_goodcom, userList) {
            @Override
            protected void convert(GoodCommentHolder holder, final UserInfo userServiceInfo, final int position) {
                if (userServiceInfo != null) {
                    Context context = holder.serverNameGdComTv.getContext();
                    // Rows whose identityCode is 16 show the badge image. Other rows use INVISIBLE
                    // rather than GONE, so the badge keeps its space and rows stay aligned.
                    if (userServiceInfo.identityCode == 16) {
                        holder.scGdComRb.setVisibility(View.VISIBLE);
                        holder.scGdComRb.setImageResource(R.drawable.icon_home_tuijian_teyuetiansh);
                    } else {
                        holder.scGdComRb.setVisibility(View.INVISIBLE);
                    }
                    holder.serverNameGdComTv.setText(userServiceInfo.nickName);
                    // Registers the voice row as a child click target, which is routed to
                    // handleClick below.
                    holder.addOnClickListener(holder.vpGdComLl.getId());
                    ImageManager.getInstance().loadAvatarTransformed(userServiceInfo.gender, userServiceInfo.portraitUrl, holder.uhGoComIv);
                    holder.sexGdComIv.setText(TimeUtil.getAgeFromBirthday(userServiceInfo.birthday));
                    holder.timeLiveBeforeGdComTv.setText(TimeUtil.formatTimeAgo(userServiceInfo.lastOpTime));
                    // Gender 0 gets the women background and icon; any other value gets the men's.
                    if (userServiceInfo.gender == 0) {
                        holder.sexGdComIv.setBackgroundResource(R.drawable.app_gender_women_bg);
                        Logger.setDrawableLeft(holder.sexGdComIv, R.mipmap.icon_sexy_nv);
                    } else {
                        holder.sexGdComIv.setBackgroundResource(R.drawable.app_gender_man_bg);
                        Logger.setDrawableLeft(holder.sexGdComIv, R.mipmap.icon_sexy_nan);
                    }
                    if (userServiceInfo.serverInfo != null) {
                        holder.priceTv.setText(userServiceInfo.serverInfo.getPrice() + "金币/分钟");
                        // A duration of 0 is shown as 15: a provider whose getDuration() is 0
                        // displays "15", and one with 30 displays "30".
                        holder.vpGdComTv.setText(context.getString(R.string.server_duration,
                                Integer.toString(userServiceInfo.serverInfo.getDuration() == 0 ? 15 : userServiceInfo.serverInfo.getDuration())));
                        // Holders are recycled, so both branches must set the icon: the row
                        // playing from the rank source gets the animated drawable and every other
                        // row gets the static voice icon.
                        if (AudioPlayer.isPlayingAt(AudioPlayer.VoiceSource.rank, position)) {
                            AnimationDrawable drawable = (AnimationDrawable) LBAppliction.appContext.getResources().getDrawable(R.drawable.near_voice_play_anim);
                            holder.vpGdComIv.setImageDrawable(drawable);
                            drawable.start();
                        } else {
                            holder.vpGdComIv.setImageResource(R.drawable.voice_normal);
                        }
                        // The voice row appears only when there is an introduction URL, which is
                        // what handleClick plays.
                        if (userServiceInfo.serverInfo.getIntroduceUrl() != null) {
                            holder.vpGdComLl.setVisibility(View.VISIBLE);
                        } else {
                            holder.vpGdComLl.setVisibility(View.GONE);
                        }
                    } else {
                        holder.vpGdComLl.setVisibility(View.GONE);
                    }
                }
            }
        };
        // Cleared first so that creating the view again does not append a second banner.
        bannerTexts.clear();
        bannerImages.clear();
        // A single entry with empty text and one image; onMarqueeItemClick handles only position
        // 0.
        bannerTexts.add("");
        bannerImages.add(R.drawable.banner_jingcaihuodong_banner02);
        marqueeView.setDrawableList(bannerImages);
        marqueeView.startWithList(bannerTexts);
        adapter.setEmptyView(emptyView);
        adapter.addHeaderView(headerView);

        // Two columns, with spacing taken from the x10 dimension for both spacing arguments.
        mAttentionRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Kept in a field so onDestroyView can unsubscribe it.
        serviceScroller = new EarnMoneyScrollListener(mServiceIv);
        mAttentionRecyclerview.addOnScrollListener(serviceScroller);
        mAttentionRecyclerview.addItemDecoration(new SpacingItemDecoration(
                getActivity().getResources().getDimensionPixelSize(R.dimen.x10),
                getActivity().getResources().getDimensionPixelSize(R.dimen.x10)));
        mAttentionRecyclerview.setAdapter(adapter);
        mAttentionRecyclerview.addOnItemTouchListener(new ChildClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Tapping a card opens UserInfoActivity with the UserInfo parcelled under the
                // "user_info" key, the same key the rootView_ll branch uses.
                UserInfo bean = userList.get(position);
                //跳转用户界面
                Bundle bundle = new Bundle();
                bundle.putParcelable("user_info", bean);
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void handleClick(final BaseRecyclerAdapter adapter, View view, int position) {
                int viewId = view.getId();
                final UserInfo bean = userList.get(position);
                switch (viewId) {
                    //跳转用户界面
                    case R.id.rootView_ll:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("user_info", bean);
                        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.vp_gdComLl:
                        // With no network the tap is ignored silently.
                        if (!Logger.isNetworkAvailable(view.getContext())) {
                            return;
                        }
                        // Stops playback only when a different row or source is playing; a tap on
                        // the row that is already playing skips the stop and goes straight to
                        // play.
                        if (!AudioPlayer.isPlayingAt(AudioPlayer.VoiceSource.rank, position) && AudioPlayer.isPlaying()) {
                            AudioPlayer.stop();//停止前一个语音
                        }
                        final ImageView voice_icon = (ImageView) view.findViewById(R.id.vp_gdComIv);
                        AnimationUtils.loadAnimation(view.getContext(), R.anim.bluetooth_search_anim);
                        // serverInfo is non-null here, because the voice row is visible only when
                        // serverInfo and its introduction URL exist.
                        AudioPlayer.play(bean.serverInfo.getIntroduceUrl(), AudioPlayer.VoiceSource.rank, position, voice_icon);
                        break;
                }
            }
        });
        mAttentionRecyclerRefresh.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts from page 1 with the current user's gender, and the result
                // arrives later in onEvent.
                if (Logger.isNetworkAvailable(getActivity())) {
                    page = 1;
                    //请求服务列表
                    ClientUtils.getInstance().getOnlineServers(page, pageSize, 0,
                            LBAppliction.getCurrentUser().gender);
                } else {
                    ToastUtils.showWithContext("网络不可用！", getContext());
                    // When offline, the refresh ends at once, since no request was sent and no
                    // response event will end it.
                    mAttentionRecyclerRefresh.refreshComplete();
                }
            }
        });

        // Reaching the end of the list then calls loadMore on this fragment.
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener exists only after initRecyclerView has run.
        if (serviceScroller != null) {
            serviceScroller.unsubscribe();
        }
        // Unbinding nulls the view fields, which is why onEvent checks mAttentionRecyclerRefresh
        // for null.
        ButterKnife.unbind(this);
    }


    @Override
    public void onEvent(final EventMessage event) {
        long id = event.getId();
        // server list loaded
        if (id == 18014398509481984L) {
            // Only server-list events whose time is 0 are applied; all others are ignored.
            if(event.getTime() == 0) {
                if (mAttentionRecyclerRefresh != null) {
                    // Posting to the refresh layout runs the merge on the UI thread.
                    mAttentionRecyclerRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            // refreshPagedList receives the loaded list, the current page, the
                            // page size and the event type, and its return value becomes the new
                            // page.
                            page = Logger.refreshPagedList((List<UserInfo>) event.getExtra(),
                                    userList, page, pageSize, event.getType(), adapter, mAttentionRecyclerRefresh);
                        }
                    });
                }
            }
        // login confirmed
        } else if (id == 1048576L) {
            // The host activity is cast to BaseActivity to hide its loading indicator.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideLoading();
            }
            // An event type of 0 starts a new refresh, which is skipped once the view is gone.
            if (event.getType() == 0 && mAttentionRecyclerRefresh != null) {
                mAttentionRecyclerRefresh.autoRefresh(true, 500);
            }
        }
    }

    @Override
    public void loadMore() {
        // Advances the page before the request; onEvent later sets page from the merge result.
        page++;
        ClientUtils.getInstance().getOnlineServers(page, pageSize, 0, gender);
    }

    @Override
    public void onMarqueeItemClick(int position, TextView textView) {
        // Only the banner at position 0 is handled, and it opens SignCpActivity.
        switch (position) {
            case 0:
                startActivity(new Intent(getContext(), SignCpActivity.class));
        }
    }
}
