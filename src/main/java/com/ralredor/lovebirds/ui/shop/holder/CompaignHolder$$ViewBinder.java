/*
 * Fills the three view fields of a CompaignHolder from its item view and clears them again.
 * ButterKnife.bind in CompaignHolder finds this class by name and calls bind, so each id here must
 * match the holder's @Bind annotations.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class CompaignHolder$$ViewBinder<T extends CompaignHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type throws an exception that names the field, so binding
   * never leaves a field silently null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cpLogoIv, "field 'cpLogoIv'");
    target.cpLogoIv = finder.castView(view, R.id.cpLogoIv, "field 'cpLogoIv'");
    view = finder.findRequiredView(source, R.id.cpInfoTv, "field 'cpInfoTv'");
    target.cpInfoTv = finder.castView(view, R.id.cpInfoTv, "field 'cpInfoTv'");
    view = finder.findRequiredView(source, R.id.joinCpTv, "field 'joinCpTv'");
    target.joinCpTv = finder.castView(view, R.id.joinCpTv, "field 'joinCpTv'");
  }

  @Override public void unbind(T target) {
    target.cpLogoIv = null;
    target.cpInfoTv = null;
    target.joinCpTv = null;
  }
}
