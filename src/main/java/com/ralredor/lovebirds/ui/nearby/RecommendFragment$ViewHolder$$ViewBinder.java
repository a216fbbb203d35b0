/*
 * Fills the three views of the say-hello dialog holder from the view given to its constructor, and
 * nulls them again in unbind. The holder calls ButterKnife.bind in its constructor, so these
 * fields are usable as soon as it returns. A missing id or a wrong view type makes bind fail,
 * naming the field.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class RecommendFragment$ViewHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.RecommendFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.sayHello_rcv, "field 'sayHelloRcv'");
    target.sayHelloRcv = finder.castView(view, R.id.sayHello_rcv, "field 'sayHelloRcv'");
    view = finder.findRequiredView(source, R.id.someOther_btn, "field 'someOtherBtn'");
    target.someOtherBtn = finder.castView(view, R.id.someOther_btn, "field 'someOtherBtn'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.sayHelloRcv = null;
    target.someOtherBtn = null;
  }
}
