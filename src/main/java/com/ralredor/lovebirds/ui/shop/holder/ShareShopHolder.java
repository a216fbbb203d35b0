/*
 * Holds one selectable goods row: a CheckBox plus logo, name, price and income views, all bound
 * from the row view in the constructor.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class ShareShopHolder extends BaseHolder {
    @Bind(R.id.shareGoods_cbx)
    public CheckBox mCheckBox;
    @Bind(R.id.shareGoodsLogo_iv)
    public ImageView shareGoodsLogoIv;
    @Bind(R.id.shareGoodsName_tv)
    public TextView shareGoodsNameTv;
    @Bind(R.id.shareGoodsPrices_tv)
    public TextView shareGoodsPricesTv;
    @Bind(R.id.shareGoodsIncome_tv)
    public TextView shareGoodsIncomeTv;

    /**
     * convertView must contain all five ids; ButterKnife sets the public fields before the
     * constructor returns.
     */
    public ShareShopHolder(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
    }
}
