/*
 * Fills the two ImageView fields of MakeListAdapter.ViewHolder from a row view and clears them
 * again; unbind may run only once per binding.
 */
package com.ixvarix.titaidashi.module.areachart.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class MakeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private MakeListAdapter.ViewHolder target;

  @UiThread
  public MakeListAdapter$ViewHolder_ViewBinding(MakeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or it is not an ImageView, so a layout change
    // that drops the id fails when the row is bound.
    target.item_make_iv = Utils.findRequiredViewAsType(source, R.id.item_make_iv, "field 'item_make_iv'", ImageView.class);
    target.item_make_del = Utils.findRequiredViewAsType(source, R.id.item_make_del, "field 'item_make_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_make_iv = null;
    target.item_make_del = null;
  }
}
