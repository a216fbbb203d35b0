/*
 * Shows the current user's shop orders in a paged, pull-to-refresh list and lets the user open,
 * pay, cancel or confirm receipt of an order. Page numbers go to the presenter as strings, and the
 * callbacks below update the list: appendOrders replaces all rows, showOrders appends a page, and
 * showMessage handles errors and the "无数据" reply. Refresh and reload paths reset pageIndex to 1
 * and refreshing to true, while loadMore advances the page with refreshing false. clickedPosition
 * records the row that a later loadOrders removes.
 */
package com.ralredor.lovebirds.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.click.SimpleClickListener;
import com.ralredor.lovebirds.protocol.bean.MineOrderInfoBean;
import com.ralredor.lovebirds.ui.shop.order.MineOrderContract;
import com.ralredor.lovebirds.ui.shop.holder.MineOrderInfoHolder;
import com.ralredor.lovebirds.ui.shop.presenter.OrderPresenter2;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.SpacingItemDecoration;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrDefaultHandler;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MineOrderActivity extends BaseActivity implements BaseRecyclerAdapter.LoadMoreListener,
    MineOrderContract.Presenter {

    /**
     * Set only through setPresenter. The constructor passes this activity to an OrderPresenter2
     * without keeping it, so this field is null until that object calls back.
     */
    private MineOrderContract.View2 presenter;
    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.mineOrder_rcv)
    RecyclerView mineOrderRcv;
    @Bind(R.id.mineOrder_pfl)
    PtrClassicFrameLayout mineOrderPfl;

    private BaseRecyclerAdapter<MineOrderInfoBean, MineOrderInfoHolder> adapter;
    /**
     * Passed to the adapter at creation and only changed in place (addAll, clear, remove), never
     * reassigned.
     */
    private List<MineOrderInfoBean> orderList = new ArrayList<>();
    /**
     * True while page 1 is being loaded. showMessage uses it to decide whether "无数据" empties the
     * list or only ends load-more.
     */
    private boolean refreshing = true;//是否是刷新
    private int pageIndex = 1;
    /**
     * Two decimals and at least one integer digit: "5" formats as "5.00" and "0.5" as "0.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    /**
     * The row last tapped, or whose button was last tapped; loadOrders removes this index.
     */
    private int clickedPosition;
    private boolean needRefresh = false;//是否需要返回重新加载数据

    public MineOrderActivity() {
        new OrderPresenter2(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineorder);
        getSupportActionBar().hide();
        // initRecyclerView, initListeners and initAdapter all touch bound views, so binding must
        // come first.
        ButterKnife.bind(this);

        initRecyclerView();

        initListeners();

        initAdapter();

    }

    private void initRecyclerView() {
        mineOrderRcv.setLayoutManager(new LinearLayoutManager(this));
        //添加间隔
        mineOrderRcv.addItemDecoration(new SpacingItemDecoration(10, 0));
    }

    private void initListeners() {
        mineOrderRcv.addOnItemTouchListener(new SimpleClickListener() {
            @Override public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                clickedPosition = position;
                Intent intent = new Intent(MineOrderActivity.this, OrderDetActivity.class);
                // The order bean itself goes under "order_id" as a Parcelable. Request 305 is
                // reloaded only if the detail screen returns result 305.
                intent.putExtra("order_id", (Parcelable) orderList.get(position));
                startActivityForResult(intent, 305);
            }

            @Override public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }

            @Override public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.goodsLeft_btn:
                        // Only unpaid orders ("1") react to the left button, which convert labels
                        // 取消订单. Other statuses ignore it.
                        switch (orderList.get(position).getStatus()) {
                            case "1"://未支付时点击取消订单
                                presenter.confirmOrder(orderList.get(position).getOrder_id());
                                break;
                        }
                        break;
                    case R.id.goodsRight_btn:
                        // Status "1" opens PayActivity with the order under request 273. Status
                        // "3" passes the order id to presenter.payOrder. Other statuses do
                        // nothing.
                        switch (orderList.get(position).getStatus()) {
                            case "1"://未支付时点击立即支付
                                Intent intent = new Intent(MineOrderActivity.this, PayActivity.class);
                                intent.putExtra("order", (Parcelable) orderList.get(position));
                                startActivityForResult(intent, 273);
                                break;
                            case "3"://已发货时点击确认收货
                                presenter.payOrder(orderList.get(position).getOrder_id());
                                break;
                        }
                        break;
                }
            }

            @Override public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }
        });

        mineOrderPfl.setPtrHandler(new PtrDefaultHandler() {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                refreshing = true;
                pageIndex = 1;
                adapter.loadMoreComplete();
                if (Logger.isNetworkAvailable(MineOrderActivity.this)) {//判断网络
                    presenter.deleteOrder(pageIndex + "");
                } else {
                    // With no network, no request is made, so the pull indicator is stopped here
                    // directly.
                    mineOrderPfl.refreshComplete();
                    ToastUtils.showWithContext("网络不可用！", MineOrderActivity.this);
                }

            }
        });

    }

    @Override protected void onNewIntent(Intent intent) {
        needRefresh = intent.getBooleanExtra("needRefresh", false);
        if (needRefresh) {//如果要求重新刷新数据
            refreshing = true;
            pageIndex = 1;
            presenter.deleteOrder(pageIndex + "");
        }
        super.onNewIntent(intent);
    }

    @Override protected void onStart() {
        // Read from getIntent() on every start, so while the current intent carries needRefresh
        // true, page 1 is requested each time the screen becomes visible again.
        needRefresh = getIntent().getBooleanExtra("needRefresh", false);
        if (needRefresh) {//如果要求重新刷新数据
            refreshing = true;
            pageIndex = 1;
            presenter.deleteOrder(pageIndex + "");
        }
        super.onStart();
    }

    private void initAdapter() {
        titleTv.setText("我的消费订单");
        // Each row shows only the first order line's image, name, prices, spec and count. Those
        // views are left unchanged for orders with no lines.
        adapter = new BaseRecyclerAdapter<MineOrderInfoBean, MineOrderInfoHolder>(R.layout.item_order_shop,
            orderList) {
            @Override protected void convert(MineOrderInfoHolder holder, MineOrderInfoBean item, int pos) {
                // 16 is Paint.STRIKE_THRU_TEXT_FLAG, so the market price is drawn struck through.
                holder.goodsMarketPriceTv.getPaint().setFlags(16);//价格中线
                holder.orderNumTv.setText("订单编号：" + item.getOrderno());
                if (item.getOrderLinelist() != null && item.getOrderLinelist().size() > 0) {
                    Glide.with(MineOrderActivity.this)
                        .load(item.getOrderLinelist().get(0).getImage())
                        .into(holder.goodsLogoIv);
                    holder.mineOrderGoodNumTv.setText(item.getOrderLinelist().get(0).getName());
                    holder.goodsPriceTv.setText("¥ " + item.getOrderLinelist().get(0).getReal_price());
                    holder.goodsMarketPriceTv.setText("¥ " + item.getOrderLinelist().get(0).getOriginal_price());
                    holder.goodsTypeTv.setText(item.getOrderLinelist().get(0).getSpecStr());
                    holder.goodsNumTv.setText("数量：" + item.getOrderLinelist().get(0).getCount());
                    holder.mineOrderGoodShowNumTv.setText("共" + item.getOrderLinelist().get(0).getCount()
                        + "件商品 合计：");
                }
                // Delivery cost is parsed as a double and shown with two decimals; for example,
                // "8" becomes 运费：8.00.
                holder.goodsFreightTv.setText("运费：" + priceFormat.format(Double.parseDouble(item.getDelivery_cost())));

                // The amount is split at the dot into integer and fraction views: "128.50" shows
                // "128" and ".50". The string needs a dot for split[1] to exist.
                String[] split = item.getAmount().split("\\.");
                holder.goodsPriceIntTv.setText(split[0]);
                holder.goodsPriceFloatTv.setText("." + split[1]);

                // Registers both buttons for onItemChildClick, which records clickedPosition
                // before acting.
                holder.addOnClickListener(R.id.goodsLeft_btn).addOnClickListener(R.id.goodsRight_btn);

                // Rows are reused, so each status sets the bottom bar explicitly. "1" shows both
                // buttons, "3" only the right one, and "2", "4" and "5" hide the bar. Any other
                // status leaves the row as it was last bound.
                switch (item.getStatus()) {
                    case "1"://未支付（有“取消订单”和“付款”按钮）
                        holder.goodsLeftBtn.setVisibility(View.VISIBLE);
                        holder.goodsRightBtn.setVisibility(View.VISIBLE);
                        holder.goodsLeftBtn.setText("取消订单");
                        holder.goodsRightBtn.setText("付款");
                        holder.bottomBtnTackRl.setVisibility(View.VISIBLE);
                        holder.orderStatusTv.setText("未支付");
                        break;
                    case "2"://已支付（无按钮）
                        holder.bottomBtnTackRl.setVisibility(View.GONE);
                        holder.orderStatusTv.setText("待发货");
                        break;
                    case "3"://待确认收货（有“确认收货”按钮）
                        holder.orderStatusTv.setText("已发货");
                        holder.bottomBtnTackRl.setVisibility(View.VISIBLE);
                        holder.goodsLeftBtn.setVisibility(View.GONE);
                        holder.goodsRightBtn.setVisibility(View.VISIBLE);
                        holder.goodsRightBtn.setText("确认收货");
                        break;
                    case "4":
                    case "5":
                        holder.bottomBtnTackRl.setVisibility(View.GONE);
                        holder.orderStatusTv.setText("已完成");
                        break;
                }

            }
        };
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreListener(this);
        mineOrderRcv.setAdapter(adapter);

        //初始加载数据
        presenter.deleteOrder(pageIndex + "");

        //加载无数据时显示的界面
        adapter.setEmptyView(R.layout.emptyview_shop, mineOrderRcv);
    }

    @OnClick({ R.id.back_bt }) public void onClick() {
        finish();
    }

    /**
     * Advances to the next page before requesting it, with refreshing false so a "无数据" reply ends
     * load-more and keeps the rows.
     */
    @Override public void loadMore() {
        refreshing = false;
        pageIndex++;
        presenter.cancelOrder(pageIndex + "");
    }

    @Override public void showOrders(List<MineOrderInfoBean> orderList) {
        // Adds rows after those already shown and, unlike appendOrders, leaves the pull indicator
        // alone.
        this.orderList.addAll(orderList);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }

    /**
     * Starts over from page 1, replacing the list.
     */
    @Override public void showEmpty() {
        pageIndex = 1;
        refreshing = true;
        presenter.deleteOrder(pageIndex + "");
    }

    @Override public void loadOrders() {
        // Removes the row recorded by the last tap in clickedPosition, then confirms with a toast.
        orderList.remove(clickedPosition);
        adapter.notifyDataSetChanged();
        ToastUtils.showWithContext("取消成功", this);
    }

    @Override public void showMessage(String msg) {
        // The pull indicator is stopped for every message. For "无数据" during a page-1 load the list
        // is emptied; on later pages the rows stay and load-more is ended.
        mineOrderPfl.refreshComplete();
        Log.d("MineOrderActivity", "onError: " + refreshing);
        if (msg.equals("无数据")) {

            if (refreshing) {
                orderList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd();
        } else {
            ToastUtils.showWithContext(msg, this);
        }
    }

    @Override public void appendOrders(List<MineOrderInfoBean> orders) {
        // Replaces all rows with the given orders, then ends both the pull indicator and the
        // load-more state.
        orderList.clear();
        orderList.addAll(orders);
        adapter.notifyDataSetChanged();
        mineOrderPfl.refreshComplete();
        adapter.loadMoreComplete();
    }

    @Override public void setPresenter(MineOrderContract.View2 presenter) {
        this.presenter = presenter;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request and result codes match: 273 for the pay screen, 305 for order
        // detail.
        if (requestCode == 273 && resultCode == 273) {//从支付页返回
            reloadOrders();
        }
        if (requestCode == 305 && resultCode == 305) {//从订单详情返回
            reloadOrders();
        }
    }

    public void reloadOrders() {
        pageIndex = 1;
        refreshing = true;
        presenter.deleteOrder(pageIndex + "");
    }

}
