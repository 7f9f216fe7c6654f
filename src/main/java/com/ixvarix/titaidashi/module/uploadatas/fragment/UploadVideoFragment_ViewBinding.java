/*
 * Wires the fragment's views and clicks. The constructor finds each required view in the source
 * hierarchy, assigns it to the matching fragment field and, for the three clickable views,
 * installs a debouncing listener that forwards to onViewClicked. The clickable views are kept so
 * that unbind can detach their listeners, and unbind also nulls every field the constructor set.
 */
package com.ixvarix.titaidashi.module.uploadatas.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.ixvarix.titaidashi.R;
import com.ruffian.library.RTextView;

public class UploadVideoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private UploadVideoFragment target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View ivMineView;

  private View btnSelectView;

  private View btnNextView;

  @UiThread
  public UploadVideoFragment_ViewBinding(final UploadVideoFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, so a layout without these
    // views fails at bind time.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    target.myVideoplayer = Utils.findRequiredViewAsType(source, R.id.my_videoplayer, "field 'myVideoplayer'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'ivMine' and method 'onViewClicked'");
    target.ivMine = Utils.castView(view, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    ivMineView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", RTextView.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", RTextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_image_title, "field 'tvImageTitle'", TextView.class);
    target.tvImageTitleTodo = Utils.findRequiredViewAsType(source, R.id.tv_image_title_todo, "field 'tvImageTitleTodo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVideoFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.myVideoplayer = null;
    target.ivMine = null;
    target.btnSelect = null;
    target.btnNext = null;
    target.tvImageTitle = null;
    target.tvImageTitleTodo = null;

    // Clearing the listeners drops the views' references back to the fragment after the bindings
    // end.
    ivMineView.setOnClickListener(null);
    ivMineView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
