/*
 * Lists the user's withdrawal accounts in a vertical RecyclerView and passes row actions to the
 * host WithdrawCashActivity. onCreateView subscribes to the account-list event and requests the
 * list through ClientUtils. onEvent refills the shared accounts list, recomputes hasPendingAccount
 * and redraws. The adapter and the click listeners read that same list, so it is refilled in place
 * before notifyDataSetChanged. The host must be a WithdrawCashActivity, since onEvent and the
 * child clicks cast getActivity() to it.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.click.SimpleClickListener;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.ui.shop.holder.CashAccountHolder;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.widget.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WithdrawIndexFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    /**
     * Never replaced, only cleared and refilled, so the adapter built on it keeps seeing the
     * current contents.
     */
    private ArrayList<RecharAccount> accounts = new ArrayList<>();

    /**
     * True when any account has status 0; it then disables the commit button on every row.
     */
    private boolean hasPendingAccount = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subscription is made before the request is sent, and each new view requests the list
        // again.
        registerEvents(36028797018963968L);
        ClientUtils.getInstance().getRechargeAccountList();

        rootView = inflater.inflate(R.layout.fragment_withdraw_index, container, false);
        setupRecycler();
        return rootView;
    }

    private void setupRecycler() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.withdraw_index_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerAdapter<RecharAccount, CashAccountHolder>(R.layout.item_cash_account, accounts) {
            @Override
            protected void convert(CashAccountHolder holder, RecharAccount recharAccount, int pos) {
                // The child ids are registered on each bind so onItemChildClick receives taps on
                // them.
                holder.addOnClickListener(R.id.cash_account_commit_btn).addOnClickListener(R.id.cash_account_edit_iv);

                //设置内容
                holder.mCashAccountAccountTv.setText(recharAccount.getAccount());
                holder.mCashAccountPhoneTv.setText(recharAccount.getMobile());

                // Account type 0 gets one icon and name format, and every other value gets the
                // other.
                if (recharAccount.getAccountType() == 0) {
                    holder.mCashAccountTypeIv.setImageResource(R.mipmap.icon_dt_weixin_on);
                    holder.mCashAccountCommitBtn.setText("");
                    holder.mCashAccountNameTv.setText(context.getString(R.string.cash_wxpay, recharAccount.getRealName()));
                } else {
                    holder.mCashAccountTypeIv.setImageResource(R.mipmap.icon_zhifubao);
                    holder.mCashAccountCommitBtn.setText("");
                    holder.mCashAccountNameTv.setText(context.getString(R.string.cash_alipay, recharAccount.getRealName()));
                }

                // Rows pick up a change of the flag only when they are rebound, which onEvent
                // triggers with notifyDataSetChanged.
                holder.mCashAccountCommitBtn.setEnabled(!hasPendingAccount);

                // A status 0 row shows its amount with a plus sign and the state label and hides
                // commit and edit; INVISIBLE in the other branch keeps the amount's space in the
                // layout.
                if (recharAccount.getStatus() == 0) {
                    holder.mCashAccountMoneyTv.setText("+" + recharAccount.getMoney());
                    holder.mCashAccountMoneyTv.setVisibility(View.VISIBLE);

                    holder.mCashAccountCommitBtn.setVisibility(View.GONE);
                    holder.mCashAccountEditIv.setVisibility(View.GONE);
                    holder.mCashAccountStateTv.setVisibility(View.VISIBLE);
                } else {
                    holder.mCashAccountMoneyTv.setVisibility(View.INVISIBLE);
                    holder.mCashAccountCommitBtn.setVisibility(View.VISIBLE);
                    holder.mCashAccountEditIv.setVisibility(View.VISIBLE);
                    holder.mCashAccountStateTv.setVisibility(View.GONE);
                }
            }
        };

        // Taps on the row itself go to onItemClick, and taps on the ids registered in convert go
        // to onItemChildClick; long presses do nothing.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                RecharAccount account = accounts.get(position);
                // Status 3 rows open nothing; the account is passed as an extra, so RecharAccount
                // must be Parcelable or Serializable.
                if (account.getStatus() != 3) {
                    Intent intent = new Intent(getActivity(), WithdrawStateActivity.class);
                    intent.putExtra("rechar_account_key", account);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The position indexes accounts directly, which holds because the adapter was
                // built on this list.
                RecharAccount account = accounts.get(position);

                switch (view.getId()) {
                    case R.id.cash_account_edit_iv:
                        ((WithdrawCashActivity) getActivity()).showEditCashAccount(account);
                        break;
                    case R.id.cash_account_commit_btn:
                        ((WithdrawCashActivity) getActivity()).showWithdrawCash(account);
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }
        });

        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onEvent(EventMessage msg) {
        // Messages with another id, a nonzero type or no extra leave the list unchanged; the extra
        // is cast to a List of RecharAccount without a check.
        if (msg.getId() == 36028797018963968L && msg.getType() == 0 && msg.getExtra() != null) {
            accounts.clear();
            accounts.addAll((List<RecharAccount>) msg.getExtra());

            hasPendingAccount = false;
            // For statuses 1 then 0, the loop sets the flag at the second account and stops.
            for (RecharAccount account : accounts) {
                if (account.getStatus() == 0) {
                    hasPendingAccount = true;
                    break;
                }
            }

            //修改添加账号的按钮显示状态
            ((WithdrawCashActivity) getActivity()).setAddAccountVisible(accounts.size() >= 2 ? false : true);

            // Runs after the add-account button update, which hides that button once there are two
            // or more accounts and leaves it visible for one.
            adapter.notifyDataSetChanged();

            return;
        }
    }
}
