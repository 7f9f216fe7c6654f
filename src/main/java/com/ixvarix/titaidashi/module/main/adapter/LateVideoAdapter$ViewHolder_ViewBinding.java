/*
 * Binds the six views of a recent video row by id into LateVideoAdapter.ViewHolder and clears them
 * on unbind. A second unbind throws IllegalStateException because the target is already null.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class LateVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder currently bound; it becomes null after unbind.
   */
  private LateVideoAdapter.ViewHolder target;

  @UiThread
  public LateVideoAdapter$ViewHolder_ViewBinding(LateVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.late_image = Utils.findRequiredViewAsType(source, R.id.late_image, "field 'late_image'", ImageViewPlus.class);
    target.late_content = Utils.findRequiredViewAsType(source, R.id.late_content, "field 'late_content'", TextView.class);
    target.late_pay = Utils.findRequiredViewAsType(source, R.id.late_pay, "field 'late_pay'", TextView.class);
    target.late_desc = Utils.findRequiredViewAsType(source, R.id.late_desc, "field 'late_desc'", TextView.class);
    // The view and save counters use circle_ ids, so the row layout must define those ids too, or
    // these lookups throw.
    target.circleLook = Utils.findRequiredViewAsType(source, R.id.circle_look, "field 'circleLook'", TextView.class);
    target.circleCollect = Utils.findRequiredViewAsType(source, R.id.circle_collect, "field 'circleCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LateVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the reference first makes any later unbind fail at the null check.
    this.target = null;

    target.late_image = null;
    target.late_content = null;
    target.late_pay = null;
    target.late_desc = null;
    target.circleLook = null;
    target.circleCollect = null;
  }
}
