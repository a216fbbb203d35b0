/*
 * Fills a CashAccountHolder from its row view: bind finds eight views by resource ID in source,
 * casts each to the declared field type (TextView, ImageView or Button) and stores it, and unbind
 * nulls the same eight fields. Binding runs from ButterKnife.bind in the holder's constructor, so
 * the fields are ready as soon as the holder is built.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class CashAccountHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.holder.CashAccountHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cash_account_name_tv, "field 'mCashAccountNameTv'");
        target.mCashAccountNameTv = finder.castView(view, R.id.cash_account_name_tv, "field 'mCashAccountNameTv'");
        view = finder.findRequiredView(source, R.id.cash_account_edit_iv, "field 'mCashAccountEditIv'");
        target.mCashAccountEditIv = finder.castView(view, R.id.cash_account_edit_iv, "field 'mCashAccountEditIv'");
        view = finder.findRequiredView(source, R.id.cash_account_type_iv, "field 'mCashAccountTypeIv'");
        target.mCashAccountTypeIv = finder.castView(view, R.id.cash_account_type_iv, "field 'mCashAccountTypeIv'");
        view = finder.findRequiredView(source, R.id.cash_account_account_tv, "field 'mCashAccountAccountTv'");
        target.mCashAccountAccountTv = finder.castView(view, R.id.cash_account_account_tv,
                "field 'mCashAccountAccountTv'");
        view = finder.findRequiredView(source, R.id.cash_account_phone_tv, "field 'mCashAccountPhoneTv'");
        target.mCashAccountPhoneTv = finder.castView(view, R.id.cash_account_phone_tv, "field 'mCashAccountPhoneTv'");
        // castView returns the type the field expects. A layout where cash_account_commit_btn is
        // not a Button therefore fails here, during binding, rather than at first use.
        view = finder.findRequiredView(source, R.id.cash_account_commit_btn, "field 'mCashAccountCommitBtn'");
        target.mCashAccountCommitBtn = finder.castView(view, R.id.cash_account_commit_btn,
                "field 'mCashAccountCommitBtn'");
        view = finder.findRequiredView(source, R.id.cash_account_state_tv, "field 'mCashAccountStateTv'");
        target.mCashAccountStateTv = finder.castView(view, R.id.cash_account_state_tv, "field 'mCashAccountStateTv'");
        view = finder.findRequiredView(source, R.id.cash_account_money_tv, "field 'mCashAccountMoneyTv'");
        target.mCashAccountMoneyTv = finder.castView(view, R.id.cash_account_money_tv, "field 'mCashAccountMoneyTv'");
    }

    @Override
    public void unbind(T target) {
        target.mCashAccountNameTv = null;
        target.mCashAccountEditIv = null;
        target.mCashAccountTypeIv = null;
        target.mCashAccountAccountTv = null;
        target.mCashAccountPhoneTv = null;
        target.mCashAccountCommitBtn = null;
        target.mCashAccountStateTv = null;
        target.mCashAccountMoneyTv = null;
    }
}
