/*
 * Holds two plain views and four text views of one record row, all bound by ButterKnife from the
 * item view in the constructor.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class EarnRecordHolder extends BaseHolder {
    @Bind(R.id.bottomView)
    public View bottomView;
    @Bind(R.id.earnTopView)
    public View earnTopView;
    @Bind(R.id.recordTypeTv)
    public TextView recordTypeTv;
    @Bind(R.id.recordNumTv)
    public TextView recordNumTv;
    @Bind(R.id.cashDateTv)
    public TextView cashDateTv;
    @Bind(R.id.cashTypeContentTv)
    public TextView cashTypeContentTv;
    public EarnRecordHolder(View itemView) {
        super(itemView);
        // The fields are declared in a different order from the binder's lookups, which has no
        // effect because each field is set by its id.
        ButterKnife.bind(this, itemView);
    }
}
