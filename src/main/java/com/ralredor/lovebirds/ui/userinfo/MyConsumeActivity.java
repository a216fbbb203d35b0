/*
 * Shows the user's billing records in a pull-to-refresh list that loads page by page. A refresh
 * resets pageNum to 1 and asks ClientUtils for the first page; the adapter's load-more callback
 * advances pageNum and asks for the next one. Results arrive later as EventMessages, and onEvent
 * passes them with the current paging state to Logger.refreshPagedList, keeping the page number it
 * returns. billingList is the list the adapter draws and the one onEvent updates, so both work on
 * the same data.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.sdk.BillingInfo;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.shop.holder.EarnRecordHolder;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyConsumeActivity extends BaseActivity implements BaseRecyclerAdapter.LoadMoreListener {
    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    private PtrClassicFrameLayout ptrFrame;

    private RecyclerView recyclerView;

    private BaseRecyclerAdapter adapter;

    private List<BillingInfo> billingList = new ArrayList<BillingInfo>();

    /**
     * Pages start at 1; every refresh sets this back to 1 before requesting.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    private ImageView verticalLine;

    /**
     * Used in convert to print each record's creation time to the minute, in the default locale
     * and time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // The value passed here is the same id onEvent filters incoming messages on.
        startTimer(274877906944L);
        setContentView(R.layout.activity_consume);
        ButterKnife.bind(this);
        initTitle();
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.consume_list);
        verticalLine = (ImageView) findViewById(R.id.consume_shuxian);
        ptrFrame.setPtrHandler(new com.ralredor.lovebirds.widget.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a network no response will arrive, so the refresh is ended here at once
                // and a toast is shown.
                if (Logger.isNetworkAvailable(MyConsumeActivity.this)) {
                    pageNum = 1;
                    ClientUtils.getInstance().getBillingList(pageNum, pageSize);
                } else {
                    ptrFrame.refreshComplete();
                    ToastUtils.showWithContext("网络不可用！", MyConsumeActivity.this);
                }
            }
        });
        // The adapter is built on billingList itself, so changes made through onEvent are what the
        // rows show.
        adapter = new BaseRecyclerAdapter<BillingInfo, EarnRecordHolder>(R.layout.item_erandetial, billingList) {
            @Override
            protected void convert(EarnRecordHolder vh, BillingInfo item, int position) {
                // Only the first row shows the top view and only the last row hides the bottom
                // view, e.g. in a three-row list row 0 shows both and row 2 shows the top view
                // alone.
                if (position == 0) {
                    vh.earnTopView.setVisibility(View.VISIBLE);
                } else {
                    vh.earnTopView.setVisibility(View.GONE);
                }
                if (position == billingList.size() - 1) {
                    vh.bottomView.setVisibility(View.GONE);
                } else {
                    vh.bottomView.setVisibility(View.VISIBLE);
                }
                vh.cashTypeContentTv.setVisibility(View.GONE);
                // Type ids 1 and 21 show the amount as is in red; every other type shows it in
                // green with a leading "+".
                if (item.typeId == 1 || item.typeId == 21) {
                    vh.recordNumTv.setTextColor(getResources().getColor(R.color.color_f5013f));
                    vh.recordNumTv.setText("" + item.money);
                } else {
                    vh.recordNumTv.setTextColor(getResources().getColor(R.color.color_18a214));
                    vh.recordNumTv.setText("+" + item.money);
                }
                // Maps the source id to a label; ids not listed set no label here.
                switch (item.sourceId) {
                    case 1:
                        vh.recordTypeTv.setText("直播间礼品");
                        break;
                    case 2:
                        vh.recordTypeTv.setText("聊天礼品");
                        break;
                    case 3:
                        vh.recordTypeTv.setText("聊天打赏");
                        break;
                    case 4:
                        vh.recordTypeTv.setText("私人顾问咨询");
                        break;
                    case 5:
                        vh.recordTypeTv.setText("远程互动");
                        break;
                    case 6:
                        vh.recordTypeTv.setText("微信充值");
                        break;
                    case 7:
                        vh.recordTypeTv.setText("支付宝充值");
                        break;
                    case 8:
                        vh.recordTypeTv.setText("微信提现");
                        break;
                    case 9:
                        vh.recordTypeTv.setText("支付宝提现");
                        break;
                    case 20:
                        vh.recordTypeTv.setText("语音服务");
                        break;
                    case 21:
                        vh.recordTypeTv.setText("用户提现");
                        break;
                    case 22: {
                        // The remark is split on commas and the fixed phrase is stripped from its
                        // second field, e.g. "x,上周累计通话排名第3" leaves "3", which goes into the rank
                        // label.
                        String[] split = billingList.get(position).remark.split(",");
                        String temp = split[1];
                        temp = temp.replace("上周累计通话排名第", "");
                        vh.recordTypeTv.setText("活动排名奖励（第" + temp + "名）");
                        break;
                    }
                    case 23:
                        vh.recordTypeTv.setText("签到送豪礼");
                        break;
                }
                vh.cashDateTv.setText(dateFormat.format(item.createdTime));
            }
        };
        recyclerView = (RecyclerView) findViewById(R.id.consume_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyConsumeActivity.this));
        recyclerView.setAdapter(adapter);
        // The empty view is shown by the adapter while billingList has no entries.
        adapter.setEmptyView(R.layout.emptyview_shop, recyclerView);
        adapter.setLoadMoreListener(this);

        // Starting an automatic refresh runs onRefreshBegin, so the first page loads through the
        // same path as a manual pull.
        ptrFrame.autoRefresh(true, 500);
    }

    private void initTitle() {
        titleTv.setText(getResources().getString(R.string.my_consume));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsume = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                isConsume = super.onOptionsItemSelected(item);
                break;
        }
        return isConsume;
    }

    @Override
    public void onEvent(EventMessage message) {
        // Only messages carrying this id are handled; their extra is cast to a list of BillingInfo
        // and the type is passed on to refreshPagedList.
        if (message.getId() == 274877906944L) {
            pageNum = Logger.refreshPagedList(((List<BillingInfo>) message.getExtra()), billingList, pageNum, pageSize, message.getType(), adapter, ptrFrame);
            // The vertical line is shown once records exist and is not hidden again here.
            if (billingList.size() > 0) {
                verticalLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadMore() {
        // The page number is advanced before the request, and onEvent later replaces it with the
        // value refreshPagedList returns.
        pageNum++;
        ClientUtils.getInstance().getBillingList(pageNum, pageSize);
    }

    @OnClick(R.id.back_bt)
    public void onClick() {
        finish();
    }
}
