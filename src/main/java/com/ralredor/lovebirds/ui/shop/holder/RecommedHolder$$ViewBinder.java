/*
 * Copies six child views of a row layout into the public fields of a RecommedHolder, and clears
 * them again on unbind. ButterKnife.bind(target, view) finds this class by the target's class name
 * plus the $$ViewBinder suffix, then calls bind with a finder that searches the given source view.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class RecommedHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.holder.RecommedHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uh_server_iv, "field 'uhServerIv'");
    target.uhServerIv = finder.castView(view, R.id.uh_server_iv, "field 'uhServerIv'");
    view = finder.findRequiredView(source, R.id.sex_server_iv, "field 'sexServerIv'");
    target.sexServerIv = finder.castView(view, R.id.sex_server_iv, "field 'sexServerIv'");
    view = finder.findRequiredView(source, R.id.serverName_tv, "field 'serverNameTv'");
    target.serverNameTv = finder.castView(view, R.id.serverName_tv, "field 'serverNameTv'");
    view = finder.findRequiredView(source, R.id.ageTack_ll, "field 'ageTackLl'");
    target.ageTackLl = finder.castView(view, R.id.ageTack_ll, "field 'ageTackLl'");
    view = finder.findRequiredView(source, R.id.conmond_tv, "field 'conmondTv'");
    target.conmondTv = finder.castView(view, R.id.conmond_tv, "field 'conmondTv'");
    view = finder.findRequiredView(source, R.id.beforeTimeLive_tv, "field 'beforeTimeLiveTv'");
    target.beforeTimeLiveTv = finder.castView(view, R.id.beforeTimeLive_tv, "field 'beforeTimeLiveTv'");
  }

  @Override
  public void unbind(T target) {
    target.uhServerIv = null;
    target.sexServerIv = null;
    target.serverNameTv = null;
    target.ageTackLl = null;
    target.conmondTv = null;
    target.beforeTimeLiveTv = null;
  }
}
