/*
 * Connects UploadCompareImageFragment's four display views and two buttons to the views in the
 * fragment's root and sends clicks on both buttons to onViewClicked. Each view is looked up by id
 * and cast to the field's type. The buttons are also kept in selectClickView and nextClickView so
 * unbind can remove their listeners. unbind clears target first, so a second call throws
 * IllegalStateException, and then nulls every field and detaches both listeners.
 */
package com.ixvarix.titaidashi.module.uploadcompareimage;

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

public class UploadCompareImageFragment_ViewBinding implements Unbinder {
  private UploadCompareImageFragment target;

  /**
   * Kept only so unbind can remove the click listener from this button.
   */
  private View selectClickView;

  private View nextClickView;

  @UiThread
  public UploadCompareImageFragment_ViewBinding(UploadCompareImageFragment target, View source) {
    this.target = target;

    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_image_title, "field 'tvImageTitle'", TextView.class);
    target.ivExample = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'ivExample'", ImageView.class);
    target.tvImageTitleTodo = Utils.findRequiredViewAsType(source, R.id.tv_image_title_todo, "field 'tvImageTitleTodo'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", RTextView.class);
    selectClickView = view;
    // Both buttons use the same handler, which tells them apart by view id;
    // DebouncingOnClickListener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", RTextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadCompareImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImageTitle = null;
    target.ivExample = null;
    target.tvImageTitleTodo = null;
    target.ivMine = null;
    target.btnSelect = null;
    target.btnNext = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    selectClickView.setOnClickListener(null);
    selectClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
