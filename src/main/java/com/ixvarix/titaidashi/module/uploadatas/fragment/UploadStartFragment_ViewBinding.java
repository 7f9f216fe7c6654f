/*
 * Binds UploadStartFragment's eight views from the inflated layout and wires the contact row and
 * the next button to onViewClicked through debouncing listeners. The constructor fills the
 * fragment's fields, and unbind sets every one of them back to null and detaches both listeners.
 */
package com.ixvarix.titaidashi.module.uploadatas.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ruffian.library.RTextView;

public class UploadStartFragment_ViewBinding implements Unbinder {
  private UploadStartFragment target;

  /**
   * Root views of the two clickable items, kept only so unbind can remove their listeners.
   */
  private View viewLinearGuwen;

  private View viewBtnNext;

  @UiThread
  public UploadStartFragment_ViewBinding(final UploadStartFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    // The contact row is both a field and a click source, so it is looked up as a plain view
    // first, then cast, then given a listener.
    view = Utils.findRequiredView(source, R.id.linear_guwen, "field 'linearGuwen' and method 'onViewClicked'");
    target.linearGuwen = Utils.castView(view, R.id.linear_guwen, "field 'linearGuwen'", LinearLayout.class);
    viewLinearGuwen = view;
    // Both listeners pass the clicked view, so onViewClicked tells the two items apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", RTextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUploadMessage = Utils.findRequiredViewAsType(source, R.id.tv_upload_message, "field 'tvUploadMessage'", TextView.class);
    target.tvBohuiReason = Utils.findRequiredViewAsType(source, R.id.tv_bohui_reason, "field 'tvBohuiReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadStartFragment target = this.target;
    // A second unbind fails here, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvWeixin = null;
    target.linearGuwen = null;
    target.btnNext = null;
    target.tvUploadMessage = null;
    target.tvBohuiReason = null;

    // Listeners are removed after the fields are cleared, so the retained views no longer call
    // into the released fragment.
    viewLinearGuwen.setOnClickListener(null);
    viewLinearGuwen = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
