/*
 * Holds the sixteen views of one order row: order number and status text, a goods image, several
 * price and count text views, two buttons and a relative layout. All are bound by ButterKnife from
 * the item view in the constructor.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class MineOrderInfoHolder extends BaseHolder {
    @Bind(R.id.orderNum_tv)
    public TextView orderNumTv;
    @Bind(R.id.orderStatus_tv)
    public TextView orderStatusTv;
    @Bind(R.id.goodsLogo_iv)
    public ImageView goodsLogoIv;
    @Bind(R.id.goodsPrice_tv)
    public TextView goodsPriceTv;
    @Bind(R.id.goodsMarketPrice_tv)
    public TextView goodsMarketPriceTv;
    @Bind(R.id.goodsType_tv)
    public TextView goodsTypeTv;
    @Bind(R.id.goodsNum_tv)
    public TextView goodsNumTv;
    @Bind(R.id.goodsFreight_tv)
    public TextView goodsFreightTv;
    @Bind(R.id.goodsPriceTag_tv)
    public TextView goodsPriceTagTv;
    @Bind(R.id.goodsPriceInt_tv)
    public TextView goodsPriceIntTv;
    @Bind(R.id.goodsPriceFloat_tv)
    public TextView goodsPriceFloatTv;
    @Bind(R.id.goodsLeft_btn)
    public Button goodsLeftBtn;
    @Bind(R.id.goodsRight_btn)
    public Button goodsRightBtn;
    @Bind(R.id.bottomBtnTack_rl)
    public RelativeLayout bottomBtnTackRl;
    /**
     * Two fields come from ids that differ only by an underscore. mineOrder_goodNum_tv fills
     * mineOrderGoodNumTv, and mineOrderGoodNum_tv fills mineOrderGoodShowNumTv.
     */
    @Bind(R.id.mineOrder_goodNum_tv)
    public TextView mineOrderGoodNumTv;
    @Bind(R.id.mineOrderGoodNum_tv)
    public TextView mineOrderGoodShowNumTv;

    public MineOrderInfoHolder(View itemView) {
        super(itemView);
        // Throws out of the constructor if any of the sixteen ids is missing or has another view
        // type.
        ButterKnife.bind(this, itemView);
    }
}
