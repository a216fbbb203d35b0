/*
 * Fills the seven view fields of a MayCampaignHolder, two images and five text views, from its
 * item view, and clears them in unbind. ButterKnife.bind in the holder's constructor finds this
 * class by name, so the ids here must stay in step with that holder's @Bind annotations.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class MayCampaignHolder$$ViewBinder<T extends MayCampaignHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids are matched exactly as spelled, including the mixed casing of camPaignEarn_tv. Renaming
    // one in the layout without changing it here makes findRequiredView throw.
    view = finder.findRequiredView(source, R.id.campaingSortNum_iv, "field 'campaingSortNumIv'");
    target.campaingSortNumIv = finder.castView(view, R.id.campaingSortNum_iv, "field 'campaingSortNumIv'");
    view = finder.findRequiredView(source, R.id.campaignBonus_tv, "field 'campaignBonusTv'");
    target.campaignBonusTv = finder.castView(view, R.id.campaignBonus_tv, "field 'campaignBonusTv'");
    view = finder.findRequiredView(source, R.id.campaignUserHead_iv, "field 'campaignUserHeadIv'");
    target.campaignUserHeadIv = finder.castView(view, R.id.campaignUserHead_iv, "field 'campaignUserHeadIv'");
    view = finder.findRequiredView(source, R.id.joinUserName_tv, "field 'joinUserNameTv'");
    target.joinUserNameTv = finder.castView(view, R.id.joinUserName_tv, "field 'joinUserNameTv'");
    view = finder.findRequiredView(source, R.id.joinUserId_tv, "field 'joinUserIdTv'");
    target.joinUserIdTv = finder.castView(view, R.id.joinUserId_tv, "field 'joinUserIdTv'");
    view = finder.findRequiredView(source, R.id.firstCallNum_tv, "field 'firstCallNumTv'");
    target.firstCallNumTv = finder.castView(view, R.id.firstCallNum_tv, "field 'firstCallNumTv'");
    view = finder.findRequiredView(source, R.id.camPaignEarn_tv, "field 'campaingEarnTv'");
    target.campaingEarnTv = finder.castView(view, R.id.camPaignEarn_tv, "field 'campaingEarnTv'");
  }

  /**
   * Clears every field that bind set, leaving the holder with no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.campaingSortNumIv = null;
    target.campaignBonusTv = null;
    target.campaignUserHeadIv = null;
    target.joinUserNameTv = null;
    target.joinUserIdTv = null;
    target.firstCallNumTv = null;
    target.campaingEarnTv = null;
  }
}
