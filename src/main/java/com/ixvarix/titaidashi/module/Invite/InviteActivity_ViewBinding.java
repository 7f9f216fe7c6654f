/*
 * Connects InviteActivity's code TextView and RecyclerView to its fields and sends taps on the
 * code view to onViewClicked. The constructor finds and casts each view by id. unbind reverses
 * this by nulling the fields and removing the click listener, and it may run only once.
 */
package com.ixvarix.titaidashi.module.Invite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View tvInviteCodeView;

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves both the field and the click listener; a missing id makes the lookup
    // throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode' and method 'onViewClicked'");
    target.tvInviteCode = Utils.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // Kept so unbind can still remove the listener after the activity's fields are cleared.
    tvInviteCodeView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once for a quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteCode = null;
    target.mRecyclerView = null;

    // Removing the listener drops its reference to the activity, which it held through the final
    // target.
    tvInviteCodeView.setOnClickListener(null);
    tvInviteCodeView = null;
  }
}
