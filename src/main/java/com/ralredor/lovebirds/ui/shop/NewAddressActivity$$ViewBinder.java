/*
 * Connects the views of the new-address screen to fields of NewAddressActivity and routes their
 * clicks. bind looks up nine views by id in the given source, casts each one to its field type and
 * stores it on the target. Three of those views also get click listeners that forward to the
 * target's onClick. unbind later clears the same nine fields.
 */
package com.ralredor.lovebirds.ui.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class NewAddressActivity$$ViewBinder<T extends NewAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so binding fails if the layout lacks any of these ids. The quoted
   * text names the field and method that needed the missing view, for the failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View backView = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(backView, R.id.back_bt, "field 'backBt'");
    // The back button, city field and save button all get this same listener, which hands the
    // clicked view to target.onClick, where the id tells them apart. The debouncing base class
    // drops a click that arrives while an earlier one is still pending.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.commitBt = finder.castView(finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'"), R.id.commit_bt, "field 'commitBt'");
    target.newAddressUserNameEdt = finder.castView(finder.findRequiredView(source, R.id.newAddressUserName_edt, "field 'newAddressUserNameEdt'"), R.id.newAddressUserName_edt, "field 'newAddressUserNameEdt'");
    target.newAddressUserPhoneEdt = finder.castView(finder.findRequiredView(source, R.id.newAddressUserPhone_edt, "field 'newAddressUserPhoneEdt'"), R.id.newAddressUserPhone_edt, "field 'newAddressUserPhoneEdt'");
    View cityView = finder.findRequiredView(source, R.id.newAddressCity_tv, "field 'newAddressCityTv' and method 'onClick'");
    target.newAddressCityTv = finder.castView(cityView, R.id.newAddressCity_tv, "field 'newAddressCityTv'");
    cityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.newAddressRegionEdt = finder.castView(finder.findRequiredView(source, R.id.newAddressRegion_edt, "field 'newAddressRegionEdt'"), R.id.newAddressRegion_edt, "field 'newAddressRegionEdt'");
    target.newAddressSetDefaultCbx = finder.castView(finder.findRequiredView(source, R.id.newAddressSetDefault_cbx, "field 'newAddressSetDefaultCbx'"), R.id.newAddressSetDefault_cbx, "field 'newAddressSetDefaultCbx'");
    View saveView = finder.findRequiredView(source, R.id.newAddressSave_btn, "field 'newAddressSaveBtn' and method 'onClick'");
    target.newAddressSaveBtn = finder.castView(saveView, R.id.newAddressSave_btn, "field 'newAddressSaveBtn'");
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.newAddressUserNameEdt = null;
    target.newAddressUserPhoneEdt = null;
    target.newAddressCityTv = null;
    target.newAddressRegionEdt = null;
    target.newAddressSetDefaultCbx = null;
    target.newAddressSaveBtn = null;
  }
}
