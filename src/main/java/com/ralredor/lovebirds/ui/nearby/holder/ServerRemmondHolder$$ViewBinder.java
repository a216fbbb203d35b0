/*
 * Fills the five @Bind fields of a ServerRemmondHolder from its row view in bind, and nulls them
 * in unbind. ButterKnife.bind and ButterKnife.unbind reach this class through the target's class
 * name.
 */
package com.ralredor.lovebirds.ui.nearby.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

// Generated code from Butter Knife. Do not modify!
public class ServerRemmondHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.holder.ServerRemmondHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type throws IllegalStateException naming the field.
   * serverName_tv is the same id that NearByHolder uses, which works because the search is limited
   * to the views under source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uh_server_iv, "field 'uhServerIv'");
    target.uhServerIv = finder.castView(view, R.id.uh_server_iv, "field 'uhServerIv'");
    view = finder.findRequiredView(source, R.id.sex_server_iv, "field 'sexServerIv'");
    target.sexServerIv = finder.castView(view, R.id.sex_server_iv, "field 'sexServerIv'");
    view = finder.findRequiredView(source, R.id.serverName_tv, "field 'serverNameTv'");
    target.serverNameTv = finder.castView(view, R.id.serverName_tv, "field 'serverNameTv'");
    view = finder.findRequiredView(source, R.id.conmond_tv, "field 'conmondTv'");
    target.conmondTv = finder.castView(view, R.id.conmond_tv, "field 'conmondTv'");
    view = finder.findRequiredView(source, R.id.beforeTimeLive_tv, "field 'beforeTimeLiveTv'");
    target.beforeTimeLiveTv = finder.castView(view, R.id.beforeTimeLive_tv, "field 'beforeTimeLiveTv'");
  }

  /**
   * Clears all five fields so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.uhServerIv = null;
    target.sexServerIv = null;
    target.serverNameTv = null;
    target.conmondTv = null;
    target.beforeTimeLiveTv = null;
  }
}
