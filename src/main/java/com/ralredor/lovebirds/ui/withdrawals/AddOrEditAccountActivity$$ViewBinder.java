/*
 * Connects AddOrEditAccountActivity to its layout. bind looks up each view by id in the given
 * source and casts it into the matching field. It also hooks the code button, the save button and
 * back_bt to the activity's single onClick, which tells them apart by view id. unbind clears the
 * fields set here so the activity stops holding those views, but the click listeners stay on the
 * views. bind must run after the layout is set, because every lookup is required.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class AddOrEditAccountActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.withdrawals.AddOrEditAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string as its message when the id is not in the
    // layout. A renamed id therefore shows up here and not later as a null field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.edit_account_et, "field 'editAccountEt'");
    target.editAccountEt = finder.castView(view, R.id.edit_account_et, "field 'editAccountEt'");
    view = finder.findRequiredView(source, R.id.edit_account_name_et, "field 'editAccountNameEt'");
    target.editAccountNameEt = finder.castView(view, R.id.edit_account_name_et, "field 'editAccountNameEt'");
    view = finder.findRequiredView(source, R.id.edit_account_phone_code_et, "field 'editAccountPhoneCodeEt'");
    target.editAccountPhoneCodeEt = finder.castView(view, R.id.edit_account_phone_code_et, "field 'editAccountPhoneCodeEt'");
    view = finder.findRequiredView(source, R.id.editAcount_getQuilCoideBtn, "field 'editAcountGetQuilCoideBtn' and method 'onClick'");
    target.editAcountGetQuilCoideBtn = finder.castView(view, R.id.editAcount_getQuilCoideBtn, "field 'editAcountGetQuilCoideBtn'");
    // DebouncingOnClickListener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editAccountBtn, "field 'editAccountBtn' and method 'onClick'");
    target.editAccountBtn = finder.castView(view, R.id.editAccountBtn, "field 'editAccountBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_bt has a click listener but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.editAccountEt = null;
    target.editAccountNameEt = null;
    target.editAccountPhoneCodeEt = null;
    target.editAcountGetQuilCoideBtn = null;
    target.editAccountBtn = null;
  }
}
