/*
 * Binds the single image view field of UserPicAdapter.ViewHolder from an item view and sets it
 * back to null on unbind.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class UserPicAdapter$ViewHolder$$ViewBinder<T extends UserPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemUserPic_iv, "field 'itemUserPicIv'");
    target.itemUserPicIv = finder.castView(view, R.id.itemUserPic_iv, "field 'itemUserPicIv'");
  }

  @Override public void unbind(T target) {
    target.itemUserPicIv = null;
  }
}
