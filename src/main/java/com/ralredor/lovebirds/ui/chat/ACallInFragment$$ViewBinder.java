/*
 * Looks up the call screen's views by id and stores them in the fragment's fields. It attaches
 * debouncing click listeners to the reject, answer, hang-up and Bluetooth views. Three of those
 * listeners call onClick(View) and let the fragment branch on the id. The hang-up view calls the
 * separate no-argument onClick(). The sound checkbox and the toy switch get fields only, because
 * the fragment wires their listeners itself. unbind nulls all ten fields but does not detach any
 * listener.
 */
package com.ralredor.lovebirds.ui.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.CircleImageView;
import com.ralredor.lovebirds.widget.SwitchButton;

public class ACallInFragment$$ViewBinder<T extends ACallInFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.call_in_header_iv, "field 'mCallInHeaderIv'");
    target.mCallInHeaderIv = finder.castView(view, R.id.call_in_header_iv, "field 'mCallInHeaderIv'");
    view = finder.findRequiredView(source, R.id.call_in_nickname_tv, "field 'mCallInNicknameTv'");
    target.mCallInNicknameTv = finder.castView(view, R.id.call_in_nickname_tv, "field 'mCallInNicknameTv'");
    view = finder.findRequiredView(source, R.id.call_in_statu_tv, "field 'mCallInStatuTv'");
    target.mCallInStatuTv = finder.castView(view, R.id.call_in_statu_tv, "field 'mCallInStatuTv'");
    // The debouncing wrapper drops a second tap that arrives right after the first, so answer or
    // reject is not sent twice.
    view = finder.findRequiredView(source, R.id.call_in_reject_ll, "field 'mCallInRejectLl' and method 'onClick'");
    target.mCallInRejectLl = finder.castView(view, R.id.call_in_reject_ll, "field 'mCallInRejectLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.call_in_answer_ll, "field 'mCallInAnswerLl' and method 'onClick'");
    target.mCallInAnswerLl = finder.castView(view, R.id.call_in_answer_ll, "field 'mCallInAnswerLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // Unlike the other listeners here, this one forwards to the parameterless onClick(), which is
    // the fragment's hang-up path, so the view argument is not passed on.
    view = finder.findRequiredView(source, R.id.callSuccess_reject, "field 'callSuccessReject' and method 'onClick'");
    target.callSuccessReject = finder.castView(view, R.id.callSuccess_reject, "field 'callSuccessReject'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.calling_bluetooth_iv, "field 'callingBluetoothIv' and method 'onClick'");
    target.callingBluetoothIv = finder.castView(view, R.id.calling_bluetooth_iv, "field 'callingBluetoothIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // No click listener is set here, because the fragment reacts to this checkbox through an
    // OnCheckedChangeListener instead.
    view = finder.findRequiredView(source, R.id.calling_sound_iv, "field 'callingSoundIv'");
    target.callingSoundIv = finder.castView(view, R.id.calling_sound_iv, "field 'callingSoundIv'");
    view = finder.findRequiredView(source, R.id.calling_switch_toys_btn, "field 'callingSwitchToysBtn'");
    target.callingSwitchToysBtn = finder.castView(view, R.id.calling_switch_toys_btn, "field 'callingSwitchToysBtn'");
  }

  /**
   * Only the field references are cleared, so the views keep their listeners, which still point at
   * the fragment.
   */
  @Override public void unbind(T target) {
    target.mCallInHeaderIv = null;
    target.mCallInNicknameTv = null;
    target.mCallInStatuTv = null;
    target.mCallInRejectLl = null;
    target.mCallInAnswerLl = null;
    target.callSuccessReject = null;
    target.timeTv = null;
    target.callingBluetoothIv = null;
    target.callingSoundIv = null;
    target.callingSwitchToysBtn = null;
  }
}
