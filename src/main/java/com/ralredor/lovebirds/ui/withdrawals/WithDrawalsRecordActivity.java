/*
 * Lists the user's withdrawal records page by page, with pull-to-refresh and load-more. Requests
 * go to the presenter: setEmptyState(1) for the first page or a refresh, and setTotalCount(n) for
 * later pages. The presenter answers with showRecords, appendRecords or updateRecordStatus. These
 * callbacks share pageIndex and listData, which is also the list handed to the adapter, so they
 * change it in place and then notify the adapter. Tapping a row opens WithDrawalsDetActivity with
 * that row's record as the "itemBean" extra.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.click.SimpleClickListener;
import com.ralredor.lovebirds.protocol.bean.WithDlasRecordBean;
import com.ralredor.lovebirds.ui.shop.order.WithdrawRecordContract;
import com.ralredor.lovebirds.ui.shop.holder.WithDrawalsRecordHolder;
import com.ralredor.lovebirds.ui.shop.presenter.CcpRecordPresenter;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现流水
 */

public class WithDrawalsRecordActivity extends BaseActivity implements BaseRecyclerAdapter.LoadMoreListener, WithdrawRecordContract.Presenter {


    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.wDlsRcv)
    RecyclerView wDlsRcv;
    @Bind(R.id.wDlsPtr)
    PtrClassicFrameLayout wDlsPtr;
    private WithdrawRecordContract.View2 presenter;
    private BaseRecyclerAdapter adapter;
    /**
     * Holds the last page requested. It is 1 after creation or a refresh, goes up with each
     * loadMore, and goes back down when a load-more fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Changed only in place with clear and addAll, each followed by notifyDataSetChanged.
     */
    private List<WithDlasRecordBean.ListBean> listData = new ArrayList<>();
    private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private View emptyView;
    public WithDrawalsRecordActivity() {
        // the presenter registers itself through setPresenter
        new CcpRecordPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawalsrecord);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        // initRecycler must run first because it creates the adapter that the refresh handler and
        // initData both use.
        initRecycler();
        initPtr();
        initData();
    }

    private void initRecycler() {
        wDlsRcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter<WithDlasRecordBean.ListBean, WithDrawalsRecordHolder>(R.layout.item_wdlsrecord, listData) {
            @Override
            protected void convert(WithDrawalsRecordHolder holder, WithDlasRecordBean.ListBean item, int position) {
                holder.dateTv.setText(dateFormat.format(item.getCreateTime()));
                holder.typeTv.setText("提现");
                // Holders are reused, so the top view is set in both directions; only the row at
                // position 0 shows it.
                if (position==0){
                    holder.wdlsRecordTopView.setVisibility(View.VISIBLE);
                }else{
                    holder.wdlsRecordTopView.setVisibility(View.GONE);
                }
                // Amounts are shown as outgoing with a leading minus, so a value of 50 appears as
                // -50.
                holder.numTv.setText("-"+item.getRechargeMoney());
                // Every branch sets both colour and text, so a reused holder never keeps the
                // previous row's look. Codes 0 to 3 map to fixed labels; any other code is shown
                // in red with the final label.
                if (item.getStatus()==0){
                    holder.stateTv.setTextColor(getResources().getColor(R.color.color_0f0f0f));
                    holder.stateTv.setText("待审核");
                }else if (item.getStatus()==1){
                    holder.stateTv.setTextColor(getResources().getColor(R.color.color_18a214));
                    holder.stateTv.setText("提现成功");
                }else if (item.getStatus()==2){
                    holder.stateTv.setTextColor(getResources().getColor(R.color.color_ee0101));
                    holder.stateTv.setText("已拒绝");
                }else if (item.getStatus()==3){
                    holder.stateTv.setTextColor(getResources().getColor(R.color.color_0f0f0f));
                    holder.stateTv.setText("待放款");
                }else{
                    holder.stateTv.setTextColor(getResources().getColor(R.color.color_ee0101));
                    holder.stateTv.setText("审核未通过");
                }

            }
        };
        emptyView=LayoutInflater.from(this).inflate(R.layout.emptyview_shop,null);
        adapter.setEmptyView(R.layout.emptyview_shop,wDlsRcv);
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreListener(this);
    }

    private void initPtr() {
        wDlsPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh starts over at page 1 and calls loadMoreComplete to clear any
                // load-more state left over from paging before it asks the presenter again.
                pageIndex = 1;
                adapter.loadMoreComplete();
                presenter.setEmptyState(pageIndex);
            }
        });
        wDlsRcv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                Intent intent=new Intent(WithDrawalsRecordActivity.this, WithDrawalsDetActivity.class);
                // The cast requires ListBean to be Parcelable. The position indexes listData
                // directly, so it has to match the adapter's rows.
                intent.putExtra("itemBean",(Parcelable) listData.get(position));
                startActivity(intent);
            }
            @Override
            public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }
        });
    }

    private void initData() {
        titleTv.setText("提现记录");
        // The first page uses setEmptyState, the same request the refresh handler makes, with
        // pageIndex still at 1.
        presenter.setEmptyState(pageIndex);
        wDlsRcv.setAdapter(adapter);

    }

    @OnClick(R.id.back_bt)
    public void onClick() {
        finish();
    }

    @Override
    public void loadMore() {
        // For example, on page 1 reaching the end raises pageIndex to 2 and requests page 2. If
        // that request fails, updateRecordStatus brings pageIndex back to 1.
        pageIndex++;
        presenter.setTotalCount(pageIndex);
    }

    @Override
    public void showRecords(List<WithDlasRecordBean.ListBean> result) {
        // A null or empty first page leaves the current rows in place. refreshComplete runs in
        // every case so the pull indicator stops.
        if (null != result && result.size() > 0) {
            listData.clear();
            listData.addAll(result);
            adapter.notifyDataSetChanged();
        }
        wDlsPtr.refreshComplete();
    }

    @Override
    public void appendRecords(List<WithDlasRecordBean.ListBean> result) {
        // A non-empty page is added after the existing rows. A null or empty page instead calls
        // loadMoreEnd to signal that no further pages exist.
        if (null != result && result.size() > 0) {
            listData.addAll(result);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void updateRecordStatus(String msg, int pageState) {
        // pageState tells which request failed. A value of 1 means a load-more: it undoes the page
        // increment and flags the failure to the adapter. A value of 0 means a first load or
        // refresh: it stops the pull indicator. Any other value only shows the message.
        if (pageState == 1) {
            pageIndex--;
            adapter.loadMoreFail();
        } else if (pageState == 0) {
            wDlsPtr.refreshComplete();
        }
        ToastUtils.showWithContext(msg, this);
    }

    @Override
    public void setPresenter(WithdrawRecordContract.View2 presenter) {
        this.presenter=presenter;
    }
}
