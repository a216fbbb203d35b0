/*
 * Holds a message row's date, type, sysMsgCheckDetialTv and content text views plus a bottom view,
 * all bound in the constructor.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class SysMsgViewHolder extends BaseHolder {
    @Bind(R.id.sysMsgData_tv)
    public TextView sysMsgDataTv;
    @Bind(R.id.sysMsgType_tv)
    public TextView sysMsgTypeTv;
    @Bind(R.id.sysMsgCheckDetial_tv)
    public TextView sysMsgCheckDetialTv;
    @Bind(R.id.sysMsgContent_tv)
    public TextView sysMsgContentTv;

    /**
     * Typed as plain View, so the layout may use any widget for bottomView.
     */
    @Bind(R.id.bottomView)
    public View mBottomView;

    /**
     * convertView must carry all five ids or binding throws.
     */
    public SysMsgViewHolder(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
    }
}
