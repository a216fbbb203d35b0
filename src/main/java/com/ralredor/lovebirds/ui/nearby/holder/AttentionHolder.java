/*
 * Looks up the child views of one attention-list row once, in the constructor, and keeps them in
 * public fields so code that fills the row can reach them without searching again. Unlike the
 * other holders here, it uses plain findViewById calls instead of Butter Knife.
 */
package com.ralredor.lovebirds.ui.nearby.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class AttentionHolder extends BaseHolder {
    public TextView tvTitle;
    public ImageView ident__live_img;
    public ImageView ident__expert_img;
    public TextView tvIsOnline;
    public ImageButton attenttionDeleteBtn;
    public  ImageView attentionIconImg;
    public  ImageView attentionSexImg;
    public  TextView attentionSingleMode;
    public  ImageView attentionStatusImg;
    public  ImageView attentionBlueImg;
    public  TextView tvLetter;
    public  TextView tvSingure;

    /**
     * Each lookup searches only inside the passed view. An id absent from that layout leaves its
     * field null rather than failing here, while a view of another type throws ClassCastException
     * at the cast.
     */
    public AttentionHolder(View view) {
        super(view);
        attenttionDeleteBtn = (ImageButton) view.findViewById(R.id.attention_list_item_delete_btn);
        attentionIconImg = (ImageView)view.findViewById(R.id.attention_list_item_icon_img);
        attentionSexImg = (ImageView)view.findViewById(R.id.attention_list_item_sex_img);
        attentionSingleMode = (TextView)view.findViewById(R.id.attention_list_item_singlemode);
        attentionStatusImg = (ImageView)view.findViewById(R.id.attention_list_item_status_img);
        attentionBlueImg = (ImageView)view.findViewById(R.id.attention_list_item_bluetooth_img);
        // catalog is looked up in the same row view, so the row's layout must contain it for
        // tvLetter to be non-null.
        tvLetter = (TextView) view.findViewById(R.id.catalog);
        tvTitle = (TextView) view.findViewById(R.id.attention_list_item_name);
        tvSingure= (TextView) view.findViewById(R.id.attention_list_item_singure);
        tvIsOnline= (TextView) view.findViewById(R.id.attention_list_item_isonline);
        ident__expert_img = (ImageView) view.findViewById(R.id.ident__expert_img);
        ident__live_img = (ImageView) view.findViewById(R.id.ident__live_img);
    }
}
