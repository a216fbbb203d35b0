/*
 * Binds the thirteen views of the my-machine screen onto a MyMachineActivity and sends clicks on
 * six of them to its single onClick, which tells them apart by view id. Each lookup is required,
 * so a layout missing any of these ids fails at bind time with the quoted field description.
 * unbind clears every bound field.
 */
package com.ralredor.lovebirds.ui.play;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class MyMachineActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.play.MyMachineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up and cast one after another through a single reused local. A view of the
   * wrong widget type fails the cast with the same field text.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = (ImageButton) finder.castView(view, R.id.back_bt, "field 'backBt'");
    // The debouncing listener hands the clicked view on to target.onClick, so the back button goes
    // through the same id switch as the other clickable views.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.lableOne_tv, "field 'lableOneTv'");
    target.lableOneTv = (TextView) finder.castView(view, R.id.lableOne_tv, "field 'lableOneTv'");
    view = finder.findRequiredView(source, R.id.lableOne_det_tv, "field 'lableOneDetTv'");
    target.lableOneDetTv = (TextView) finder.castView(view, R.id.lableOne_det_tv, "field 'lableOneDetTv'");
    view = finder.findRequiredView(source, R.id.toPlay_rl, "field 'toPlayRl' and method 'onClick'");
    target.toPlayRl = (RelativeLayout) finder.castView(view, R.id.toPlay_rl, "field 'toPlayRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.lableTwo_tv, "field 'lableTwoTv'");
    target.lableTwoTv = (TextView) finder.castView(view, R.id.lableTwo_tv, "field 'lableTwoTv'");
    view = finder.findRequiredView(source, R.id.lableTwo_det_tv, "field 'lableTwoDetTv'");
    target.lableTwoDetTv = (TextView) finder.castView(view, R.id.lableTwo_det_tv, "field 'lableTwoDetTv'");
    view = finder.findRequiredView(source, R.id.toBuyMachine_rl, "field 'toBuyMachineRl' and method 'onClick'");
    target.toBuyMachineRl = (RelativeLayout) finder.castView(view, R.id.toBuyMachine_rl, "field 'toBuyMachineRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // The view with id imageView_toPlay is stored in the field firstLableIv, so here the id and
    // field names differ.
    view = finder.findRequiredView(source, R.id.imageView_toPlay, "field 'firstLableIv'");
    target.firstLableIv = (ImageView) finder.castView(view, R.id.imageView_toPlay, "field 'firstLableIv'");
    // startToSearch_iv, reSearch_tv and startToSearch_tv all get listeners. In onClick,
    // startToSearch_tv matches no case, so clicking it does nothing.
    view = finder.findRequiredView(source, R.id.startToSearch_iv, "field 'startToSearchIv' and method 'onClick'");
    target.startToSearchIv = (ImageView) finder.castView(view, R.id.startToSearch_iv, "field 'startToSearchIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // animalSearch_iv gets no listener; the activity shows, hides and rotates it.
    view = finder.findRequiredView(source, R.id.animalSearch_iv, "field 'animalSearchIv'");
    target.animalSearchIv = (ImageView) finder.castView(view, R.id.animalSearch_iv, "field 'animalSearchIv'");
    view = finder.findRequiredView(source, R.id.reSearch_tv, "field 'reSearchTv' and method 'onClick'");
    target.reSearchTv = (TextView) finder.castView(view, R.id.reSearch_tv, "field 'reSearchTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.startToSearch_tv, "field 'startToSearchTv' and method 'onClick'");
    target.startToSearchTv = (TextView) finder.castView(view, R.id.startToSearch_tv, "field 'startToSearchTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Clearing all thirteen fields drops the activity's view references, but the listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.lableOneTv = null;
    target.lableOneDetTv = null;
    target.toPlayRl = null;
    target.lableTwoTv = null;
    target.lableTwoDetTv = null;
    target.toBuyMachineRl = null;
    target.firstLableIv = null;
    target.startToSearchIv = null;
    target.animalSearchIv = null;
    target.reSearchTv = null;
    target.startToSearchTv = null;
  }
}
