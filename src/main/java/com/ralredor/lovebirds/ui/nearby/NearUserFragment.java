/*
 * Shows nearby users in a two-column grid, fetched in pages of 10 through
 * ClientUtils.getNearByUsers with the chosen sex filter and the stored coordinates. Responses
 * arrive later as an EventMessage with id 512, the id registered in onCreateView. They pass
 * through onDataLoaded, which fills userList and updates the adapter's load-more state.
 * Pull-to-refresh and setSexFilter restart at page 1, loadMore asks for the next page, and
 * onLocationChanged re-requests the current page with new coordinates. Rows can play a voice
 * introduction through AudioPlayer, which is stopped when the page is hidden.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.SimpleClickListener;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.campaigns.MayCampaignActivity;
import com.ralredor.lovebirds.ui.nearby.holder.NearByHolder;
import com.ralredor.lovebirds.ui.play.MyMachineActivity;
import com.ralredor.lovebirds.ui.userinfo.ScoreListActivity;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.AudioPlayer;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.SortComparator;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.BannerLayout;
import com.ralredor.lovebirds.widget.SpacingItemDecoration;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NearUserFragment extends BaseFragment implements View.OnClickListener,BaseRecyclerAdapter.LoadMoreListener, BannerLayout.OnBannerItemClickListener {


    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView serviceIv;
    private View headView;
    private BaseRecyclerAdapter adapter;
    /**
     * Backing list handed to the adapter; it is kept across view recreation because onCreateView
     * creates it only when null.
     */
    private ArrayList<UserInfo> userList;
    /**
     * 1-based number of the last page requested. onDataLoaded uses it to replace (page 1) or
     * append (above 1), and steps it back when a later page fails.
     */
    private int pageIndex = 1;
    private View emptyView;
    private EarnMoneyScrollListener scrollListener;
    /**
     * Filter value sent with each request: 0 for all, 1 for women and 2 for men, matching the
     * radio buttons in NearHomeFragment.
     */
    private int sexFilter = 0;
    private Comparator<UserInfo> userComparator = new SortComparator<>();

    private List<Integer> tagIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Hiding this page, for example by swiping to another tab, stops any playing voice and clears
     * AudioPlayer.icon.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            AudioPlayer.stop();
            AudioPlayer.icon = null;
        }
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (userList == null) {
            userList = new ArrayList<>();
        }
        // Subscribes to the event id that onEvent filters on; getNearByUsers results come back
        // under it.
        registerEvents(512L);
        // The filter is restored from preferences so an earlier choice survives view recreation; a
        // non-integer value would make Integer.valueOf throw.
        sexFilter = Integer.valueOf(ClientUtils.getInstance().getSharedPrefsStr("filter_sex_key", Integer.toString(0)));
        rootView = View.inflate(getActivity(), R.layout.activity_nearby_list, null);
        initViews();
        // The saved load-more state is applied after initViews because adapter only exists from
        // then on.
        if (savedInstanceState != null) {
            adapter.setLoadMoreState(savedInstanceState.getBoolean("load_more_state_key"));
        }
        return rootView;
    }

    private void initViews() {
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.near_user_rv_frame);
        serviceIv = (ImageView) rootView.findViewById(R.id.near_user_service_iv);
        serviceIv.setOnClickListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.near_user_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Shown by the adapter while userList is empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.emptyview_shop, null);
        //分割线
        SpacingItemDecoration dividerItemDecoration = new SpacingItemDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.x20), getActivity().getResources().getDimensionPixelSize(R.dimen.x10));
        dividerItemDecoration.setIncludeEdge(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        headView = LayoutInflater.from(getContext()).inflate(R.layout.head_tag, null);
        ((BannerLayout) headView.findViewById(R.id.near_user_banner)).setOnBannerItemClickListener(this);
        // The listener receives serviceIv and is unsubscribed in onDestroyView.
        scrollListener = new EarnMoneyScrollListener(serviceIv);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // position indexes userList directly, so adapter rows must map one-to-one to list
                // entries. The chosen user is passed as a Parcelable under "user_info".
                UserInfo userInfo = userList.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("user_info", userInfo);
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                final UserInfo userInfo = userList.get(position);

                switch (view.getId()) {
                    // Voice needs server info and a network. Playback at another position is
                    // stopped first, then this row's introduction is played with this row's icon
                    // view.
                    case R.id.videoPlay_ll:
                        if (userInfo.serverInfo != null) {
                            if (Logger.isNetworkAvailable(view.getContext())) {
                                if (!AudioPlayer.isPlayingAt(AudioPlayer.VoiceSource.nearby, position)) {
                                    if (AudioPlayer.isPlaying()) {
                                        AudioPlayer.stop();
                                    }
                                }
                                final ImageView iv = (ImageView) view.findViewById(R.id.videoPlay_iv);
                                AnimationUtils.loadAnimation(getActivity(), R.anim.bluetooth_search_anim);
                                AudioPlayer.play(userInfo.serverInfo.getIntroduceUrl(), AudioPlayer.VoiceSource.nearby, position, iv);
                            }
                        }
                        break;

                    // The score list opens only when the user has at least one evaluation.
                    case R.id.nearby_evaluate_num_tv:
                        if (userInfo.serverInfo != null && userInfo.serverInfo.getEvaluateNum() > 0) {
                            Intent intent = new Intent(view.getContext(), ScoreListActivity.class);
                            intent.putExtra("user_info", userInfo);
                            view.getContext().startActivity(intent);
                        }
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }
        });
        adapter = new BaseRecyclerAdapter<UserInfo, NearByHolder>(R.layout.item_nearby, userList) {

            @Override
            protected void convert(final NearByHolder holder, UserInfo userInfo, int position) {
                if (userInfo != null) {
                    ImageManager.getInstance().loadAvatarTransformed(userInfo.gender, userInfo.portraitUrl, holder.userHeadIv);
                    holder.serverNameTv.setText(userInfo.nickName);
                    holder.sexIv.setText(TimeUtil.getAgeFromBirthday(userInfo.birthday));
                    holder.timeLiveBeforeTv.setText(TimeUtil.formatTimeAgo(userInfo.lastOpTime));
                    // gender 0 picks the women's badge; any other value picks the men's.
                    if (userInfo.gender == 0) {
                        holder.sexIv.setBackgroundResource(R.drawable.app_gender_women_bg);
                        Logger.setDrawableLeft(holder.sexIv, R.mipmap.icon_sexy_nv);//设置性别图标
                    } else {
                        holder.sexIv.setBackgroundResource(R.drawable.app_gender_man_bg);
                        Logger.setDrawableLeft(holder.sexIv, R.mipmap.icon_sexy_nan);//设置性别图标
                    }
                    holder.addOnClickListener(R.id.videoPlay_ll);
                    if (userInfo.serverInfo != null) {
                        // A fresh AnimationDrawable is fetched and started for the row that is
                        // playing; other rows get the static icon.
                        if (AudioPlayer.isPlayingAt(AudioPlayer.VoiceSource.nearby, position)) {
                            final AnimationDrawable animation = (AnimationDrawable) LBAppliction.appContext.getResources().getDrawable(R.drawable.near_voice_play_anim);
                            holder.videoPlayIv.setImageDrawable(animation);
                            animation.start();
                        } else {
                            holder.videoPlayIv.setImageResource(R.drawable.voice_normal);
                        }
                        // The voice row is shown only when both serverInfo and an introduction URL
                        // exist.
                        if (userInfo.serverInfo.getIntroduceUrl() != null) {
                            holder.videoPlayLl.setVisibility(View.VISIBLE);
                        } else {
                            holder.videoPlayLl.setVisibility(View.GONE);
                        }
                    } else {
                        holder.videoPlayLl.setVisibility(View.GONE);
                    }
                    if (userInfo.locationInfo != null) {
                        // City names longer than two characters are cut to their first two, so a
                        // four-character name shows only its first two; null or shorter names are
                        // set as is.
                        if (userInfo.locationInfo.getCity() != null && userInfo.locationInfo.getCity().length() > 2) {
                            holder.cityNameTv.setText(userInfo.locationInfo.getCity().substring(0, 2));
                        } else {
                            holder.cityNameTv.setText(userInfo.locationInfo.getCity());
                        }
                        // Distance is cast to int before formatting, so any fraction is dropped;
                        // for example, 1234.9 becomes 1234.
                        holder.distanceTv.setText(Logger.formatDistance((int) userInfo.locationInfo.getDistance()));
                    }
                    if (userInfo.serverInfo != null) {
                        // A duration of 0 is shown as 15: getDuration() == 0 formats
                        // server_duration with "15", and other values are shown unchanged.
                        holder.videoPlayTv.setText(getString(R.string.server_duration, Integer.toString(userInfo.serverInfo.getDuration() == 0 ? 15 : userInfo.serverInfo.getDuration())));
                    }
                }
            }
        };
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (Logger.isNetworkAvailable(getActivity())) {
                    pageIndex = 1;
                    ClientUtils.getInstance().getNearByUsers(10, pageIndex, sexFilter,
                            LBAppliction.longitude, LBAppliction.latitude);
                } else {
                    ToastUtils.showWithContext("网络不可用！", getContext());
                    refreshLayout.refreshComplete();
                }
            }
        });
        adapter.setLoadMoreListener(this);
    }

    @Override
    public void onEvent(final EventMessage event) {
        // Only events with id 512 are handled, and hideLoading matches the showLoading in
        // setSexFilter. The list update is posted to refreshLayout so it runs on the view's UI
        // thread. The extra is cast unchecked to a list of UserInfo.
        if (event.getId() == 512L) {
            hideLoading();
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    List<UserInfo> nearByUsers = (List<UserInfo>) event.getExtra();
                    // pageIndex is read when the runnable runs, so it is the page most recently
                    // requested.
                    onDataLoaded(nearByUsers, userList, pageIndex, 10, event.getType(), adapter, refreshLayout);

                }
            });

        }
    }

    /**
     * 数据加载完毕
     *
     * @param dataList 列表数据
     * @param type     为 0 时加载成功
     */
    public void onDataLoaded(List<? extends UserInfo> dataList, List<UserInfo> list, int mPageIndex, int pageSize, int type, RecyclerView.Adapter adapter, PtrFrameLayout frameLayout) {

        // Null or empty data leaves the list untouched. Page 1 replaces the contents and any later
        // page appends, even when type reports a failure.
        if (dataList != null && dataList.size() > 0) {
            if (mPageIndex == 1) {
                list.clear();
                list.addAll(dataList);
            } else if (mPageIndex > 1) {
                list.addAll(dataList);
            }
            // A copy of this page is passed with userList to Logger.mergeList, and userList is
            // replaced by the returned list, which item clicks index from then on.
            ArrayList<UserInfo> mDatas = new ArrayList<>();
            mDatas.clear();
            mDatas.addAll(dataList);
            userList = (ArrayList<UserInfo>) Logger.mergeList(userList, mDatas);
            adapter.notifyDataSetChanged();
        }
        // With type 0, a non-empty page means more may follow and an empty one ends loading. Any
        // other type marks a failure and steps pageIndex back, so a failed page 3 leaves pageIndex
        // at 2 and the next loadMore asks for 3 again.
        if (type == 0) {
            if (dataList != null && dataList.size() > 0) {//加载数据成功
                // Load-more state is set on the adapter field, not on the adapter parameter.
                this.adapter.loadMoreComplete();
            } else {
                this.adapter.loadMoreEnd();
            }
        } else {
            this.adapter.loadMoreFail();//加载数据失败
            if (mPageIndex > 1) {
                pageIndex = mPageIndex - 1;
            }
        }
        // Every outcome ends the pull-to-refresh indicator.
        frameLayout.refreshComplete();
    }

    /**
     * Needs onCreateView to have run, since userList and adapter are created there. The list is
     * cleared and redrawn before the request so rows from the old filter disappear at once. The
     * loading indicator stays until onEvent calls hideLoading.
     */
    public void setSexFilter(int sexFilter) {
        pageIndex = 1;
        this.sexFilter = sexFilter;
        // Persisting the value lets NearHomeFragment and a recreated view read the same choice.
        ClientUtils.getInstance().setSharedPrefsStr("filter_sex_key", Integer.toString(sexFilter));
        userList.clear();
        adapter.notifyDataSetChanged();
        ClientUtils.getInstance().getNearByUsers(10, pageIndex, sexFilter,
                LBAppliction.longitude, LBAppliction.latitude);
        showLoading("");
    }

    /**
     * Uses the coordinates passed in rather than the LBAppliction statics, which NearHomeFragment
     * updates only after notifying pages. pageIndex is not reset, so the current page is requested
     * again. Nothing happens when offline.
     */
    @Override
    public void onLocationChanged(double longitude, double latitude) {
        if (Logger.isNetworkAvailable(getActivity())) {
            ClientUtils.getInstance().getNearByUsers(10, pageIndex, sexFilter,
                    longitude, latitude);
        }
    }

    @Override
    public void onDestroyView() {
        // The scroll listener added in initViews is released before the views go away.
        if (scrollListener != null) {
            scrollListener.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.near_user_service_iv:
                startActivity(new Intent(getActivity(), BeAngelActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * pageIndex is raised before the request so onDataLoaded appends the result. When offline, the
     * adapter is told the load failed and pageIndex stays as is.
     */
    @Override
    public void loadMore() {
        if (Logger.isNetworkAvailable(getActivity())) {
            pageIndex = pageIndex + 1;
            ClientUtils.getInstance().getNearByUsers(10, pageIndex, sexFilter, LBAppliction.longitude, LBAppliction.latitude);
        } else {
            this.adapter.loadMoreFail();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Banner position 0 opens MyMachineActivity and 1 opens MayCampaignActivity; any other
     * position does nothing.
     */
    @Override
    public void onBannerItemClick(int position) {
        Log.d("onItemClick", "onItemClick: "+position);
        switch (position){
            case 0://游戏机
                startActivity(new Intent(getActivity(), MyMachineActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), MayCampaignActivity.class));//活动详情

                break;
            default:
                break;
        }
    }
}
