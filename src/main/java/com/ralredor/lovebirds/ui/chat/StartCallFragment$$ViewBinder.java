/*
 * Binds five StartCallFragment view fields by id from the source. Clicks on the start image, the
 * complaint text and the back button go to the target's single onClick through debouncing
 * listeners. The title and remaining-time views are bound without listeners, and unbind nulls
 * every field that bind set.
 */
package com.ralredor.lovebirds.ui.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class StartCallFragment$$ViewBinder<T extends com.ralredor.lovebirds.ui.chat.StartCallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_call_surplus_time, "field 'mStartCallSurplusTime'");
    target.mStartCallSurplusTime = finder.castView(view, R.id.start_call_surplus_time, "field 'mStartCallSurplusTime'");
    view = finder.findRequiredView(source, R.id.start_call_start_iv, "field 'mStartCallStartIv' and method 'onClick'");
    target.mStartCallStartIv = finder.castView(view, R.id.start_call_start_iv, "field 'mStartCallStartIv'");
    // Debouncing drops a second tap that comes too quickly, so a double tap on start requests one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_call_complaint_tv, "field 'mStartCallComplaintTv' and method 'onClick'");
    target.mStartCallComplaintTv = finder.castView(view, R.id.start_call_complaint_tv, "field 'mStartCallComplaintTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three listeners call the same onClick, which tells the sources apart by view id.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'mBackBt' and method 'onClick'");
    target.mBackBt = finder.castView(view, R.id.back_bt, "field 'mBackBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields that bind set, so no view outlives the fragment's view.
    target.mStartCallSurplusTime = null;
    target.mStartCallStartIv = null;
    target.mStartCallComplaintTv = null;
    target.mBackBt = null;
    target.mTitleTv = null;
  }
}
