/*
 * Connects an AddressHolder to one address row: bind finds eight views by resource ID in source,
 * casts each to its field's type and stores it, and unbind sets those eight fields back to null.
 * The fields are four TextViews, one CheckBox and three LinearLayouts, all filled when
 * ButterKnife.bind runs in the holder's constructor.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class AddressHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.holder.AddressHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.itemAddressUserName_tv, "field 'itemAddressUserNameTv'");
        target.itemAddressUserNameTv = finder.castView(view, R.id.itemAddressUserName_tv,
                "field 'itemAddressUserNameTv'");
        view = finder.findRequiredView(source, R.id.addressUserPhone_tv, "field 'addressUserPhoneTv'");
        target.addressUserPhoneTv = finder.castView(view, R.id.addressUserPhone_tv, "field 'addressUserPhoneTv'");
        view = finder.findRequiredView(source, R.id.itemAddressRegion_tv, "field 'itemAddressRegionTv'");
        target.itemAddressRegionTv = finder.castView(view, R.id.itemAddressRegion_tv, "field 'itemAddressRegionTv'");
        view = finder.findRequiredView(source, R.id.itemAddressSetDefault_cbx, "field 'itemAddressSetDefaultCbx'");
        target.itemAddressSetDefaultCbx = finder.castView(view, R.id.itemAddressSetDefault_cbx,
                "field 'itemAddressSetDefaultCbx'");
        view = finder.findRequiredView(source, R.id.itemAddressSetDefault_tv, "field 'itemAddressSetDefaultTv'");
        target.itemAddressSetDefaultTv = finder.castView(view, R.id.itemAddressSetDefault_tv,
                "field 'itemAddressSetDefaultTv'");
        // The two literals join into "field 'itemAddressSetDefaultClickLl'". The cast below splits
        // its text at a different point but yields the same string, so both error messages name
        // the field identically.
        view = finder.findRequiredView(source, R.id.itemAddressSetDefaultClick_ll, "field " +
                "'itemAddressSetDefaultClickLl'");
        target.itemAddressSetDefaultClickLl = finder.castView(view, R.id.itemAddressSetDefaultClick_ll, "field" +
                " 'itemAddressSetDefaultClickLl'");
        view = finder.findRequiredView(source, R.id.itemAddressEditClick_ll, "field 'itemAddressEditClickLl'");
        target.itemAddressEditClickLl = finder.castView(view, R.id.itemAddressEditClick_ll,
                "field 'itemAddressEditClickLl'");
        view = finder.findRequiredView(source, R.id.itemAddressDeleteClick_ll, "field 'itemAddressDeleteClickLl'");
        target.itemAddressDeleteClickLl = finder.castView(view, R.id.itemAddressDeleteClick_ll,
                "field 'itemAddressDeleteClickLl'");
    }

    @Override
    public void unbind(T target) {
        target.itemAddressUserNameTv = null;
        target.addressUserPhoneTv = null;
        target.itemAddressRegionTv = null;
        target.itemAddressSetDefaultCbx = null;
        target.itemAddressSetDefaultTv = null;
        target.itemAddressSetDefaultClickLl = null;
        target.itemAddressEditClickLl = null;
        target.itemAddressDeleteClickLl = null;
    }
}
