/*
 * Binds a membership option row's three text views and its container layout by id into
 * MemberSelectAdapter.ViewHolder, and nulls them on unbind. A repeated unbind throws
 * IllegalStateException.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class MemberSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberSelectAdapter.ViewHolder target;

  @UiThread
  public MemberSelectAdapter$ViewHolder_ViewBinding(MemberSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemMemberTime = Utils.findRequiredViewAsType(source, R.id.item_member_time, "field 'itemMemberTime'", TextView.class);
    target.itemMemberPrice = Utils.findRequiredViewAsType(source, R.id.item_member_price, "field 'itemMemberPrice'", TextView.class);
    target.itemMemberToPrice = Utils.findRequiredViewAsType(source, R.id.item_member_to_price, "field 'itemMemberToPrice'", TextView.class);
    // The container is looked up as a LinearLayout; the adapter swaps its background to mark the
    // selected row.
    target.itemMemberLl = Utils.findRequiredViewAsType(source, R.id.item_member_ll, "field 'itemMemberLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means only one unbind can reach the field resets below.
    this.target = null;

    target.itemMemberTime = null;
    target.itemMemberPrice = null;
    target.itemMemberToPrice = null;
    target.itemMemberLl = null;
  }
}
