/*
 * Binds the single itemUserPicIv field of a UserPicHolder to the itemUserPic_iv view, and clears
 * it in unbind.
 */
package com.ralredor.lovebirds.ui.nearby.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

// Generated code from Butter Knife. Do not modify!
public class UserPicHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.holder.UserPicHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws IllegalStateException if the view is missing under source or is not an ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemUserPic_iv, "field 'itemUserPicIv'");
    target.itemUserPicIv = finder.castView(view, R.id.itemUserPic_iv, "field 'itemUserPicIv'");
  }

  @Override public void unbind(T target) {
    target.itemUserPicIv = null;
  }
}
