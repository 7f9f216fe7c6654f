/*
 * Looks up PhoneAttrActivity's indexable layout in the inflated view when the activity is bound,
 * and clears the reference again on unbind.
 */
package com.ixvarix.titaidashi.module.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class PhoneAttrActivity_ViewBinding implements Unbinder {
  private PhoneAttrActivity target;

  @UiThread
  public PhoneAttrActivity_ViewBinding(PhoneAttrActivity target, View source) {
    this.target = target;

    // This lookup throws if the layout has no view with this id, or if that view is not an
    // IndexableLayout.
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'indexableLayout'", IndexableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAttrActivity target = this.target;
    // Bindings can be cleared only once; a second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexableLayout = null;
  }
}
