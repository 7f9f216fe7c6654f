/*
 * Fills the three fields of MakeListBeforeAdapter.ViewHolder, two ImageViews and a TextView, from
 * a row view, and unbind releases them a single time.
 */
package com.ixvarix.titaidashi.module.areachart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class MakeListBeforeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null check there makes a repeated unbind
   * throw.
   */
  private MakeListBeforeAdapter.ViewHolder target;

  @UiThread
  public MakeListBeforeAdapter$ViewHolder_ViewBinding(MakeListBeforeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item_make_iv = Utils.findRequiredViewAsType(source, R.id.item_make_iv, "field 'item_make_iv'", ImageView.class);
    target.item_make_add = Utils.findRequiredViewAsType(source, R.id.item_make_add, "field 'item_make_add'", ImageView.class);
    // Throws at bind time if the layout lacks this id or the view there is not a TextView.
    target.item_make_time = Utils.findRequiredViewAsType(source, R.id.item_make_time, "field 'item_make_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeListBeforeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_make_iv = null;
    target.item_make_add = null;
    // All three fields the constructor set are cleared, so the holder stops referring to the row's
    // views.
    target.item_make_time = null;
  }
}
