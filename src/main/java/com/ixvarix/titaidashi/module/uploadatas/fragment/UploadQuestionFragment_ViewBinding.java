/*
 * Binds UploadQuestionFragment's list, next button and refresh layout from the inflated layout,
 * and routes next-button clicks to onViewClicked through a debouncing listener. unbind sets those
 * fields back to null and detaches the listener.
 */
package com.ixvarix.titaidashi.module.uploadatas.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ruffian.library.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UploadQuestionFragment_ViewBinding implements Unbinder {
  private UploadQuestionFragment target;

  /**
   * Kept only so unbind can detach the click listener after the fragment's fields are cleared.
   */
  private View viewBtnNext;

  @UiThread
  public UploadQuestionFragment_ViewBinding(final UploadQuestionFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the layout has no view with that id or the view
    // has the wrong type.
    target.lvQuestion = Utils.findRequiredViewAsType(source, R.id.lv_question, "field 'lvQuestion'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", RTextView.class);
    viewBtnNext = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rfParent = Utils.findRequiredViewAsType(source, R.id.rf_parent, "field 'rfParent'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadQuestionFragment target = this.target;
    // A second unbind fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvQuestion = null;
    target.btnNext = null;
    target.rfParent = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
