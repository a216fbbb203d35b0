/*
 * Keeps references to four shop row views, icon, title, price and inventory, so adapters fill them
 * directly.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class ShopHolder extends BaseHolder {
    @Bind(R.id.shop_icon_iv)
    public ImageView shopIconIv;
    @Bind(R.id.shop_title_tv)
    public TextView shopTitleTv;
    @Bind(R.id.shop_price_tv)
    public TextView shopPriceTv;
    @Bind(R.id.shop_inventory_tv)
    public TextView shopInventoryTv;

    /**
     * All four fields are bound from convertView right after the BaseHolder constructor runs.
     */
    public ShopHolder(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
    }
}
