/*
 * Connects SignCpActivity to its layout. bind looks up each view by id in the source, casts it to
 * the matching field's type and stores it on the target. It also wires three clickable views to
 * the activity's onClick. unbind clears the stored fields again, so bind must run before any of
 * those fields is read.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class SignCpActivity$$ViewBinder<T extends SignCpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent from the source, and the quoted
    // text names the field in that error, so each lookup reports which binding broke.
    view = finder.findRequiredView(source, R.id.campaignTitle_tv, "field 'campaignTitleTv'");
    target.campaignTitleTv = finder.castView(view, R.id.campaignTitle_tv, "field 'campaignTitleTv'");
    view = finder.findRequiredView(source, R.id.campaignCommit_btn, "field 'campaignCommitBtn' and method 'onClick'");
    target.campaignCommitBtn = finder.castView(view, R.id.campaignCommit_btn, "field 'campaignCommitBtn'");
    // The debouncing listener drops rapid repeat taps and passes the clicked view on to onClick,
    // which tells the three buttons apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.luckView, "field 'luckView'");
    target.luckView = finder.castView(view, R.id.luckView, "field 'luckView'");
    view = finder.findRequiredView(source, R.id.tipMessage_tv, "field 'tipMessageTv'");
    target.tipMessageTv = finder.castView(view, R.id.tipMessage_tv, "field 'tipMessageTv'");
    view = finder.findRequiredView(source, R.id.clandarGv, "field 'clandarGv'");
    target.clandarGv = finder.castView(view, R.id.clandarGv, "field 'clandarGv'");
    view = finder.findRequiredView(source, R.id.rotatePanView, "field 'rotatePanView'");
    target.rotatePanView = finder.castView(view, R.id.rotatePanView, "field 'rotatePanView'");
    view = finder.findRequiredView(source, R.id.startIv, "field 'startIv' and method 'onClick'");
    target.startIv = finder.castView(view, R.id.startIv, "field 'startIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.luckyNumTv, "field 'luckyNumTv'");
    target.luckyNumTv = finder.castView(view, R.id.luckyNumTv, "field 'luckyNumTv'");
    view = finder.findRequiredView(source, R.id.dateYmdTv, "field 'dateYmdTv'");
    target.dateYmdTv = finder.castView(view, R.id.dateYmdTv, "field 'dateYmdTv'");
    view = finder.findRequiredView(source, R.id.signNumTv, "field 'signNumTv'");
    target.signNumTv = finder.castView(view, R.id.signNumTv, "field 'signNumTv'");
    // The back button gets only a click handler and is held in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.backCampaign_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here; the click listeners set in bind stay attached to
    // their views.
    target.campaignTitleTv = null;
    target.campaignCommitBtn = null;
    target.luckView = null;
    target.tipMessageTv = null;
    target.clandarGv = null;
    target.rotatePanView = null;
    target.startIv = null;
    target.luckyNumTv = null;
    target.dateYmdTv = null;
    target.signNumTv = null;
  }
}
