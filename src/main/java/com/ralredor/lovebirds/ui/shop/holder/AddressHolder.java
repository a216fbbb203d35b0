/*
 * Holds the views of one address row, typed as TextView, CheckBox and LinearLayout. The
 * constructor passes the row view to BaseHolder and then lets ButterKnife.bind fill every @Bind
 * field from its resource ID.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class AddressHolder extends BaseHolder {
    @Bind(R.id.itemAddressUserName_tv)
    public TextView itemAddressUserNameTv;
    @Bind(R.id.addressUserPhone_tv)
    public TextView addressUserPhoneTv;
    @Bind(R.id.itemAddressRegion_tv)
    public TextView itemAddressRegionTv;
    @Bind(R.id.itemAddressSetDefault_cbx)
    public CheckBox itemAddressSetDefaultCbx;
    @Bind(R.id.itemAddressSetDefault_tv)
    public TextView itemAddressSetDefaultTv;
    @Bind(R.id.itemAddressSetDefaultClick_ll)
    public LinearLayout itemAddressSetDefaultClickLl;
    @Bind(R.id.itemAddressEditClick_ll)
    public LinearLayout itemAddressEditClickLl;
    @Bind(R.id.itemAddressDeleteClick_ll)
    public LinearLayout itemAddressDeleteClickLl;

    public AddressHolder(View itemView) {
        super(itemView);
        // This runs after super so that the fields are populated before the constructor returns.
        // It throws if the layout is missing any of the eight IDs or if one has the wrong view
        // type.
        ButterKnife.bind(this, itemView);
    }
}
