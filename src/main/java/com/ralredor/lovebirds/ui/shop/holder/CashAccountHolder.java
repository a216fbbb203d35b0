/*
 * Holds the eight views of one cash account row: name, account, phone, state and money texts, edit
 * and type icons, and a commit Button. ButterKnife.bind fills them once BaseHolder has received
 * the row view.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

/**
 * <p/>
 * 提现账户改变列表
 */
public class CashAccountHolder extends BaseHolder {
    @Bind(R.id.cash_account_name_tv)
    public TextView mCashAccountNameTv;
    @Bind(R.id.cash_account_edit_iv)
    public ImageView mCashAccountEditIv;
    @Bind(R.id.cash_account_type_iv)
    public ImageView mCashAccountTypeIv;
    @Bind(R.id.cash_account_account_tv)
    public TextView mCashAccountAccountTv;
    @Bind(R.id.cash_account_phone_tv)
    public TextView mCashAccountPhoneTv;
    @Bind(R.id.cash_account_commit_btn)
    public Button mCashAccountCommitBtn;
    @Bind(R.id.cash_account_state_tv)
    public TextView mCashAccountStateTv;
    @Bind(R.id.cash_account_money_tv)
    public TextView mCashAccountMoneyTv;

    public CashAccountHolder(View itemView) {
        super(itemView);
        // This must run after super. The binder throws if the row layout lacks any of the eight
        // IDs or if one of them has the wrong view type.
        ButterKnife.bind(this, itemView);
    }
}
