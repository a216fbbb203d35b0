/*
 * Connects EditAddressActivity's annotated fields to the views in its layout and routes three of
 * those views' clicks to its onClick. bind looks up each id in source through the ButterKnife
 * finder, casts the view to the field's widget type and stores it on the target. The back button,
 * region text and save button also get a listener that passes the tapped view to
 * target.onClick(View). unbind clears the same nine fields, so it belongs after bind.
 */
package com.ralredor.lovebirds.ui.shop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no such id. The same
    // view is kept in view so the listener below can be attached to it after the cast.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.<ImageButton>castView(view, R.id.back_bt, "field 'backBt'");
    // DebouncingOnClickListener lets one tap through and drops others that arrive right after it,
    // so a quick double tap does not run onClick twice. The tapped view is forwarded so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.commitBt = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.commit_bt, "field 'commitBt'"), R.id.commit_bt, "field 'commitBt'");
    target.newAddressUserNameEdt = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.newAddressUserName_edt, "field 'newAddressUserNameEdt'"), R.id.newAddressUserName_edt, "field 'newAddressUserNameEdt'");
    target.newAddressUserPhoneEdt = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.newAddressUserPhone_edt, "field 'newAddressUserPhoneEdt'"), R.id.newAddressUserPhone_edt, "field 'newAddressUserPhoneEdt'");
    view = finder.findRequiredView(source, R.id.newAddressCity_tv, "field 'newAddressCityTv' and method 'onClick'");
    target.newAddressCityTv = finder.<TextView>castView(view, R.id.newAddressCity_tv, "field 'newAddressCityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newAddressRegionEdt = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.newAddressRegion_edt, "field 'newAddressRegionEdt'"), R.id.newAddressRegion_edt, "field 'newAddressRegionEdt'");
    target.newAddressSetDefaultCbx = finder.<CheckBox>castView(finder.<View>findRequiredView(source, R.id.newAddressSetDefault_cbx, "field 'newAddressSetDefaultCbx'"), R.id.newAddressSetDefault_cbx, "field 'newAddressSetDefaultCbx'");
    view = finder.findRequiredView(source, R.id.newAddressSave_btn, "field 'newAddressSaveBtn' and method 'onClick'");
    target.newAddressSaveBtn = finder.<Button>castView(view, R.id.newAddressSave_btn, "field 'newAddressSaveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the references set in bind so the activity no longer holds these views. The listeners
   * attached in bind stay on the views.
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
