/*
 * Shows the user's wallet: a balance, plus rows that open other screens for top-up, withdrawal,
 * orders and addresses. The balance arrives in two ways, through the contract callback showBalance
 * and through an event in onEvent. Both truncate it to a whole number for display and keep the raw
 * value in money. showAccounts stores the accounts that remain after filtering, and a withdraw
 * click uses the first of them or, if there are none, opens the no-account screen with the last
 * known money. onCreate must bind views before initView sets the title, and onResume relies on the
 * presenter that setPresenter stored.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.sdk.RechargeFlow;
import com.ralredor.lovebirds.ui.shop.AddressListActivity;
import com.ralredor.lovebirds.ui.shop.MineOrderActivity;
import com.ralredor.lovebirds.ui.shop.order.WalletAccountContract;
import com.ralredor.lovebirds.ui.shop.presenter.BalancePresenter2;
import com.ralredor.lovebirds.ui.withdrawals.NoAccountActivity;
import com.ralredor.lovebirds.ui.withdrawals.WithdrawalsActivity;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyWalletActivity extends BaseActivity implements WalletAccountContract.Presenter {
    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.recharge_btn)
    LinearLayout rechargeBtn;
    @Bind(R.id.withdraws_btn)
    LinearLayout withdrawsBtn;
    @Bind(R.id.serviceIncome_rl)
    RelativeLayout serviceIncomeRl;
    @Bind(R.id.goodsOrders_rl)
    RelativeLayout goodsOrdersRl;
    @Bind(R.id.goodsDistribution_rl)
    RelativeLayout goodsDistributionRl;
    @Bind(R.id.myAddress_rl)
    RelativeLayout myAddressRl;
    @Bind(R.id.myMoneyNum_tv)
    TextView myMoneyNumTv;

    private boolean hasAccount = false;
    private List<RecharAccount> accounts = new ArrayList<>();
    private double money;
    private RechargeFlow rechargeFlow;
    /**
     * Null until setPresenter runs; onResume calls methods on it, so setPresenter must have been
     * called before the activity resumes.
     */
    private WalletAccountContract.View2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        getSupportActionBar().hide();
        // Binding must come before initView, which writes to titleTv; until bind runs the fields
        // are null.
        ButterKnife.bind(this);
        initData();

        requestData();

        initView();
    }

    /**
     * The BalancePresenter2 instance is not kept in a field here; this activity only receives a
     * View2 through setPresenter.
     */
    public MyWalletActivity() {
        new BalancePresenter2(this);
    }

    private void initData() {
    }

    private void requestData() {
        // mask of both event ids handled in onEvent
        startTimer(1152922054362660864L);
    }

    private void initView() {
        titleTv.setText("我的钱包");
        // Any return value of this call is discarded; a recharge flow reaches the activity only as
        // the extra of the matching event in onEvent.
        ClientUtils.getInstance().getRechargeFlow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.hideLoading();
        presenter.showLoading();
    }

    @OnClick({R.id.back_bt, R.id.recharge_btn, R.id.withdraws_btn, R.id.serviceIncome_rl, R.id.goodsOrders_rl, R.id.myAddress_rl, R.id.goodsDistribution_rl})
    public void onClick(View view) {
        // The binder attaches this same method to all seven clickable views, so this switch on the
        // view id is the only place that tells them apart.
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.recharge_btn:
                startActivity(new Intent(this, MyTopUpActivity.class));
                break;
            case R.id.withdraws_btn:
                // accounts is never null, because the field is initialised and afterwards only
                // cleared and refilled. An empty list sends the user to NoAccountActivity with the
                // last balance, which is 0 until a balance arrives.
                if (accounts == null || accounts.size() < 1) {
                    Intent intent = new Intent(this, NoAccountActivity.class);
                    intent.putExtra("money", money);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(this, WithdrawalsActivity.class);
                    // Only the first stored account is passed on, even when several remain.
                    // putExtra accepts it only because RecharAccount is Serializable or
                    // Parcelable, as the overload requires.
                    intent.putExtra("account", accounts.get(0));
                    startActivity(intent);
                }
                break;
            case R.id.serviceIncome_rl:
                startActivity(new Intent(this, MyConsumeActivity.class));
                break;
            case R.id.goodsOrders_rl:
                startActivity(new Intent(this, MineOrderActivity.class));
                break;
            case R.id.goodsDistribution_rl:
                break;
            case R.id.myAddress_rl:
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("needBackData",0);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        if (event.getId() == 549755813888L) {
            if (event.getType() == 0) {
                // The balance is applied only when the event's getTime() value equals the current
                // user's userId. A type 0 event for any other user is ignored, while any non-zero
                // type shows the failure toast whatever the user.
                if(event.getTime() == LBAppliction.getCurrentUser().userId) {
                    // The extra must be a Double, or the unboxing cast throws. The money field is
                    // updated here too.
                    money = (Double) event.getExtra();
                    // The int cast truncates toward zero: a balance of 12.9 shows as 12, while
                    // money keeps 12.9 for the no-account screen.
                    myMoneyNumTv.setText(Integer.toString((int) money));
                }
            } else {
                ToastUtils.show(this, "获取金额失败");
            }
        } else if (event.getId() == 1152921504606846976L) {
            if (event.getType() == 0) {
                // Only type 0 stores the flow; any other type leaves the previous rechargeFlow
                // unchanged and shows no message.
                rechargeFlow = (RechargeFlow) event.getExtra();
            }
        }
    }

    @Override
    public void showBalance(UserBalaceInfo balance) {
        // Same truncation as in onEvent; balance must be non-null here.
        myMoneyNumTv.setText(Integer.toString((int) balance.money));
        money = balance.money;

    }

    @Override
    public void showAccounts(List<RecharAccount> accounts) {
        // A null or empty list returns early, so accounts from an earlier call are kept rather
        // than cleared.
        if (accounts == null || accounts.size() < 1) {
            return;
        }
        // accounts of type 0 cannot be used for withdrawal
        for (Iterator<RecharAccount> ite = accounts.iterator(); ite.hasNext(); ) {
            RecharAccount account = ite.next();
            if (account.getAccountType() == 0) {
                ite.remove();
            }

        }
        // If every account had type 0, the stored list ends up empty while hasAccount is still set
        // to true.
        this.accounts.clear();
        this.accounts.addAll(accounts);

        hasAccount = true;
    }

    @Override
    public void submitWithdraw(String msg) {
        // Shows whatever message the contract passes in, whether it reports success or failure.
        ToastUtils.showWithContext(msg, this);
    }



    @Override
    public void setPresenter(WalletAccountContract.View2 presenter) {
        this.presenter = presenter;
    }
}
