/*
 * Connects PayVideoActivity's mRecyclerView and refreshLayout fields to views found by id, and
 * clears them in unbind. The one-argument constructor looks inside the window's decor view, and
 * the other looks inside a given root. findRequiredViewAsType throws when a view is missing or of
 * the wrong type, so the layout must contain both ids.
 */
package com.ixvarix.titaidashi.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PayVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind.
   */
  private PayVideoActivity target;

  @UiThread
  public PayVideoActivity_ViewBinding(PayVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayVideoActivity_ViewBinding(PayVideoActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayVideoActivity target = this.target;
    // A repeated unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
