/*
 * Binds the item view's required image view into the ViewHolder's gamesItemIv field, and clears
 * that field again on unbind.
 */
package com.ralredor.lovebirds.ui.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class ExperienceGameAdapter$ViewHolder$$ViewBinder<T extends ExperienceGameAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.gamesItem_iv, "field 'gamesItemIv'");
    target.gamesItemIv = finder.castView(view, R.id.gamesItem_iv, "field 'gamesItemIv'");
  }

  @Override public void unbind(T target) {
    target.gamesItemIv = null;
  }
}
