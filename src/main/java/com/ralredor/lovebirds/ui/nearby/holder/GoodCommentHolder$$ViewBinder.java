/*
 * Fills the ten @Bind fields of a GoodCommentHolder from its item view, and clears them again.
 * ButterKnife.bind finds this class by the target's class name and calls bind, and
 * ButterKnife.unbind calls unbind. Each step in bind pairs the resource id with the field name
 * that error messages use.
 */
package com.ralredor.lovebirds.ui.nearby.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

// Generated code from Butter Knife. Do not modify!
public class GoodCommentHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.holder.GoodCommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id under source, and a missing id throws
   * IllegalStateException naming the field. It then casts the view to the field's declared type,
   * and a mismatch also throws IllegalStateException. So bind either sets every field or stops at
   * the first failure, leaving the earlier fields set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uh_goComIv, "field 'uhGoComIv'");
    target.uhGoComIv = finder.castView(view, R.id.uh_goComIv, "field 'uhGoComIv'");
    view = finder.findRequiredView(source, R.id.vp_gdComIv, "field 'vpGdComIv'");
    target.vpGdComIv = finder.castView(view, R.id.vp_gdComIv, "field 'vpGdComIv'");
    view = finder.findRequiredView(source, R.id.vp_gdComTv, "field 'vpGdComTv'");
    target.vpGdComTv = finder.castView(view, R.id.vp_gdComTv, "field 'vpGdComTv'");
    view = finder.findRequiredView(source, R.id.vp_gdComLl, "field 'vpGdComLl'");
    target.vpGdComLl = finder.castView(view, R.id.vp_gdComLl, "field 'vpGdComLl'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.sc_gdComTv, "field 'scGdComTv'");
    target.scGdComTv = finder.castView(view, R.id.sc_gdComTv, "field 'scGdComTv'");
    view = finder.findRequiredView(source, R.id.sc_gdComRb, "field 'scGdComRb'");
    target.scGdComRb = finder.castView(view, R.id.sc_gdComRb, "field 'scGdComRb'");
    view = finder.findRequiredView(source, R.id.sex_gdComIv, "field 'sexGdComIv'");
    target.sexGdComIv = finder.castView(view, R.id.sex_gdComIv, "field 'sexGdComIv'");
    view = finder.findRequiredView(source, R.id.serverName_gdComTv, "field 'serverNameGdComTv'");
    target.serverNameGdComTv = finder.castView(view, R.id.serverName_gdComTv, "field 'serverNameGdComTv'");
    view = finder.findRequiredView(source, R.id.timeLiveBefore_gdComTv, "field 'timeLiveBeforeGdComTv'");
    target.timeLiveBeforeGdComTv = finder.castView(view, R.id.timeLiveBefore_gdComTv, "field 'timeLiveBeforeGdComTv'");
  }

  /**
   * Sets every bound field back to null so the holder no longer keeps the views; the fields must
   * be bound again before use.
   */
  @Override public void unbind(T target) {
    target.uhGoComIv = null;
    target.vpGdComIv = null;
    target.vpGdComTv = null;
    target.vpGdComLl = null;
    target.priceTv = null;
    target.scGdComTv = null;
    target.scGdComRb = null;
    target.sexGdComIv = null;
    target.serverNameGdComTv = null;
    target.timeLiveBeforeGdComTv = null;
  }
}
