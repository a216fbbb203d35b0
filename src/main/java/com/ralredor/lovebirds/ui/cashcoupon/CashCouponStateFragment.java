/*
 * Shows one page of coupons, chosen by the "position" argument (0 unused, 1 used, 2 expired).
 * onCreateView binds the views, builds the adapter for that tab, wires pull-to-refresh and item
 * clicks, and requests page 1 through the presenter. The presenter answers through the methods
 * here. showItems replaces the list, appendItems adds a later page, and showPurchaseResult handles
 * failures. selectItem and showBalance forward counts and the balance to the hosting activity's
 * IntPairCallback. On tab 0, tapping a coupon's state button redeems it, and showEmpty then shows
 * a dialog that leads to CanUseCcpAngleActivity after 1.5 seconds.
 */
package com.ralredor.lovebirds.ui.cashcoupon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.click.SimpleClickListener;
import com.ralredor.lovebirds.protocol.bean.CashCpItemBean;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.ui.callback.IntPairCallback;
import com.ralredor.lovebirds.ui.shop.holder.CashCpItemHolder;
import com.ralredor.lovebirds.ui.shop.order.CashCpItemContract;
import com.ralredor.lovebirds.ui.shop.presenter.CashCpPresenter;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.RefreshHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券各分类碎片
 */

public class CashCouponStateFragment extends BaseFragment implements BaseRecyclerAdapter.LoadMoreListener, CashCpItemContract.Presenter {

    private static final String TAG = CashCouponStateFragment.class.getSimpleName();

    @Bind(R.id.cashCouponFrgmRcv)
    RecyclerView cashCouponFrgmRcv;

    @Bind(R.id.cashCouponFrgmPtr)
    PtrClassicFrameLayout cashCouponFrgmPtr;

    @Bind(R.id.cashCpBottomBtn)
    Button CashCpButtonBtn;

    private BaseRecyclerAdapter adapter;

    private boolean firstLoad = true;

    /**
     * Set only by setPresenter, so every presenter call here depends on that call having happened
     * first.
     */
    private CashCpItemContract.View2 presenter;

    /**
     * The 1-based page number. It is reset to 1 by refresh and reloadFirstPage, raised by
     * loadMore, and lowered again when a load-more request fails.
     */
    private int page = 1;

    /**
     * The same list object is given to the adapter, so changing it and then calling
     * notifyDataSetChanged updates the rows.
     */
    private List<CashCpItemBean.ListBean> items = new ArrayList<>();

    /**
     * 判断是哪个分类
     */
    private int tabType;

    /**
     * 回传代金券数量、余额的变化
     */
    private IntPairCallback stateListener;
    /**
     * 中奖动画
     */
    private Dialog luckyDialog;
    private View dialogView;
    private TextView congratsView;
    private TextView tipView;
    /**
     * 点击后的position
     */
    private int selectedPosition;
    /**
     * Read by showEmpty for the face value, so a redeem click must set it before that callback.
     */
    private CashCpItemBean.ListBean selectedItem;

    public CashCouponStateFragment() {
        // The created object is not kept here; the presenter field gets its value only through
        // setPresenter.
        new CashCpPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_cashcoupon, null);
        ButterKnife.bind(this, view);

        // setupAdapter must run first because it reads tabType, which the refresh handler and
        // loadData pass to the presenter.
        setupAdapter();
        setupListeners();
        loadData();

        return view;
    }

    /**
     * 订阅事件变化通知
     *
     * @param listener 状态监听器
     */
    public void setStateListener(IntPairCallback listener) {
        // A null listener is ignored, so any listener set earlier is kept.
        if (listener != null) {
            this.stateListener = listener;
        }
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // Stays disabled until showBalance sees a positive coupon balance.
        CashCpButtonBtn.setEnabled(false);
        //此获取所的tabType需要与发送页面对应
        tabType = getArguments().getInt("position");
        // Only the unused tab keeps the bottom button, so only its list gets an x100 bottom margin
        // to leave room for it.
        if (tabType == 0) {
            LinearLayoutCompat.LayoutParams params =
                    new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.x100));
            cashCouponFrgmRcv.setLayoutParams(params);
        } else {
            CashCpButtonBtn.setVisibility(View.GONE);
        }
        cashCouponFrgmRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<CashCpItemBean.ListBean, CashCpItemHolder>(R.layout.item_cashcp, items) {
            @Override
            protected void convert(CashCpItemHolder holder, CashCpItemBean.ListBean item, int position) {

                // Registering the state button's id lets taps on it reach onItemChildClick instead
                // of onItemClick.
                holder.addOnClickListener(holder.cashCpStateTv.getId());
                if (tabType == 0) {
                    holder.cashCpLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.wcy_daijinquan_alluse_bg01));
                } else {
                    holder.cashCpLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.wcy_daijinquan_alluse_bg01_off));
                }
                //根据各个不同分类设置不同图片
                if (tabType == 0) {
                    holder.cashLogoIv.setImageResource(R.drawable.wcy_daijinquan_thq);
                } else {
                    holder.cashLogoIv.setImageResource(R.drawable.wcy_daijinquan_thq_off);
                }
                // Reads from items by position, the same list the adapter was built with, so it
                // matches the item argument.
                holder.cashCpNumTv.setText(items.get(position).getFaceValue() + "");
                holder.termDateTv.setText(items.get(position).getBeginTime() + "至" + items.get(position).getEndTime());
                holder.cashTypeTv.setText("金币");
                holder.cashCpExplainTv.setText("只能用于指定的天使通话");
                if (tabType == 0) {
                    holder.cashCpStateTv.setText("立即使用");
                    holder.cashCpStateTv.setBackgroundResource(R.drawable.shape_cashcpstateunuse);
                } else if (tabType == 1) {
                    holder.cashCpStateTv.setBackgroundResource(R.drawable.shape_cashcpused);
                    holder.cashCpStateTv.setText("已使用");
                } else {
                    holder.cashCpStateTv.setBackgroundResource(R.drawable.shape_cashcpused);
                    holder.cashCpStateTv.setText("已失效");

                }
            }
        };
        adapter.setEmptyView(R.layout.emptyview_shop, cashCouponFrgmRcv);
        adapter.setLoadMoreEnabled(true);
        // The adapter's load-more events call this fragment's loadMore.
        adapter.setLoadMoreListener(this);
    }

    /**
     * 设置下拉刷新与条目点击监听
     */
    private void setupListeners() {
        cashCouponFrgmPtr.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull-down always restarts from page 1; loadMoreComplete clears any ended or
                // failed load-more state left by earlier pages.
                page = 1;
                presenter.setPriceRange(page, tabType);
                adapter.loadMoreComplete();
            }
        });

        cashCouponFrgmRcv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Only unused coupons (tab 0) can be redeemed. The item is kept so showEmpty
                // can read the redeemed face value.
                if (tabType == 0 && view.getId() == R.id.cashCpStateTv) {
                    selectedPosition = position;
                    selectedItem = items.get(position);
                    // Redeems the tapped coupon by id. Success ends in showEmpty, and a failure
                    // may come back through showPurchaseResult.
                    presenter.purchaseItem(items.get(position).getId());
                }
            }

            @Override
            public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }
        });
    }

    private void loadData() {
        // The page-1 request is sent before the adapter is attached; showItems fills the shared
        // items list whenever the answer arrives.
        presenter.setPriceRange(page, tabType);
        cashCouponFrgmRcv.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the unused tab becomes visible, it asks the presenter to load again. tabType
        // keeps its default of 0 until setupAdapter has run.
        if (isVisibleToUser && tabType == 0) {
            presenter.loadItems();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields become null here, while presenter callbacks may still arrive
        // afterwards.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.cashCpBottomBtn)
    public void onClick() {
        Intent i = new Intent(getContext(), CanUseCcpAngleActivity.class);
        startActivity(i);
    }

    public void showLuckyDialog() {
        // The dialog and its two text views are built once and reused. congratsView and tipView
        // exist only after this first call.
        if (luckyDialog == null) {
            luckyDialog = new Dialog(getContext(), R.style.Dialog);
            dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_lucky, null);
            congratsView = (TextView) dialogView.findViewById(R.id.luckyCongraTv);
            tipView = (TextView) dialogView.findViewById(R.id.luckyTipTv);
            congratsView.setTextColor(getResources().getColor(R.color.color_f45092));
            luckyDialog.setContentView(dialogView);
        }
        luckyDialog.show();
        // Cancelling before start restarts the full 1.5 second countdown when the dialog is shown
        // again before it finishes.
        redirectTimer.cancel();
        redirectTimer.start();
    }

    /**
     * The interval equals the total time, so onTick does no work, and onFinish runs 1500 ms after
     * start.
     */
    private CountDownTimer redirectTimer = new CountDownTimer(1500, 1500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (luckyDialog != null && luckyDialog.isShowing()) {
                luckyDialog.dismiss();
            }
            Intent i = new Intent(getContext(), CanUseCcpAngleActivity.class);
            startActivity(i);
        }
    };

    @Override
    public void onDestroy() {
        // Cancelling prevents onFinish from starting an activity after the fragment is destroyed.
        redirectTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void showPurchaseResult(String msg, int type) {
        // Type 0 is a failed refresh and only stops the pull-to-refresh indicator. Any other type
        // marks load-more as failed, and the message is shown as a toast in every case.
        if (type == 0 && cashCouponFrgmPtr != null) {
            cashCouponFrgmPtr.refreshComplete();
        } else {
            if (type == 1) {
                // Rolls back the advance made by loadMore; for example, page 3 failing returns
                // page to 2, so the next loadMore asks for 3 again.
                page--;
            }
            adapter.loadMoreFail();
        }
        ToastUtils.showWithContext(msg, getContext());
    }

    @Override
    public void showItems(List<CashCpItemBean.ListBean> list) {
        //主要在这个list影响下刷新数据
        if (list != null && list.size() > 0) {
            // The list is replaced, not appended, so a null or empty answer leaves the page empty
            // and shows the adapter's empty view.
            items.clear();
            items.addAll(list);
        } else {
            items.clear();
        }
        presenter.setSelected(tabType);
        adapter.notifyDataSetChanged();
        if (cashCouponFrgmPtr != null) {
            cashCouponFrgmPtr.refreshComplete();
        }
    }

    @Override
    public void appendItems(List<CashCpItemBean.ListBean> list) {
        // An empty page ends load-more instead of completing it. page has already been advanced by
        // loadMore.
        if (list != null && list.size() > 0) {
            items.addAll(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    public void reloadFirstPage() {
        // Called by the activity for onRange type 3, so every page drops to page 1 after a redeem.
        page = 1;
        presenter.setPriceRange(page, tabType);
    }

    @Override
    public void selectItem(int number) {
        // Forwards the count tagged with this page's tab, for example tab 1 with number 4 sends
        // onRange(1, 4). A tabType outside 0 to 2 sends nothing.
        if (tabType == 0) {
            if (stateListener != null) {
                stateListener.onRange(0, number);
            }
        } else if (tabType == 1) {
            if (stateListener != null) {
                stateListener.onRange(1, number);
            }
        } else if (tabType == 2) {
            if (stateListener != null) {
                stateListener.onRange(2, number);
            }
        }
    }

    @Override
    public void setPresenter(CashCpItemContract.View2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEmpty() {
        // showLuckyDialog must run before the setText calls because it creates congratsView and
        // tipView. onRange(3, 1) makes the activity reload page 1 on every page.
        if (stateListener != null) {
            showLuckyDialog();
            stateListener.onRange(3, 1);
            congratsView.setText(selectedItem.getFaceValue() + "金币");
            tipView.setText("已充值到账，请前往钱包查收");
            presenter.loadItems();
        }
    }

    @Override
    public void showBalance(UserBalaceInfo balance) {
        // A null or non-positive balance leaves the bottom button disabled and the activity's
        // "余额:0" text unchanged.
        if (balance != null && balance.couPonBalance > 0) {
            CashCpButtonBtn.setEnabled(true);
            if (stateListener != null) {
                stateListener.onRange(4, (int) balance.couPonBalance);
            }
        }
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request, and appendItems or showPurchaseResult type 1
        // settles the result.
        page++;
        presenter.setItemCount(page, tabType);
    }
}
