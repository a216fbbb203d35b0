/*
 * Shows a pull-to-refresh, paged list of recommended users under a banner header, plus a dialog of
 * greeting messages the user can send with one tap. The fragment gives itself to a
 * CommunityPresenter and asks it for a page of users or for the greeting list. Results come back
 * through showFollowers, showFriends, showMessages, showTab and showMessage. Paging state in
 * pageNum and userInfos lives as long as the fragment, while the bound views are cleared in
 * onDestroyView. Voice introductions play through the static AudioPlayer and stop whenever the
 * page is no longer visible.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import com.ralredor.lovebirds.protocol.bean.CommunicateBean;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.callback.IntCallback;
import com.ralredor.lovebirds.ui.campaigns.SignCpActivity;
import com.ralredor.lovebirds.ui.shop.adapter.SayHelloAdapter;
import com.ralredor.lovebirds.ui.shop.holder.RecommedHolder;
import com.ralredor.lovebirds.ui.shop.order.CommunityContract;
import com.ralredor.lovebirds.ui.shop.presenter.CommunityPresenter;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.AudioPlayer;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.SpacingItemDecoration;
import com.ralredor.lovebirds.widget.marqueeview.MarqueeView;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐天使
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerAdapter.LoadMoreListener, IntCallback, CommunityContract.Presenter, MarqueeView.OnMarqueeItemClickListener {
    @Bind(R.id.recommend_rcv)
    RecyclerView mAttentionRecyclerview;
    @Bind(R.id.recommend_refreshPtfl)
    PtrClassicFrameLayout mAttentionRecyclerRefresh;
    /**
     * Draws rows from userInfos, with headView as a header and emptyView shown when there are no
     * rows.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * Stays null until the first onCreateView, which is how that method tells a first creation
     * apart from a view recreated for the same fragment.
     */
    private ArrayList<UserInfo> userInfos;

    private EarnMoneyScrollListener scrollListener;
    @Bind(R.id.recommend_erl)
    RelativeLayout mContainerEmptyRl;

    @Bind(R.id.recommend_iv)
    ImageView mServiceIv;
    private View emptyView;
    @Bind(R.id.oneKeyCommend_btn)
    Button onKeyCommendBtn;
    /**
     * Content of the say-hello dialog, inflated once in initViews and reused every time the dialog
     * is shown.
     */
    private View dialogView;
    private ViewHolder viewHolder;
    /**
     * Created on the first showSayHelloDialog and then kept.
     */
    private Dialog dialog;

    /**
     * Assigned only in setPresenter, and every request below relies on that having run before
     * onCreateView.
     */
    private CommunityContract.View2 presenter;
    private SayHelloAdapter sayHelloAdapter;
    private View headView;
    private MarqueeView marqueeView;

    private final int pageSize = 10;
    /**
     * Last page loaded. A refresh resets it to 1, and showFriends raises it only when a page
     * brings rows.
     */
    private int pageNum = 1;
    /**
     * The object handed to sayHelloAdapter; it is refilled in place and never reassigned, and
     * onIndex reads from it by position.
     */
    private List<CommunicateBean> communicateList = new ArrayList<>();
    private List<String> marqueeTexts = new ArrayList<>();
    private List<Integer> marqueeImages = new ArrayList<>();
    /**
     * The current user's gender, read on every onCreateView and sent with every page request.
     */
    private int gender;


    public RecommendFragment() {
        new CommunityPresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Leaving the page stops any voice intro and clears the static icon reference, so it no
        // longer points at a row of this list.
        if (!isVisibleToUser) {
            AudioPlayer.stop();
            AudioPlayer.icon = null;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        registerEvents(18014398510530560L);
        rootView = inflater.inflate(R.layout.fragment_recommend, container, false);
        gender = LBAppliction.getCurrentUser().gender;

        // Must come before any bound field is used below.
        ButterKnife.bind(this,rootView);

        // Runs only on the first view creation; a recreated view keeps the rows already loaded.
        if (userInfos == null) {
            userInfos = new ArrayList<>();
            presenter.sendMessage(pageNum, pageSize,0,gender);
        }
        onKeyCommendBtn.setOnClickListener(this);
        // initViews creates marqueeView, headView, emptyView and the dialog holder, so it must run
        // before setMarqueeListener and initRecyclerView, which use them.
        initViews();
        setMarqueeListener();
        initRecyclerView();

        mAttentionRecyclerRefresh.autoRefresh(true, 500);

        mServiceIv.setOnClickListener(this);

        return rootView;
    }

    private void setMarqueeListener() {
        marqueeView.setOnItemClickListener(this);
    }

    private void initViews() {
        // Inflated with no parent, so the root layout attributes of these layouts are not applied.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.emptyview_shop, null);
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sayhello, null);

        viewHolder = new ViewHolder(dialogView);
        // Asks for a fresh set of greetings, which showMessages then puts into communicateList.
        viewHolder.someOtherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadCommunity();
            }
        });
        viewHolder.sayHelloRcv.setLayoutManager(new LinearLayoutManager(getActivity()));

        headView = LayoutInflater.from(getContext()).inflate(R.layout.head_nearby_mar,null);
        marqueeView = (MarqueeView) headView.findViewById(R.id.headBar_iv);

    }

    private void initRecyclerView() {

        // Fetches the greeting list for the say-hello dialog up front.
        presenter.loadCommunity();



        adapter = new BaseRecyclerAdapter<UserInfo, RecommedHolder>(R.layout.item_remendserver,userInfos) {

            @Override
            protected void convert(RecommedHolder viewHolder, UserInfo data, int position) {
                if (data != null) {
                    viewHolder.serverNameTv.getContext();
                    viewHolder.serverNameTv.setText(data.nickName);
                    if (TextUtils.isEmpty(data.signature)) {
                        // TextUtils.isEmpty also covers a null signature, so both cases show the
                        // placeholder text.
                        viewHolder.conmondTv.setText("这家伙很赖，还没有心情");
                    } else {
                        viewHolder.conmondTv.setText(data.signature);
                    }

                    ImageManager.getInstance().loadAvatarTransformed(data.gender,data.portraitUrl, viewHolder.uhServerIv);

                    // sexServerIv is a text view. It shows the age worked out from the birthday,
                    // and the gender checks below set its background and left icon.
                    viewHolder.sexServerIv.setText(TimeUtil.getAgeFromBirthday((data.birthday)));
                    viewHolder.beforeTimeLiveTv.setText(TimeUtil.formatTimeAgo(data.lastOpTime));
                    // Gender 0 gets the women style; any other value gets the men style.
                    if (data.gender == 0) {
                        viewHolder.sexServerIv.setBackgroundResource(R.drawable.app_gender_women_bg);
                        Logger.setDrawableLeft(viewHolder.sexServerIv,R.mipmap.icon_sexy_nv);
                    } else {
                        viewHolder.sexServerIv.setBackgroundResource(R.drawable.app_gender_man_bg);
                        Logger.setDrawableLeft(viewHolder.sexServerIv,R.mipmap.icon_sexy_nan);
                    }

                }

            }
        };

        // The banner holds exactly one entry, an empty caption over one image, which is why
        // onMarqueeItemClick only handles position 0.
        marqueeTexts.clear();
        marqueeImages.clear();
        marqueeTexts.add("");
        marqueeImages.add(R.drawable.banner_jingcaihuodong_banner02);
        marqueeView.setDrawableList(marqueeImages);
        marqueeView.startWithList(marqueeTexts);
        adapter.setEmptyView(emptyView);
        adapter.addHeaderView(headView);



        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mAttentionRecyclerview.setLayoutManager(manager);
        scrollListener = new EarnMoneyScrollListener(mServiceIv);
        mAttentionRecyclerview.addOnScrollListener(scrollListener);
        // Spaces items by the x1 dimension, converted to pixels for the current screen.
        mAttentionRecyclerview.addItemDecoration(new SpacingItemDecoration(
                getActivity().getResources().getDimensionPixelSize(R.dimen.x1), 0));
        mAttentionRecyclerview.setAdapter(adapter);

        mAttentionRecyclerview.addOnItemTouchListener(new ChildClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                UserInfo info = userInfos.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("user_info", info);
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void handleClick(BaseRecyclerAdapter adapter, View view, int position) {
                int id = view.getId();
                UserInfo info = userInfos.get(position);
                switch (id) {
                    case R.id.user_rank_rootview:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("user_info", info);
                        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.user_rank_play_iv:


                        // With no network, tapping play does nothing.
                        if (!Logger.isNetworkAvailable(view.getContext())) {
                            break;
                        }

                        // Stops a clip playing for some other source or position before this row's
                        // clip starts.
                        if (!AudioPlayer.isPlayingAt(AudioPlayer.VoiceSource.rank, position) && AudioPlayer.isPlaying()) {
                            AudioPlayer.stop();
                        }

                        ImageView iconView = (ImageView) view;
                        AnimationUtils.loadAnimation(view.getContext(), R.anim.bluetooth_search_anim);
                        // Plays this user's introduction URL in the rank slot for this position,
                        // with the tapped view as its icon.
                        AudioPlayer.play(info.serverInfo.getIntroduceUrl(), AudioPlayer.VoiceSource.rank, position, iconView);
                        break;
                }
            }

        });


        mAttentionRecyclerRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always starts again at page 1. With no network, refreshComplete closes
                // the header at once so it does not stay open.
                if (Logger.isNetworkAvailable(getActivity())) {
                    pageNum = 1;
                    presenter.sendMessage(pageNum, pageSize,0,gender);
                } else {
                    ToastUtils.showWithContext("网络不可用！",getContext());
                    mAttentionRecyclerRefresh.refreshComplete();
                }
            }
        });
        // Reaching the end of the list calls loadMore on this fragment.
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreListener(this);

        sayHelloAdapter = new SayHelloAdapter();
        // This fragment is the IntCallback, so a tapped greeting arrives in onIndex with its
        // position.
        sayHelloAdapter.setListener(this);
        sayHelloAdapter.setMessages(communicateList);
        viewHolder.sayHelloRcv.setAdapter(sayHelloAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // scrollListener is still null if the view is destroyed before initRecyclerView has run.
        if (scrollListener != null) {
            scrollListener.unsubscribe();
        }
        // Nulls every @Bind field, so callbacks arriving later must check views for null, as
        // showFollowers and showMessage do for mAttentionRecyclerRefresh.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_iv:
                startActivity(new Intent(getActivity(), BeAngelActivity.class));
                break;

            case R.id.oneKeyCommend_btn:
                showSayHelloDialog();
                break;
        }

    }

    @Override
    public void loadMore() {
        // The next page is asked for; pageNum moves forward in showFriends once it arrives, so a
        // failed page is asked for again.
        presenter.updateMessage(pageNum + 1, pageSize, 0,gender);
    }

    public void showSayHelloDialog() {
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.Dialog);
            dialog.setContentView(dialogView);
        }
        dialog.show();
        // Width is set after show, using the screen width, so the dialog spans the whole display.
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        dialog.getWindow().setAttributes(attributes);
    }


     @Override
     public void onIndex(int count) {
        // count indexes into communicateList as last filled by showMessages.
        Log.d("RecommendFragment", "onClick: " + communicateList.get(count).getId());
        // The dialog closes before the chosen message text is handed to the presenter.
        dialog.cancel();
        presenter.selectMessage(communicateList.get(count).getMessage());
     }

    @Override
    public void showMessages(List<CommunicateBean> list) {
        if (communicateList != null) {
            // Cleared and refilled rather than reassigned, keeping the very object passed to
            // sayHelloAdapter.setMessages.
            communicateList.clear();
        }
        communicateList.addAll(list);
        sayHelloAdapter.notifyDataSetChanged();
    }

    /**
     * 搭讪成功后提示今日剩余次数
     */
    @Override
    public void showTab(Integer num) {
        if (num != 0) {

            ToastUtils.showWithContext("搭讪成功 \n您今日还有" + num + "次搭讪机会！", getActivity());
        } else {
            ToastUtils.showWithContext("搭讪成功 \n您今日还有" + num + "次搭讪机会！", getActivity());
        }
    }

    @Override
    public void showFollowers(List<UserInfo> userInfos) {
        // A null or empty result shows a notice and keeps the rows already shown, while a
        // non-empty result replaces them all; for example, 25 rows followed by a result of 10
        // leaves exactly 10. Either way, the refresh and load-more states are closed.
        if (userInfos==null||userInfos.size() == 0) {
            ToastUtils.showWithContext("暂无推荐",getActivity());
        }
        if (userInfos != null && userInfos.size() > 0) {
            this.userInfos.clear();
            this.userInfos.addAll(userInfos);
        }
        // The view may already be unbound when this result comes in.
        if (mAttentionRecyclerRefresh != null)
            mAttentionRecyclerRefresh.refreshComplete();
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }

    @Override
    public void showFriends(List<UserInfo> userInfos) {
        // For example, with pageNum 1, loadMore asks for page 2; ten rows arrive, pageNum becomes
        // 2, and the next loadMore asks for page 3. An empty page calls loadMoreEnd and leaves
        // pageNum as it was.
        if (userInfos != null && userInfos.size() > 0) {
            pageNum++;
            this.userInfos = Logger.mergeList(this.userInfos, (ArrayList<UserInfo>) userInfos);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showMessage(String message) {
        // Closes both the pull-refresh and the load-more state so neither spinner is left running.
        if (null != mAttentionRecyclerRefresh)
            mAttentionRecyclerRefresh.refreshComplete();
        ToastUtils.showWithContext(message,getContext());
        adapter.loadMoreComplete();
    }

    @Override
    public void setPresenter(CommunityContract.View2 presenter) {
        this.presenter = presenter;
    }


    /**
     * Holder for the say-hello dialog's content, bound in its constructor against dialogView.
     */
    static class ViewHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.sayHello_rcv)
        RecyclerView sayHelloRcv;
        @Bind(R.id.someOther_btn)
        Button someOtherBtn;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onMarqueeItemClick(int position, TextView textView) {
        // Only position 0 has an action, matching the single banner entry set in initRecyclerView.
        switch (position) {
            case 0:
                startActivity(new Intent(getContext(), SignCpActivity.class));
                break;
        }
    }
}
