/*
 * Lists one user's shop goods in a two-column grid, with a search bar header, pull-to-refresh,
 * paged loading and a sort bar of sales, new and price buttons. onCreate binds the views, builds
 * the list and asks the presenter for page 1. Refresh resets pageNumber to 1 and calls
 * setSortType; load-more increments it and calls setFilter. showSearchResults appends a list,
 * appendSearchResults replaces it, and searchShops steps the page back and marks loading as
 * failed. The sort buttons only change their selected state and the price arrow.
 */
package com.ralredor.lovebirds.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemClickListener;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.shop.holder.ShopHolder;
import com.ralredor.lovebirds.ui.shop.order.ShopSearchContract;
import com.ralredor.lovebirds.ui.shop.presenter.ShopFollowPresenter;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.SpacingItemDecoration;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrDefaultHandler;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：商城搜索页面
 */
public class ShopsActivity extends BaseActivity implements BaseRecyclerAdapter.LoadMoreListener, ShopSearchContract.Presenter {

    @Bind(R.id.back_bt)
    ImageButton backBt;//返回
    @Bind(R.id.title_tv)
    TextView titleTv;//标题文字
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.shop_rg)
    LinearLayout shopRg;//筛选栏
    @Bind(R.id.shop_rv)
    RecyclerView shopRv;
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;//下拉刷新
    @Bind(R.id.sellNum_tv)//销量
            TextView sellNumTv;
    @Bind(R.id.newGood_tv)
    TextView newGoodTv;//新品
    @Bind(R.id.goodPrices_tv)
    TextView goodPricesTv;//价格

    /**
     * Must be set before onCreate, because loadUserShop uses it there without a null check.
     */
    private ShopSearchContract.View2 presenter;//presenter类

    private boolean isDefaultSort = true;//初始显示状态（默认）,true：打开销量，false:打开价格，显示状态下的默认为true
    private int priceSortMode = 1;// 初始值为1（价格升序），2（价格降序）
    /**
     * Page last requested: refresh resets it to 1, loadMore increments it before asking, and
     * searchShops decrements it, never below 1.
     */
    private int pageNumber = 1;//默认第1页
    private EditText searchEditText;//搜索框组件

    private View emptyView;//为空的时候显示的模板
    private BaseRecyclerAdapter shopAdapter;
    /**
     * Shared with shopAdapter; it is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<ShopInfo> shopList = new ArrayList<>();

    private FrameLayout searchBarLayout;
    private UserInfo userInfo;

    public ShopsActivity() {
        // presenter通过setPresenter回传给本页面
        new ShopFollowPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shops_activity);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        startTimer(4096L);
        initViews();
        initListeners();

        // Runs after initViews because it writes to titleTv and triggers loading into the adapter
        // built there.
        loadUserShop();
    }

    private void initListeners() {

    }

    /**
     * 加载用户的商城商品
     */
    private void loadUserShop() {
        // Expects the launching intent to carry a "userInfo" parcelable. When its userId equals
        // the signed-in user's, the title uses the signed-in user's nickname.
        userInfo = getIntent().getParcelableExtra("userInfo");
        if (LBAppliction.getCurrentUser().userId == userInfo.userId) {
            titleTv.setText(LBAppliction.getCurrentUser().nickName + "的商城");
        } else
            titleTv.setText(userInfo.nickName + "的商城");
        // The first load passes pageNumber, which is still 1 here.
        presenter.setSortType(pageNumber);
    }

    private void initViews() {
        sellNumTv.setSelected(true);//销量被选中了
        emptyView = LayoutInflater.from(this).inflate(R.layout.emptyview_shop, null);
        searchBarLayout = (FrameLayout) (LayoutInflater.from(this).inflate(R.layout.search_bar, null));//搜索框
        searchEditText = (EditText) searchBarLayout.findViewById(R.id.editText_search);//搜索框组件


        // Two columns, with the same x8 spacing used horizontally and vertically.
        shopRv.setLayoutManager(new GridLayoutManager(this, 2));//GridLayout布局
        int spacing = getResources().getDimensionPixelSize(R.dimen.x8);
        SpacingItemDecoration decoration = new SpacingItemDecoration(spacing, spacing);//设置行间距
        shopRv.addItemDecoration(decoration);

        shopAdapter = new BaseRecyclerAdapter<ShopInfo, ShopHolder>(R.layout.item_shop, shopList) {
            @Override
            protected void convert(ShopHolder holder, ShopInfo bean, int position) {
                // Each cell shows the image, name and real price, and the inventory number
                // labelled as sales.
                ImageManager.getInstance().loadCrossFade(bean.getImage(), holder.shopIconIv);
                holder.shopTitleTv.setText(bean.getName());
                holder.shopPriceTv.setText(bean.getReal_price());
                holder.shopInventoryTv.setText("销量：" + bean.getInventorynum());
            }
        };
        // The search bar sits as a header above the grid; its EditText is kept in searchEditText.
        shopAdapter.addHeaderView(searchBarLayout);
        shopRv.addOnItemTouchListener(new ItemClickListener() {

            @Override
            public void handleClick(BaseRecyclerAdapter rcvAdapter, View childView, int pos) {
                // Opens OrderInfoActivity with the tapped ShopInfo under the key "orderInfo".
                Intent intent = new Intent(ShopsActivity.this, OrderInfoActivity.class);
                intent.putExtra("orderInfo", (Parcelable) shopList.get(pos));
                startActivity(intent);
            }
        });
        shopAdapter.setLoadMoreEnabled(true);
        shopAdapter.setLoadMoreListener(this);
        shopAdapter.setEmptyView(emptyView);
        shopRv.setAdapter(shopAdapter);

        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With a network, refresh restarts from page 1. Without one it shows a toast and
                // ends the pull indicator at once, so it does not keep spinning.
                if (Logger.isNetworkAvailable(ShopsActivity.this)) {
                    pageNumber = 1;
                    presenter.setSortType(pageNumber);
                } else {
                    ToastUtils.showWithContext("网络不可用!", ShopsActivity.this);
                    mPtrLayout.refreshComplete();
                }
            }
        });
    }

    /**
     * 触发加载更多监听
     */
    @Override
    public void loadMore() {
        // Incremented before the request; searchShops steps it back again.
        pageNumber++;//页码加1
        presenter.setFilter(pageNumber);
        Log.d("ShopsActivity", "onLoadMoreRequested: " + pageNumber);
    }

    @OnClick({R.id.back_bt, R.id.sellNum_tv, R.id.newGood_tv, R.id.goodPrices_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.sellNum_tv://点击销量
                sellNumTv.setSelected(true);
                newGoodTv.setSelected(false);
                goodPricesTv.setSelected(false);
                // Resetting isDefaultSort makes the next price press reuse the current arrow
                // instead of advancing it.
                isDefaultSort = true;
                break;
            case R.id.newGood_tv://新品
                sellNumTv.setSelected(false);
                goodPricesTv.setSelected(false);
                newGoodTv.setSelected(true);
                isDefaultSort = true;
                break;
            case R.id.goodPrices_tv://点击价格
                // The first press after sales or new only leaves default mode and keeps
                // priceSortMode. Later presses step 1 to 2 to 3, and 3 wraps back to 1. From
                // default, three presses show up (1), down (2), then up again (1). The mode
                // survives pressing another button, so returning to price shows the last arrow.
                if (isDefaultSort) {
                    isDefaultSort = false;
                } else {
                    priceSortMode++;
                }
                if (priceSortMode >= 3 && !isDefaultSort) {
                    priceSortMode = 1;
                }
                if (!isDefaultSort) {
                    switch (priceSortMode) {
                        case 1:
                            goodPricesTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_prlist_jiageshuaixuan_up), null);
                            break;
                        case 2:
                            goodPricesTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_prlist_jiageshuaixuan_down), null);
                            break;
                    }
                }
                goodPricesTv.setSelected(true);
                newGoodTv.setSelected(false);
                sellNumTv.setSelected(false);

                break;
        }
    }

    @Override
    public void showSearchResults(List<ShopInfo> shopInfos) {
        Log.d("ShopsActivity", "reqLoadMoreSuccess: " + shopInfos);
        // Adds to what is already shown and ends the load-more footer; the refresh indicator is
        // left alone.
        shopList.addAll(shopInfos);
        shopAdapter.notifyDataSetChanged();
        shopAdapter.loadMoreComplete();
    }

    @Override
    public void appendSearchResults(List<ShopInfo> shopInfos) {
        Log.d("ShopsActivity", "requestGoodsListSuccess: " + shopInfos);
        // Replaces the whole list and ends both the pull-to-refresh and load-more states.
        shopList.clear();
        shopList.addAll(shopInfos);
        shopAdapter.notifyDataSetChanged();
        mPtrLayout.refreshComplete();
        shopAdapter.loadMoreComplete();
    }

    @Override
    public void searchShops(String searchString) {
        // Undoes the page step from loadMore, never going below 1, then ends refresh and marks
        // load-more as failed; searchString is not used.
        if (pageNumber > 1) {
            pageNumber--;
        }
        mPtrLayout.refreshComplete();
        shopAdapter.loadMoreFail();
    }

    @Override
    public void setPresenter(ShopSearchContract.View2 presenter) {
        // This is the presenter that loadUserShop, onRefreshBegin and loadMore call.
        this.presenter = presenter;
    }
}
