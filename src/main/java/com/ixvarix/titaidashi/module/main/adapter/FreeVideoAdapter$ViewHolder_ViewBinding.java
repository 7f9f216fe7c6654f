/*
 * Binds the eight views of a free video row by id into FreeVideoAdapter.ViewHolder and releases
 * them on unbind. The constructor runs on the UI thread. After unbind the holder's fields are
 * null, and a second unbind throws IllegalStateException.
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

public class FreeVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Target holder. Setting it to null marks the binding as released.
   */
  private FreeVideoAdapter.ViewHolder target;

  @UiThread
  public FreeVideoAdapter$ViewHolder_ViewBinding(FreeVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every id must exist in the row view with the listed view type, or the lookup throws with the
    // field name in its message.
    target.circleImage = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'circleImage'", ImageViewPlus.class);
    target.circlePay = Utils.findRequiredViewAsType(source, R.id.circle_pay, "field 'circlePay'", TextView.class);
    target.circleTitle = Utils.findRequiredViewAsType(source, R.id.circle_title, "field 'circleTitle'", TextView.class);
    target.circleContent = Utils.findRequiredViewAsType(source, R.id.circle_content, "field 'circleContent'", TextView.class);
    target.circleLook = Utils.findRequiredViewAsType(source, R.id.circle_look, "field 'circleLook'", TextView.class);
    target.circleCollect = Utils.findRequiredViewAsType(source, R.id.circle_collect, "field 'circleCollect'", TextView.class);
    target.circleMoney = Utils.findRequiredViewAsType(source, R.id.circle_money, "field 'circleMoney'", TextView.class);
    target.freeVideoType = Utils.findRequiredViewAsType(source, R.id.free_video_type, "field 'freeVideoType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeVideoAdapter.ViewHolder target = this.target;
    // Guards against a double unbind, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImage = null;
    target.circlePay = null;
    target.circleTitle = null;
    target.circleContent = null;
    target.circleLook = null;
    target.circleCollect = null;
    target.circleMoney = null;
    target.freeVideoType = null;
  }
}
