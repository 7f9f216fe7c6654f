/*
 * Finds six views of an UploadImageFragment and stores them in its fields. Three of them, the
 * select button, the next button and the user's image, send clicks to onViewClicked. unbind()
 * nulls every field, detaches the three listeners, and may run only once.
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

import com.ixvarix.titaidashi.R;
import com.ruffian.library.RTextView;

public class UploadImageFragment_ViewBinding implements Unbinder {
  private UploadImageFragment target;

  private View btnSelectView;

  private View btnNextView;

  private View ivMineView;

  @UiThread
  public UploadImageFragment_ViewBinding(final UploadImageFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is kept in its own field so unbind can detach its listener after the
    // fragment's fields are nulled.
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", RTextView.class);
    btnSelectView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap cannot open the
    // picker twice or start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", RTextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views receive no clicks, so no raw reference is kept for them.
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_image_title, "field 'tvImageTitle'", TextView.class);
    target.tvImageTitleTodo = Utils.findRequiredViewAsType(source, R.id.tv_image_title_todo, "field 'tvImageTitleTodo'", TextView.class);
    target.ivExample = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'ivExample'", ImageView.class);
    // The user's image view is wired to onViewClicked too. That method acts only on the select and
    // next ids.
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'ivMine' and method 'onViewClicked'");
    target.ivMine = Utils.castView(view, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    ivMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImageFragment target = this.target;
    // A second unbind finds target null and throws, so fields and listeners are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelect = null;
    target.btnNext = null;
    target.tvImageTitle = null;
    target.tvImageTitleTodo = null;
    target.ivExample = null;
    target.ivMine = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivMineView.setOnClickListener(null);
    ivMineView = null;
  }
}
