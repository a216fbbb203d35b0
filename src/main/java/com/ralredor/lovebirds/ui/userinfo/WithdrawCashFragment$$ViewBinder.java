/*
 * Connects the withdraw form's views to its fragment. bind looks up nine views by id under the
 * fragment's root and stores each in the matching field of the target. The get-code button and the
 * commit button get click listeners that forward to target.onClick, which picks its action from
 * the view id. unbind clears all nine fields, and the fragment calls it from onDestroyView.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class WithdrawCashFragment$$ViewBinder<T extends WithdrawCashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when the id is missing from fragment_withdraw_cash, and the text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.withdraw_cash_name_tv, "field 'mWithdrawCashNameTv'");
    target.mWithdrawCashNameTv = finder.castView(view, R.id.withdraw_cash_name_tv, "field 'mWithdrawCashNameTv'");
    view = finder.findRequiredView(source, R.id.withdraw_cash_type_iv, "field 'mWithdrawCashTypeIv'");
    target.mWithdrawCashTypeIv = finder.castView(view, R.id.withdraw_cash_type_iv, "field 'mWithdrawCashTypeIv'");
    view = finder.findRequiredView(source, R.id.withdraw_cash_account_tv, "field 'mWithdrawCashAccountTv'");
    target.mWithdrawCashAccountTv = finder.castView(view, R.id.withdraw_cash_account_tv, "field 'mWithdrawCashAccountTv'");
    view = finder.findRequiredView(source, R.id.withdraw_cash_phone_tv, "field 'mWithdrawCashPhoneTv'");
    target.mWithdrawCashPhoneTv = finder.castView(view, R.id.withdraw_cash_phone_tv, "field 'mWithdrawCashPhoneTv'");
    view = finder.findRequiredView(source, R.id.withdraw_cash_state_tv, "field 'mWithdrawCashStateTv'");
    target.mWithdrawCashStateTv = finder.castView(view, R.id.withdraw_cash_state_tv, "field 'mWithdrawCashStateTv'");
    view = finder.findRequiredView(source, R.id.withdraw_cash_phone_code_et, "field 'mWithdrawCashPhoneCodeEt'");
    target.mWithdrawCashPhoneCodeEt = finder.castView(view, R.id.withdraw_cash_phone_code_et, "field 'mWithdrawCashPhoneCodeEt'");
    // The listener is debounced, so a fast double tap sends only one code request and starts only
    // one countdown.
    view = finder.findRequiredView(source, R.id.withdraw_cash_get_phonecode_btn, "field 'mWithdrawCashGetPhonecodeBtn' and method 'onClick'");
    target.mWithdrawCashGetPhonecodeBtn = finder.castView(view, R.id.withdraw_cash_get_phonecode_btn, "field 'mWithdrawCashGetPhonecodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_cash_num_et, "field 'mWithdrawCashNumEt'");
    target.mWithdrawCashNumEt = finder.castView(view, R.id.withdraw_cash_num_et, "field 'mWithdrawCashNumEt'");
    // The commit button shares the same onClick, which checks the form before it sends anything.
    view = finder.findRequiredView(source, R.id.withdraw_cash_commit_btn, "field 'mWithdrawCashCommitBtn' and method 'onClick'");
    target.mWithdrawCashCommitBtn = finder.castView(view, R.id.withdraw_cash_commit_btn, "field 'mWithdrawCashCommitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clearing these fields is why resetCodeButton checks the code button for null before it uses
   * it.
   */
  @Override public void unbind(T target) {
    target.mWithdrawCashNameTv = null;
    target.mWithdrawCashTypeIv = null;
    target.mWithdrawCashAccountTv = null;
    target.mWithdrawCashPhoneTv = null;
    target.mWithdrawCashStateTv = null;
    target.mWithdrawCashPhoneCodeEt = null;
    target.mWithdrawCashGetPhonecodeBtn = null;
    target.mWithdrawCashNumEt = null;
    target.mWithdrawCashCommitBtn = null;
  }
}
