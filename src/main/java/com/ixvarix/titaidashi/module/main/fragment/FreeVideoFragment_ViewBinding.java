/*
 * Binds a FreeVideoFragment to its inflated layout. The constructor stores the recyclerView and
 * refresh_layout views in the fragment's fields, and unbind nulls them again.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FreeVideoFragment_ViewBinding implements Unbinder {
  private FreeVideoFragment fragment;

  @UiThread
  public FreeVideoFragment_ViewBinding(FreeVideoFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain both views.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeVideoFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerView = null;
    fragment.refreshLayout = null;
  }
}
