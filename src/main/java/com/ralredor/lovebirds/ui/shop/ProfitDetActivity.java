/*
 * Shows a profit detail screen as a vertical list. onCreate inflates the layout, binds the views,
 * sets up the RecyclerView's layout, registers pull-to-refresh and then builds the adapter over
 * profitList. The adapter is given this activity as its load-more listener, so loadMore runs when
 * the list reaches its end. Each row uses item_profit_shop and is bound through a ProfitDetHolder.
 */
package com.ralredor.lovebirds.ui.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.protocol.bean.ProfitInfoBeen;
import com.ralredor.lovebirds.ui.shop.holder.ProfitDetHolder;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Profit-share income screen. It implements LoadMoreListener so the adapter can call loadMore
 * when the list nears its end.
 */
public class ProfitDetActivity extends BaseActivity implements BaseRecyclerAdapter.LoadMoreListener{
    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.profitInt_tv)
    TextView profitIntTv;
    @Bind(R.id.profitFloat_tv)
    TextView profitFloatTv;
    @Bind(R.id.profitDet_rcv)
    RecyclerView profitDetRcv;
    @Bind(R.id.profitDet_pclf)
    PtrClassicFrameLayout profitDetPclf;
    private List<ProfitInfoBeen> profitList = new ArrayList<>();
    private BaseRecyclerAdapter<ProfitInfoBeen, ProfitDetHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profitdet);
        // Binding has to come after setContentView because the binder searches the inflated
        // layout. The three init steps below all use fields that are set here, so their order
        // after this line matters.
        ButterKnife.bind(this);
        initLayoutManager();
        initRefresh();
        initData();
    }

    private void initLayoutManager() {
        // With only a context, LinearLayoutManager lays rows out vertically, one below another.
        profitDetRcv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initRefresh() {
        // The handler has to be in place before autoRefresh on the next line starts a refresh,
        // since the layout reports the start of a refresh to it.
        profitDetPclf.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        profitDetPclf.autoRefresh(true, 500);
    }

    private void initData() {
        // The title is set in code, so the shared title bar layout can serve several screens.
        titleTv.setText("分润收入");
        // Five default ProfitInfoBeen objects are added, so the list shows five rows before any
        // data has been loaded.
        profitList.add(new ProfitInfoBeen());
        profitList.add(new ProfitInfoBeen());
        profitList.add(new ProfitInfoBeen());
        profitList.add(new ProfitInfoBeen());
        profitList.add(new ProfitInfoBeen());
        // The adapter is handed profitList itself, so it draws from that list.
        adapter = new BaseRecyclerAdapter<ProfitInfoBeen, ProfitDetHolder>(R.layout.item_profit_shop, profitList) {
            @Override
            protected void convert(ProfitDetHolder holder, ProfitInfoBeen data, int postion) {

            }
        };
        // With auto load-more on, the adapter reports to this activity through loadMore.
        adapter.setLoadMoreEnabled(true);
        // Registering this activity links the adapter's end-of-list trigger to loadMore below.
        adapter.setLoadMoreListener(this);
        profitDetRcv.setAdapter(adapter);
    }

    @OnClick(R.id.back_bt)
    public void onClick() {
        // finish closes only this screen and goes back to the one beneath it.
        finish();
    }

    @Override
    public void loadMore() {

    }
}
