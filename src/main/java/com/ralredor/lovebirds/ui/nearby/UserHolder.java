/*
 * Holds the views of one RecyclerView row and turns taps on its play control and evaluate-number
 * text into callbacks carrying a shifted item index. The constructor binds the annotated fields
 * through ButterKnife and then attaches click handlers. Callbacks reach the caller only after it
 * has passed a listener through setListener.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.flowlayout.TagFlowLayout;

/**
 * 用户模块-viewholder
 */
public class UserHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
    private OnItemChildClickListener listener;

    @Bind(R.id.nearby_icon_iv)
    public ImageView mNearbyIconIv;
    @Bind(R.id.nearby_name_tv)
    public TextView mNearbyNameTv;
    @Bind(R.id.nearby_gender_iv)
    public ImageView mNearbyGenderIv;
    @Bind(R.id.nearby_age_tv)
    public TextView mNearbyAgeTv;
    @Bind(R.id.nearby_gender_bg_ll)
    public LinearLayout mNearbyGenderBgLl;
    @Bind(R.id.nearby_addr_tv)
    public TextView mNearbyAddrTv;
    @Bind(R.id.nearby_evaluate_num_tv)
    public TextView mNearbyEvaluateNumTv;
    @Bind(R.id.nearby_sale_time_tv)
    public TextView mNearbySaleTimeTv;
    @Bind(R.id.nearby_price_tv)
    public TextView mNearbyPriceTv;
    @Bind(R.id.nearby_play_iv)
    public ImageView mNearbyPlayIv;
    @Bind(R.id.nearby_play_Ll)
    public LinearLayout mNearbyPlayLl;
    @Bind(R.id.nearby_hobby_tl)
    public TagFlowLayout mNearbyHobbyTl;
    @Bind(R.id.nearby_distance_tv)
    public TextView mNearbyDistanceTv;
    @Bind(R.id.nearby_duration_tv)
    public TextView mNearbyDurationTv;
    @Bind(R.id.nearby_line_ll)
    public LinearLayout mNearbyLineLl;

    public UserHolder(View itemView) {
        super(itemView);
        // This must run before the handler setup below, which dereferences the bound fields. If
        // the layout lacks any of the ids, it throws here.
        ButterKnife.bind(this,itemView);

        mNearbyPlayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap so that this holder's onClick handles it, and the view it
                // receives is mNearbyPlayIv rather than the layout.
                mNearbyPlayIv.performClick();
            }
        });
        mNearbyPlayIv.setOnClickListener(this);
        mNearbyEvaluateNumTv.setOnClickListener(this);

    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Rows at layout position 0 send nothing, and the others report the adapter position minus
        // one. For example, a tap on the row at adapter position 3 reports index 2.
        if (listener != null && getLayoutPosition() > 0) {
            listener.onItemChildClick(v, getAdapterPosition()-1);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true to consume the long press only when the listener was actually called.
        // Otherwise it returns false, which leaves the press unhandled.
        if (listener != null && getLayoutPosition() > 0) {
            listener.onItemChildLongClick(v, getAdapterPosition()-1);
            return true;
        }

        return false;
    }
}
