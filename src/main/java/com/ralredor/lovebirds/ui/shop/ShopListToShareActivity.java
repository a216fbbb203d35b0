/*
 * Lets the user check goods in a paged list and send the checked ones back to the caller. The
 * constructor creates a ShopListPresenter with this activity, and the presenter object is stored
 * when setPresenter is called. initData asks it for page 1. Replies come back through showShops
 * (replace the list), appendShops (add a page) or showMessage (failure). Taps flip each item's
 * check flag. The share button returns every checked ShopInfo as a parcelable list with result
 * code 344.
 */
package com.ralredor.lovebirds.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.click.SimpleClickListener;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.shop.holder.ShareShopHolder;
import com.ralredor.lovebirds.ui.shop.order.ShopListContract;
import com.ralredor.lovebirds.ui.shop.presenter.ShopListPresenter;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;
import com.ralredor.lovebirds.wxapi.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * ShopListToShareActivity
 * <p/>
 * 选择要分享的商品
 */

public class ShopListToShareActivity extends BaseActivity implements BaseRecyclerAdapter.LoadMoreListener, ShopListContract.Presenter {
    /**
     * This field is assigned only in setPresenter and is used in initData, so it has to be set
     * before onCreate runs.
     */
    private ShopListContract.View2 presenter;
    private UserInfo userInfo;
    @Bind(R.id.back_bt)
    ImageButton backBt;//返回按钮
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.shopShare_Rcv)
    RecyclerView shopShareRcv;
    @Bind(R.id.shopShare_pcfl)
    PtrClassicFrameLayout shopSharePcfl;
    @Bind(R.id.shareGoodsCancle_btn)
    Button shareGoodsCancleBtn;
    @Bind(R.id.shareGoods_btn)
    Button shareGoodsBtn;
    private List<ShopInfo> shopList = new ArrayList<>();
    private BaseRecyclerAdapter<ShopInfo, ShareShopHolder> adapter;
    /**
     * The value stays at -1 until some row is tapped. After that it holds the last tapped
     * position, and onClick uses it only to tell whether anything was tapped at all.
     */
    private int selectedIndex = -1;
    private boolean itemTouched = false;
    /**
     * The page counter starts at 1. Refresh sets it back to 1, loadMore raises it by one, and
     * showMessage lowers it after a failure.
     */
    private int pageNum = 1;//初始页码
    /**
     * The pattern "#0.00" always prints two decimals and at least one integer digit, so 12.5
     * becomes "12.50" and 0.0 becomes "0.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private ArrayList<ShopInfo> selectedGoods=new ArrayList<>();

    public ShopListToShareActivity() {
        // 创建Presenter
        new ShopListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_shopsharelist);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();

    }

    /**
     * 设置布局管理器
     * 解析intent
     */
    private void initView() {
        shopShareRcv.setLayoutManager(new LinearLayoutManager(this));
        // The intent must carry a "whichUser" parcelable, because the next line reads its
        // nickName.
        userInfo = this.getIntent().getParcelableExtra("whichUser");

        // An empty nickname gives the plain shop title; otherwise the nickname comes before the
        // shop suffix.
        titleTv.setText(StringUtils.isEmpty(userInfo.nickName) ? "商城" : userInfo.nickName + "的商城");
    }

    private void initListener() {
        shopShareRcv.addOnItemTouchListener(new SimpleClickListener() {//onItemTouchListener接口
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int postion) {
                selectedIndex = postion;
                itemTouched=true;
                // Each tap flips the item's check flag, so tapping the same row twice leaves it
                // unchecked while selectedIndex stays set.
                if(shopList.get(postion).isCheck()){
                    shopList.get(postion).setCheck(false);
                }else {
                    shopList.get(postion).setCheck(true);
                }
                // A full refresh redraws the rows so the checkbox shows the new flag.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int postion) {

            }

            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int postion) {

            }

            @Override
            public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int postion) {

            }
        });
    }

    /**
     * 实例化加载函数
     * 实例化adapter
     * 首次参与加载
     * 载入适配器
     * 重新载入函数
     */
    private void initData() {
        // The loading indicator is shown before the first request; showShops or showMessage hides
        // it.
        showLoading("");
        presenter.setPage(pageNum);//首发实例化并加载
        adapter = new BaseRecyclerAdapter<ShopInfo, ShareShopHolder>(R.layout.item_sharegoods, shopList) {
            @Override
            protected void convert(ShareShopHolder holder, ShopInfo data, int postion) {
                // The checkbox is set from the item's flag on every bind, so a reused row doesn't
                // keep the state of the row it showed before.
                holder.mCheckBox.setChecked(shopList.get(postion).isCheck());
                holder.shareGoodsIncomeTv.setText("￥"+priceFormat.format(0.0));
                holder.shareGoodsNameTv.setText(data.getName());
                // The price arrives as a string and is parsed first, so "19.9" shows as ￥19.90. A
                // non-numeric string throws NumberFormatException while the row is being bound.
                holder.shareGoodsPricesTv.setText("￥"+priceFormat.format(Double.parseDouble(data.getReal_price())));
                ImageManager.getInstance().loadCrossFade(data.getImage(), holder.shareGoodsLogoIv);
            }
        };
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreListener(this);
        shopShareRcv.setAdapter(adapter);
        shopSharePcfl.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh starts again from page 1, and its result arrives through
                // showShops, which replaces the whole list.
                pageNum = 1;
                presenter.setPage(pageNum);
            }
        });

    }
    /**
     * 点击事件
     */
    @OnClick({R.id.back_bt, R.id.shareGoodsCancle_btn, R.id.shareGoods_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.shareGoodsCancle_btn:
                finish();
                break;
            case R.id.shareGoods_btn:
                // When no row has been tapped, a toast appears and the screen stays open.
                if(selectedIndex==-1){
                    ToastUtils.showWithContext("请选择分享商品",this);
                }else {
                    // getCheckedShops walks the whole list, so any checked row is sent, not only
                    // the last one tapped.
                    selectedGoods.addAll(getCheckedShops());
                    Log.d("ShopListToShareActivity", "onClick: "+selectedGoods.size());
                    Intent shareGoodsIntent=new Intent();
                    shareGoodsIntent.putParcelableArrayListExtra("goodsInfo",selectedGoods);
                    // The caller recognises the goods list in "goodsInfo" by result code 344.
                    setResult(344,shareGoodsIntent);
                    finish();
                }
                break;
        }
    }

    /**
     * 分页加载函数
     */
    @Override
    public void loadMore() {
        // The page number grows before the request; showMessage sets it back.
        pageNum++;
        // The page number is raised just before the request.
        presenter.setCategory(pageNum);
    }

    /**
     * 本身是回调
     *
     * @param shopList
     */
    @Override
    public void showShops(List<ShopInfo> shopList) {
        hideLoading();
        shopSharePcfl.refreshComplete();
        // The adapter draws from this same list object, so it is cleared and refilled in place
        // instead of being replaced.
        this.shopList.clear();
        this.shopList.addAll(shopList);
        adapter.notifyDataSetChanged();
        // Marking load-more as complete lets the adapter call loadMore again once the end of the
        // list is reached.
        adapter.loadMoreComplete();

    }

    @Override
    public void appendShops(List<ShopInfo> shopList) {
            adapter.addData(shopList);
            // Completing the load here lets the next scroll to the end ask for the following page.
            adapter.loadMoreComplete();
    }

    /**
     * 拿不到数据时调用的接口
     * @param error
     */
    @Override
    public void showMessage(String error) {
        // Lowering the counter makes the next loadMore ask for the page that failed again; the
        // check keeps it from going below 1.
        if (pageNum > 1) {
            pageNum--;
        }
        // Both the refresh and the load-more states are closed, because a failure can come from
        // either request.
        shopSharePcfl.refreshComplete();
        hideLoading();
        Log.d("ShopListToShareActivity", "onError: =========================");
        adapter.loadMoreComplete();
        adapter.loadMoreFail();
    }

    /**
     * The result is a new list with the checked items in list order; it is empty if nothing is
     * checked.
     */
    public List<ShopInfo> getCheckedShops() {
        List<ShopInfo> selectedShops = new ArrayList<>();
        for (ShopInfo info : shopList) {
            if (info.isCheck()) {
                selectedShops.add(info);
            }
        }
        return selectedShops;
    }

    @Override
    public void setPresenter(ShopListContract.View2 presenter) {
        // The object stored here is the one initData and loadMore use to request pages.
        this.presenter = presenter;

    }

}
