/*
 * Lists the user's withdrawal accounts so that one can be picked, edited or added. onCreate builds
 * the adapter over accountList, attaches the item and refresh listeners, then asks the presenter
 * to load. showAccounts fills the list and selectAccount shows a message, and both end the
 * refresh. Tapping a row, or leaving while a row is marked, returns that account with result 12.
 * Add and edit open AddOrEditAccountActivity with request 285, and the list reloads when it
 * answers 285.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.click.SimpleClickListener;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.ui.shop.order.RechargeAccountListContract;
import com.ralredor.lovebirds.ui.shop.presenter.RechargeAccountPresenter;
import com.ralredor.lovebirds.ui.shop.holder.AccountItemHolder;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.SpacingItemDecoration;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能：选择提现账号
 */
public class ChoseWithDrawalsAccounActivity extends BaseActivity implements RechargeAccountListContract.Presenter{

    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.choseWdlsAccounRcv)
    RecyclerView choseWdlsAccounRcv;
    @Bind(R.id.choseWdlsAccounPtr)
    PtrClassicFrameLayout choseWdlsAccounPtr;
    private static final String TAG = "ChoseWithDrawalsAccounActivity";
    /**
     * The adapter's backing list, so it is cleared and refilled in place, never replaced.
     */
    private List<RecharAccount> accountList=new ArrayList<>();
    private BaseRecyclerAdapter adapter;
    /**
     * Id of the account to mark. It starts from the "accountId" extra (0 when absent) and changes
     * when a row is tapped.
     */
    private long selectedAccountId;
    /**
     * Adapter position of the marked row, or -1 for none. It is set only when the adapter binds
     * the matching row, so it stays -1 until that row has been drawn.
     */
    private int selectedIndex=-1;
    private RechargeAccountListContract.View2 presenter;
    public ChoseWithDrawalsAccounActivity(){
        new RechargeAccountPresenter(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosewdlsaccoun);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        ButterKnife.bind(this);
        setupList();
        setupListeners();
        initView();
    }

    private void setupList() {
        commitBt.setVisibility(View.VISIBLE);
        selectedAccountId = getIntent().getLongExtra("accountId", 0);
        choseWdlsAccounRcv.setLayoutManager(new LinearLayoutManager(this));
        choseWdlsAccounRcv.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.x20),0));
        adapter = new BaseRecyclerAdapter<RecharAccount, AccountItemHolder>(R.layout.item_wdlsaccount,accountList) {
            @Override
            protected void convert(AccountItemHolder holder, RecharAccount item, int position) {
                holder.addOnClickListener(R.id.editAccount_iv);
                holder.accountUserNameTv.setText(item.getRealName() + "（支付宝）");
                holder.wdlsAccountNumTv.setText(item.getAccount());
                holder.wdlsUserPhoneNumTv.setText(formatPhone(item.getMobile()));
                if (position == 0) {
                    holder.topView.setVisibility(View.VISIBLE);
                } else {
                    holder.topView.setVisibility(View.GONE);
                }
                Log.d(TAG, "convert: " + item.getAccountId());
                // Marking a row is also what records selectedIndex, so a row whose id matches
                // selectedAccountId sets it every time it is bound.
                if (selectedAccountId == item.getAccountId()) {
                    selectedIndex=position;
                    holder.choseAccountIv.setImageResource(R.drawable.icon_login_chose_on);
                } else {
                    holder.choseAccountIv.setImageResource(R.drawable.icon_login_chose_off);
                }
            }
        };
        adapter.setEmptyView(R.layout.emptyview_shop, choseWdlsAccounRcv);
    }

    public String formatPhone(String phone){
        // Groups an 11-character number as 3-4-4, e.g. "12345678901" becomes "123-4567-8901". Null
        // or any other length gives an empty string.
        return phone != null && phone.length() == 11 ?phone.substring(0,3)+"-"+phone.substring(3,7)+"-"+phone.substring(7,11) : "";
    }
    private void setupListeners() {
        choseWdlsAccounRcv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Returns the tapped account as result 12 and closes at once; the
                // notifyDataSetChanged before finish only redraws the mark.
                RecharAccount account = accountList.get(position);
                selectedAccountId = account.getAccountId();
                adapter.notifyDataSetChanged();
                Intent intent=new Intent();
                intent.putExtra("account",account);
                setResult(12,intent);
                finish();
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.editAccount_iv:
                        //修改账号
                        Intent intent=new Intent(ChoseWithDrawalsAccounActivity.this,AddOrEditAccountActivity.class);
                        // Request 285 pairs with the 285 result AddOrEditAccountActivity sets
                        // after a save without needBack. onActivityResult answers that result with
                        // a reload.
                        intent.putExtra("accountInfo",accountList.get(position));
                        startActivityForResult(intent,285);
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }
        });
        choseWdlsAccounPtr.setPtrHandler(new com.ralredor.lovebirds.widget.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads through the same presenter call as initView. showAccounts or
                // selectAccount must then call refreshComplete to stop the indicator.
                presenter.showEmpty();
            }
        });
    }

    private void initView() {
        presenter.showEmpty();
        titleTv.setText("选择提现帐号");
        choseWdlsAccounRcv.setAdapter(adapter);
    }

    @Override
    public void showAccounts(List<RecharAccount> accounts) {
        //展示账号
        accountList.clear();
        // Reset because positions change with the new data; convert sets it again when the
        // matching row is bound.
        selectedIndex=-1;
        if (accounts!=null&&accounts.size()>0){
            //移除类型为0的账号
            Iterator<RecharAccount> iterator=accounts.iterator();
            RecharAccount account;
            while (iterator.hasNext()){
                account=iterator.next();
                if (account.getAccountType()==0){
                    iterator.remove();
                }
            }
            // 刷新数据
            accountList.addAll(accounts);
        }
        adapter.notifyDataSetChanged();
        choseWdlsAccounPtr.refreshComplete();
    }
    @OnClick({R.id.back_bt, R.id.commit_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                // Leaving by back_bt returns the marked account as a pick. With nothing marked, it
                // closes without setting a result.
                if (selectedIndex!=-1){
                    Intent intent=new Intent();
                    intent.putExtra("account",accountList.get(selectedIndex));
                    setResult(12,intent);
                    finish();
                }else{
                    finish();
                }

                break;
            case R.id.commit_bt:
                //添加账号
                if (accountList!=null&&accountList.size()>=3){
                    ToastUtils.showWithContext("提现帐号已达最大数量！",this);
                }else{
                    Intent intent=new Intent(this,AddOrEditAccountActivity.class);
                    startActivityForResult(intent,285);
                }

                break;
        }
    }

    @Override
    public void selectAccount(String message) {
        choseWdlsAccounPtr.refreshComplete();
        ToastUtils.showWithContext(message,this);
    }

    @Override
    public void setPresenter(RechargeAccountListContract.View2 presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 285 result to a 285 request reloads the list. A cancelled form, or a save with
        // needBack, leaves the list as it is.
        if (requestCode==285&&resultCode==285){
            presenter.showEmpty();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same handling as back_bt. With a marked row it returns
        // that account as result 12 and consumes the key; otherwise the default back handling
        // runs.
        if (keyCode==KeyEvent.KEYCODE_BACK&&selectedIndex!=-1){
            Intent intent=new Intent();
            intent.putExtra("account",accountList.get(selectedIndex));
            setResult(12,intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
