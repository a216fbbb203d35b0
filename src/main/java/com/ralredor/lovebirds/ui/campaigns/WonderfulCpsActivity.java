/*
 * Shows a campaign list with pull-to-refresh and a back button. onCreate binds views, then
 * initList builds the adapter and the row touch handling, initPtr sets the refresh callback, and
 * initData fills the title and the list. That order matters because initData attaches the adapter
 * that initList created. Tapping row 0 opens SignCpActivity, and row 1 opens MayCampaignActivity
 * or shows a dialog leading to BeAngelActivity, depending on the current user's identityCode.
 * Refreshing reloads nothing: a delayed handler message just ends the animation after one second.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.SimpleClickListener;
import com.ralredor.lovebirds.ui.nearby.BeAngelActivity;
import com.ralredor.lovebirds.ui.shop.order.EmptyStateContract;
import com.ralredor.lovebirds.ui.shop.holder.CompaignHolder;
import com.ralredor.lovebirds.ui.shop.presenter.DefaultShopPresenter;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class WonderfulCpsActivity extends BaseActivity implements EmptyStateContract.Presenter{

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.wdlCpsRcv)
    RecyclerView wdlCpsRcv;
    @Bind(R.id.wdlCpsPtr)
    PtrClassicFrameLayout wdlCpsPtr;
    private BaseRecyclerAdapter adapter;
    private Dialog dialog;

    /**
     * Backing list shared with the adapter: convert reads row text from it by position, so rows
     * must be added before the adapter is attached or notified.
     */
    private List<String> items=new ArrayList<>();

    /**
     * The DefaultShopPresenter is given this activity at construction, before any view exists; the
     * presenter field is filled only when setPresenter is called.
     */
    public WonderfulCpsActivity() {
        new DefaultShopPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wonderfulcps);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        initList();
        initPtr();
        initData();
    }



    private void initList(){
        wdlCpsRcv.setLayoutManager(new LinearLayoutManager(this));
        // convert runs for each bound row. Every row takes its text from items at the same
        // position, but only row 0 has its logo image set here.
        adapter=new BaseRecyclerAdapter<String,CompaignHolder>(R.layout.item_compaign,items) {
            @Override
            protected void convert(CompaignHolder holder, String s, int position) {
                if (position==0) {
                    holder.cpLogoIv.setImageResource(R.drawable.banner_jingcaihuodong_banner02);
                }
                holder.cpInfoTv.setText(items.get(position));
            }
        };
        wdlCpsRcv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                if (position==0) {
                    Intent intent=new Intent(WonderfulCpsActivity.this,SignCpActivity.class);
                    startActivity(intent);
                } else if(position==1){
                    // identityCode 8 or 16 goes straight to MayCampaignActivity; any other code
                    // gets the prompt dialog instead.
                    if (LBAppliction.getCurrentUser().identityCode==8 || LBAppliction.getCurrentUser().identityCode==16  ) {
                        Intent intent=new Intent(WonderfulCpsActivity.this,MayCampaignActivity.class);
                        startActivity(intent);
                    }else{
                        // The dialog and its two button listeners are built once, on first need,
                        // and cached in the dialog field; later taps show the same instance again.
                        if (dialog==null) {
                            dialog=showDialog(-1, "提示", "先申请成为天使才能挣钱", "取消", "", "去申请");
                            dialog.findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            // The right button dismisses the dialog before starting
                            // BeAngelActivity, so the dialog is not still showing when the user
                            // comes back.
                            dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent intent=new Intent(WonderfulCpsActivity.this, BeAngelActivity.class);
                                    startActivity(intent);
                                }
                            });
                            dialog.show();
                        }else{
                            dialog.show();
                        }
                    }
                }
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

    // Ends the pull-to-refresh animation once the delayed message arrives
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the value 12 is acted on; it has to match the message that initPtr sends.
            if (msg.what==12) {
                wdlCpsPtr.refreshComplete();
            }
        }
    };

    private void initPtr(){
        wdlCpsPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Nothing is fetched: after 1000 ms the handler receives message 12 and calls
                // refreshComplete on the layout.
                handler.sendEmptyMessageDelayed(12, 1000);
            }
        });
    }

    private void initData(){
        // The title and the single campaign row are set locally, and items is filled before
        // setAdapter so the first layout already shows one row.
        titleTv.setText("精彩活动");
        items.add("签到即送抽奖机会，最高150代金券");
        wdlCpsRcv.setAdapter(adapter);
    }


    /**
     * Reached through the generated ViewBinder, which wraps this call in a debouncing listener.
     */
    @OnClick(R.id.back_bt)
    public void onClick() {
         finish();
    }

    private EmptyStateContract.View2 presenter;
    /**
     * Contract callback through which a presenter instance is handed to this activity and kept in
     * the presenter field.
     */
    @Override
    public void setPresenter(EmptyStateContract.View2 presenter) {
        this.presenter=presenter;
    }
}
