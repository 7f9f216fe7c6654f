/*
 * Assigns the six view fields of a SpecializedCourseAdapter.ViewHolder from its row view by
 * resource id and clears them in unbind. The constructor needs a view that contains every id, and
 * unbind is valid only once because it clears target first.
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

public class SpecializedCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private SpecializedCourseAdapter.ViewHolder target;

  @UiThread
  public SpecializedCourseAdapter$ViewHolder_ViewBinding(SpecializedCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, and the error message names the field.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageViewPlus.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemDes = Utils.findRequiredViewAsType(source, R.id.item_des, "field 'itemDes'", TextView.class);
    target.itemNum = Utils.findRequiredViewAsType(source, R.id.item_num, "field 'itemNum'", TextView.class);
    target.itemTake = Utils.findRequiredViewAsType(source, R.id.item_take, "field 'itemTake'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecializedCourseAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views.
    target.itemImage = null;
    target.itemTitle = null;
    target.itemDes = null;
    target.itemNum = null;
    target.itemTake = null;
    target.itemPrice = null;
  }
}
