/*
 * Keeps the one image view of a picture row, bound by Butter Knife in the constructor, which
 * throws if the view is absent.
 */
package com.ralredor.lovebirds.ui.nearby.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class UserPicHolder extends BaseHolder {
    @Bind(R.id.itemUserPic_iv)
    public  ImageView itemUserPicIv;

    public UserPicHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
