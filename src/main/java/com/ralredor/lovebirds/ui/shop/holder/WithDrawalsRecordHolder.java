/*
 * Keeps the views of one record row, a top view plus type, state, number and date texts, for an
 * adapter to fill.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class WithDrawalsRecordHolder extends BaseHolder {
    /**
     * Typed as plain View, so any widget with this id satisfies the binding.
     */
    @Bind(R.id.wdlsRecord_topView)
    public View wdlsRecordTopView;
    @Bind(R.id.type_tv)
    public TextView typeTv;
    @Bind(R.id.state_tv)
    public TextView stateTv;
    @Bind(R.id.num_tv)
    public TextView numTv;
    @Bind(R.id.date_tv)
    public TextView dateTv;

    /**
     * Binding reads every field from convertView, so each of the five ids must be present in the
     * inflated row.
     */
    public WithDrawalsRecordHolder(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
    }
}
