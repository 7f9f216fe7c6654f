/*
 * Binds the seven views of a hot video row by id into HotVideoAdapter.ViewHolder and clears them
 * on unbind. The constructor fills the holder. Unbind drops the holder reference first, so a
 * repeated call throws IllegalStateException instead of clearing the fields twice.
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

public class HotVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder filled by the constructor; it is null once the binding is released.
   */
  private HotVideoAdapter.ViewHolder target;

  @UiThread
  public HotVideoAdapter$ViewHolder_ViewBinding(HotVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw and name the field in its
    // message.
    target.circle_image = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'circle_image'", ImageViewPlus.class);
    target.circle_content = Utils.findRequiredViewAsType(source, R.id.circle_content, "field 'circle_content'", TextView.class);
    target.circle_pay = Utils.findRequiredViewAsType(source, R.id.circle_pay, "field 'circle_pay'", TextView.class);
    target.circleTitle = Utils.findRequiredViewAsType(source, R.id.circle_title, "field 'circleTitle'", TextView.class);
    target.circleLook = Utils.findRequiredViewAsType(source, R.id.circle_look, "field 'circleLook'", TextView.class);
    target.circleCollect = Utils.findRequiredViewAsType(source, R.id.circle_collect, "field 'circleCollect'", TextView.class);
    target.circleMoney = Utils.findRequiredViewAsType(source, R.id.circle_money, "field 'circleMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so only the first unbind succeeds.
    this.target = null;

    target.circle_image = null;
    target.circle_content = null;
    target.circle_pay = null;
    target.circleTitle = null;
    target.circleLook = null;
    target.circleCollect = null;
    target.circleMoney = null;
  }
}
