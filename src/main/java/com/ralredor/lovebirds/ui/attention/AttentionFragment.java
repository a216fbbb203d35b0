/*
 * Fetches users page by page with ClientUtils.getOnlineServers(pageNo, PAGE_SIZE, 1, 0) and shows
 * them in a pull-to-refresh RecyclerView. Responses come back asynchronously as EventMessage
 * events, and onEvent passes each one to Logger.refreshPagedList, which merges it into userList,
 * updates the adapter and refresh view, and returns the next pageNo. pageNo is the shared state
 * here: pull-to-refresh, reloadFirstPage and a type-0 event with id 1048576L reset it to 1, while
 * loadMore raises it by one. The most recently created fragment is reachable through the static
 * getInstance.
 */
package com.ralredor.lovebirds.ui.attention;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.click.ItemClickListener;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.nearby.holder.AttentionHolder;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a paged list of users. The list and page number are saved in the instance state and
 * restored on recreation. Reaching the end of the list requests the next page through
 * loadMore.
 */
public class AttentionFragment extends BaseFragment implements BaseRecyclerAdapter.LoadMoreListener {
    @Bind(R.id.attention_recyclerview)
    RecyclerView mAttentionRecyclerview;
    /**
     * Sent with every request, and also given to refreshPagedList so it can judge the size of each
     * returned page.
     */
    private final int PAGE_SIZE = 10;
    /**
     * The page to request next. Besides the resets and increments, the value returned by
     * refreshPagedList replaces it whenever a response is applied.
     */
    private int pageNo = 1;//分页
    /**
     * Assigned at the end of onCreateView, so it always refers to the fragment whose view was
     * created last.
     */
    private static AttentionFragment instance;
    @Bind(R.id.attention_recycler_refresh)
    PtrClassicFrameLayout mAttentionRecyclerRefresh;
    @Bind(R.id.container_empty_rl)
    RelativeLayout mContainerEmptyRl;
    /**
     * The adapter is built on this same list object, so changes that refreshPagedList makes to it
     * appear in the RecyclerView, and item clicks index into it.
     */
    private ArrayList<UserInfo> userList = new ArrayList<>();
    /**
     * Created in initRecyclerView; onSaveInstanceState reads it, so the view must have been
     * created before state is saved.
     */
    private BaseRecyclerAdapter adapter;

    @Bind(R.id.attention_service_iv)
    ImageView mServiceIv;

    private View emptyView;

    /**
     * 持久化
     */

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The list and pageNo saved here are the ones onCreateView reads back on recreation.
        outState.putParcelableArrayList("user_list_key", userList);
        outState.putBoolean("load_more_state_key", adapter.isLoadMoreState());
        outState.putInt("page_no_key", pageNo);
        super.onSaveInstanceState(outState);
    }

    /**
     * 创建试图
     */

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registers for events. The value passed is the sum of the two ids that onEvent tests,
        // 18014398509481984 + 1048576.
        registerEvents(18014398510530560L);
        rootView = inflater.inflate(R.layout.fragment_net_attention, container, false);
        ButterKnife.bind(this, rootView);

        // The list is restored before initRecyclerView runs, so the adapter wraps the restored
        // list and not the empty default.
        if (savedInstanceState != null) {
            userList = savedInstanceState.getParcelableArrayList("user_list_key");
            pageNo = savedInstanceState.getInt("page_no_key");
        }
        // Requests page 1 on first creation, or the saved page after recreation.
        ClientUtils.getInstance().getOnlineServers(pageNo, PAGE_SIZE, 1, 0);
        // Must run before initRecyclerView, because that method hands emptyView to the adapter.
        initEmptyView();
        initRecyclerView();
        instance = this;
        return rootView;
    }

    public static AttentionFragment getInstance() {
        return instance;
    }

    private void initEmptyView() {
        // Inflated without a parent; the adapter decides where it is shown.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.emptyview_shop, null);
    }


    /**
     * Public entry point that restarts paging from page 1. The rows are replaced only when the
     * matching response event arrives.
     */
    public void reloadFirstPage() {
        pageNo = 1;
        ClientUtils.getInstance().getOnlineServers(pageNo, PAGE_SIZE, 1, 0);
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<UserInfo, AttentionHolder>(R.layout.attention_item, userList) {
            @Override
            protected void convert(AttentionHolder holder, UserInfo data, int pos) {
                holder.tvTitle.setText(data.nickName);
                // A null signature or an empty one falls back to the default text. For example, ""
                // has 0 bytes, so it gets signature_common.
                if (data.signature == null || data.signature.getBytes().length < 1) {
                    holder.tvSingure.setText(context.getString(R.string.signature_common));
                }else{
                    holder.tvSingure.setText(data.signature);
                }
                // Both branches set visibility on every bind, so a recycled holder never keeps the
                // label from an earlier user. The text is set only when the label is shown.
                holder.attentionSingleMode.setVisibility(data.isSingleMode ? View.VISIBLE : View.GONE);
                if (data.isSingleMode) {
                    holder.attentionSingleMode.setText(R.string.fragment_chatlist_virtual_lover);
                }
                ImageManager.getInstance().loadAvatarTransformed(data.gender, data.portraitUrl, holder.attentionIconImg);
                Logger.setSexIcon(holder.attentionSexImg, data.gender);
                // As with the label above, each badge is explicitly shown or hidden, based on the
                // flag checks NotifyHelper makes on identityCode.
                if (NotifyHelper.getInstance().hasFlagTwo(data.identityCode)) {
                    holder.ident__expert_img.setVisibility(View.VISIBLE);
                } else {
                    holder.ident__expert_img.setVisibility(View.GONE);
                }
                if (NotifyHelper.getInstance().hasFlagOne(data.identityCode)) {
                    holder.ident__live_img.setVisibility(View.VISIBLE);
                } else {
                    holder.ident__live_img.setVisibility(View.GONE);
                }

            }
        };
        // The fragment itself handles load-more requests from the adapter through loadMore.
        adapter.setLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mAttentionRecyclerview.setLayoutManager(layoutManager);
        mAttentionRecyclerview.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void handleClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, int pos) {
                // Adapter position maps straight to userList, because the adapter displays this
                // same list in the same order.
                UserInfo userInfo = userList.get(pos);
                Bundle extra = new Bundle();
                extra.putParcelable("user_info", userInfo);
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtras(extra);
                startActivity(intent);
            }
        });
        adapter.setEmptyView(emptyView);
        mAttentionRecyclerview.setAdapter(adapter);
        mAttentionRecyclerRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When offline, the refresh indicator is closed at once and no request is made.
                // When online, the indicator stays open until refreshPagedList receives the
                // refresh view along with the response.
                if (!Logger.isNetworkAvailable(getActivity())) {
                    mAttentionRecyclerRefresh.refreshComplete();
                    ToastUtils.showWithContext("网络不可用！", getContext());
                } else {
                    //从服务器获取数据
                    pageNo = 1;
                    ClientUtils.getInstance().getOnlineServers(pageNo, PAGE_SIZE, 1, 0);
                }
            }
        });
        adapter.setLoadMoreListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound views are null, which is why onEvent checks
        // mAttentionRecyclerRefresh before posting.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(final EventMessage event) {
        long id = event.getId();
        // Page results are applied only when getTime() is 1 and the view still exists. post moves
        // the merge onto the view's UI thread, and the list extra together with getType() is
        // handed to refreshPagedList.
        if (id == 18014398509481984L) {
            if (event.getTime() == 1 && mAttentionRecyclerRefresh != null) {
                mAttentionRecyclerRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = Logger.refreshPagedList((List) event.getExtra(), userList, pageNo, PAGE_SIZE, event.getType(), adapter, mAttentionRecyclerRefresh);
                        // Once results have been applied, the service image is hidden.
                        mServiceIv.setVisibility(View.GONE);
                    }
                });
            }
        } else if (id == 1048576L) {
            // For the other event, the host's loading indicator is hidden first. Only type 0 then
            // triggers a reload from page 1.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideLoading();
            }
            if (event.getType() == 0) {
                pageNo = 1;
                ClientUtils.getInstance().getOnlineServers(pageNo, PAGE_SIZE, 1, 0);
            }
        }
    }

    @Override
    public void loadMore() {
        pageNo += 1;
        ClientUtils.getInstance().getOnlineServers(pageNo, PAGE_SIZE, 1, 0);
    }
}
