/*
 * Wires ChangePasswordActivity to its layout for ButterKnife. The three password fields and the
 * button are looked up in the window's decor view. The button's clicks go to the activity's
 * onClick through a debouncing listener, and unbind reverses all of it.
 */
package com.ixvarix.titaidashi.module.mine;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.ClearEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View changePasswordBtView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The one-argument form searches the whole window, so it can only run once the content layout
    // is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.changePasswordOldEt = Utils.findRequiredViewAsType(source, R.id.change_password_old_et, "field 'changePasswordOldEt'", ClearEditText.class);
    target.changePasswordNewEt = Utils.findRequiredViewAsType(source, R.id.change_password_new_et, "field 'changePasswordNewEt'", ClearEditText.class);
    target.changePasswordNewEt1 = Utils.findRequiredViewAsType(source, R.id.change_password_new_et_1, "field 'changePasswordNewEt1'", ClearEditText.class);
    // The description string names both the field and the method, so a missing button reports that
    // both bindings failed.
    view = Utils.findRequiredView(source, R.id.change_password_bt, "field 'changePasswordBt' and method 'onClick'");
    target.changePasswordBt = Utils.castView(view, R.id.change_password_bt, "field 'changePasswordBt'", Button.class);
    // The button view is kept here so unbind can remove its listener after the activity's field
    // has been nulled.
    changePasswordBtView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePasswordOldEt = null;
    target.changePasswordNewEt = null;
    target.changePasswordNewEt1 = null;
    target.changePasswordBt = null;

    // Removing the listener drops the anonymous class that holds the activity, so the button no
    // longer references it.
    changePasswordBtView.setOnClickListener(null);
    changePasswordBtView = null;
  }
}
