/*
 * A fragment that shows service providers two per row in a pull-to-refresh grid, with a banner
 * header and an empty view. A refresh or a load-more asks ClientUtils for one page of providers.
 * The answer arrives later as an event with id 562949953421312L, which onEvent hands to updateList
 * to replace or append rows and finish the refresh and load-more states. The page counter is
 * shared by these paths. A tap on a row opens that user's profile, a tap on the voice area plays
 * the provider's intro through the shared AudioPlayer, and playback stops when the fragment is
 * hidden.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.SimpleClickListener;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.nearby.holder.GoodCommentHolder;
import com.ralredor.lovebirds.ui.play.MyMachineActivity;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.AudioPlayer;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.SortComparator;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.SpacingItemDecoration;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class UserRankController extends BaseFragment implements View.OnClickListener, BaseRecyclerAdapter.LoadMoreListener {
    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    private ImageView serviceIv;

    private EarnMoneyScrollListener scrollListener;
    private ImageView bannerIv;

    private View headView;
    private View emptyView;
    private final int pageSize = 10;
    /**
     * This is the list the adapter was built on and the one the click handlers index by position.
     */
    private ArrayList<UserInfo> userList = new ArrayList<>();
    /**
     * Pages start at 1. A refresh resets the page to 1, loadMore raises it, and updateList lowers
     * it again after a failed request, with pageSize rows asked for each time.
     */
    private int page = 1;
    private Comparator<UserInfo> comparator = new SortComparator<>();
    @Bind(R.id.emptyRl_view)
    RelativeLayout emptyRlView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On hiding, stop any intro still playing and drop the icon AudioPlayer holds, so no row
        // keeps animating off screen.
        if(isVisibleToUser == false){
           AudioPlayer.stop();
            AudioPlayer.icon = null;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 注册服务者列表事件
        registerEvents(562949953421312L);
        rootView = inflater.inflate(R.layout.controller_user_rank,null);
        // findViews must run first because setBannerClickListener and initList use the banner,
        // refresh layout, header and empty views it sets.
        findViews();
        setBannerClickListener();
        initList();
        // Starts the first load through the refresh handler set in initList, so the list fills
        // without a user pull.
        refreshLayout.autoRefresh(true, 500);
        // Binds emptyRlView from the inflated layout; onDestroyView undoes this with
        // ButterKnife.unbind.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    private void setBannerClickListener() {
        bannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyMachineActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * init list
     */
    private void initList() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh sets the page back to 1 so updateList replaces the rows instead of
                // appending. When offline, no event will come back, so the spinner is stopped at
                // once.
                if (Logger.isNetworkAvailable(getActivity())) {
                    page = 1;
                    ClientUtils.getInstance().getServerByEvaluate(page, pageSize);
                } else {
                    ToastUtils.showWithContext("网络不可用！", getContext());
                    refreshLayout.refreshComplete();
                }
            }
        });

        // Fills one grid cell from a UserInfo and skips null items. Gender, price and voice
        // controls are set on both branches so a recycled holder keeps nothing from its last item.
        adapter = new BaseRecyclerAdapter<UserInfo, GoodCommentHolder>(R.layout.item_goodcom,userList) {
            @Override
            protected void convert(GoodCommentHolder helper, UserInfo item, int position) {
                if(item != null) {
                    Context context = helper.serverNameGdComTv.getContext();
                    helper.serverNameGdComTv.setText(item.nickName);
                    ImageManager.getInstance().loadAvatarTransformed(item.gender, item.portraitUrl, helper.uhGoComIv);
                    helper.sexGdComIv.setText(TimeUtil.getAgeFromBirthday(item.birthday));
                    helper.timeLiveBeforeGdComTv.setText(TimeUtil.formatTimeAgo(item.lastOpTime));
                    // A gender of 0 gets the women's badge; any other value gets the men's badge.
                    if(item.gender == 0) {
                        helper.sexGdComIv.setBackgroundResource(R.drawable.app_gender_women_bg);
                        Logger.setDrawableLeft(helper.sexGdComIv, R.mipmap.icon_sexy_nv);
                    }else {
                        helper.sexGdComIv.setBackgroundResource(R.drawable.app_gender_man_bg);
                        Logger.setDrawableLeft(helper.sexGdComIv, R.mipmap.icon_sexy_nan);
                    }
                    // Price, score, duration and the voice controls need serverInfo. The child
                    // click listeners are added only here, so rows without it never reach
                    // onItemChildClick.
                    if(item.serverInfo != null) {
                        helper.addOnClickListener(R.id.vp_gdComLl);
                        helper.addOnClickListener(R.id.vp_gdComIv);

                        // Price and average score are cut to whole numbers, so a price of 2.9
                        // shows as 2 and a score of 4.8 shows as 4.
                        helper.priceTv.setText((int) item.serverInfo.getPrice() + "金币/分钟");
                        helper.scGdComTv.setText(""+(int)item.serverInfo.getAvgScore());
                        // A duration of 0 is shown as 15, and any other value is shown as it is.
                        helper.vpGdComTv.setText(context.getString(R.string.server_duration,Integer.toString(item.serverInfo.getDuration()==0?15:item.serverInfo.getDuration())));
                        // The voice row is only visible when the provider has an intro URL to
                        // play.
                        if(item.serverInfo.getIntroduceUrl() != null){
                            helper.vpGdComLl.setVisibility(View.VISIBLE);
                        }else {
                            helper.vpGdComLl.setVisibility(View.GONE);
                        }
                        // 动画
                        if(AudioPlayer.isPlayingAt(AudioPlayer.VoiceSource.rank, position)){
                            AnimationDrawable anim = (AnimationDrawable) LBAppliction.appContext.getResources()
                                    .getDrawable(R.drawable.near_voice_play_anim);
                            helper.vpGdComIv.setImageDrawable(anim);
                            anim.start();
                        } else {
                            helper.vpGdComIv.setImageResource(R.drawable.voice_normal);
                        }
                    } else {
                        helper.vpGdComLl.setVisibility(View.GONE);
                    }

                }
            }
        };
        adapter.setEmptyView(emptyView);
        adapter.setHeaderView(headView);
        // A grid of two columns, with x10 spacing both across and down.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.x10),
                getActivity().getResources().getDimensionPixelSize(R.dimen.x10)));
        recyclerView.setAdapter(adapter);
        // The scroll listener is given the service icon and is unsubscribed in onDestroyView.
        scrollListener = new EarnMoneyScrollListener(serviceIv);
        recyclerView.addOnScrollListener(scrollListener);
        //条目点击
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Passes the tapped user to UserInfoActivity as the Parcelable extra "user_info".
                UserInfo info = (UserInfo) userList.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("user_info",info);
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                int id = view.getId();
                UserInfo server = (UserInfo) userList.get(position);
                switch (id){
                    case R.id.vp_gdComLl:
                        // Plays only when the provider has serverInfo and the network is up. A
                        // clip playing for another row is stopped first, so at most one intro
                        // sounds at a time.
                        if (server.serverInfo != null && Logger.isNetworkAvailable(view.getContext())) {
                            if(!AudioPlayer.isPlayingAt(AudioPlayer.VoiceSource.rank, position) && AudioPlayer.isPlaying()){
                                AudioPlayer.stop();
                            }
                            ImageView playVoiceIv = (ImageView) view.findViewById(R.id.vp_gdComIv);
                            AnimationUtils.loadAnimation(view.getContext(), R.anim.bluetooth_search_anim);
                            // The tapped row's icon is passed in with the rank source and
                            // position, which lets convert find the playing cell.
                            AudioPlayer.play(server.serverInfo.getIntroduceUrl(),AudioPlayer.VoiceSource.rank,position,playVoiceIv);
                        }
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {
            }
        });
        adapter.setLoadMoreListener(this);
        // The header banner is loaded centre-cropped; a tap on it opens MyMachineActivity.
        Glide.with(getContext()).load(R.drawable.icon_home_tuijian_banner01).centerCrop().into(bannerIv);
    }

    /**
     * init views
     */
    private void findViews() {
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.user_rank_recycler_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.user_rank_recyclerview);
        serviceIv = (ImageView) rootView.findViewById(R.id.user_rank_service_iv);
        serviceIv.setOnClickListener(this);
        // The header and empty views are inflated without a parent, and the adapter receives them
        // in initList. bannerIv lives inside the header, not in rootView.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.head_nearby_iv,null);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.emptyview_shop,null);
        bannerIv = (ImageView) headView.findViewById(R.id.headBar_iv);
    }

    @Override
    public void onEvent(EventMessage message) {
        // Only the provider-list event registered in onCreateView is handled; its type field is
        // the result code updateList checks.
        if(message.getId() == 562949953421312L){
            updateList((List)message.getExtra(),userList, page, pageSize, message.getType(), adapter, refreshLayout);
        }
    }

    /**
     * For a non-empty result, page 1 clears the list and refills it, and a later page appends.
     * userList is then set to what Logger.mergeList returns and the adapter is redrawn. An empty
     * or null result leaves the rows untouched.
     */
    public void updateList(List results, List list, int page, int pageSize, int code, RecyclerView.Adapter adapter, PtrFrameLayout refreshLayout) {
        if (results != null && results.size() > 0) {
            if (page == 1) {
                list.clear();
                list.addAll(results);
            } else if (page > 1) {
                list.addAll(results);
            }
            userList = Logger.mergeList(userList,(ArrayList)results);
            adapter.notifyDataSetChanged();
        }
        // Code 0 is success: a non-empty page lets load-more continue, and an empty one marks the
        // end of the list. Any other code undoes this fragment's own page increment, so a failed
        // page 3 sets page back to 2 and the next loadMore asks for 3 again; page 1 is never
        // lowered.
        if (code == 0) {
            if(results != null && results.size() > 0){
                this.adapter.loadMoreComplete();
            } else {
                this.adapter.loadMoreEnd();
            }
        } else {
            if (this.page > 1) {
                this.page--;
            }
            this.adapter.loadMoreFail();
        }
        // Runs on every path, so the pull-to-refresh spinner stops after success, an empty page or
        // a failure.
        refreshLayout.refreshComplete();// 停止刷新
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_rank_service_iv:
                // The floating service icon opens BeAngelActivity.
                startActivity(new Intent(getActivity(), BeAngelActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before the view is torn down; the null check covers a view that was never
        // built.
        if (scrollListener != null) {
            scrollListener.unsubscribe();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @Override
    public void loadMore() {
        // The page is raised before the request. If the request fails, updateList lowers it again,
        // so the next attempt asks for the same page.
        page++;
        ClientUtils.getInstance().getServerByEvaluate(page, pageSize);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
