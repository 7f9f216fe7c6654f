/*
 * Connects TitaiAdapter.ViewHolder to the views of one article row. The constructor looks up six
 * ids in the row view and stores each view in the holder's matching field, checking its type.
 * unbind clears those fields and may run only once per binding.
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

public class TitaiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TitaiAdapter.ViewHolder target;

  @UiThread
  public TitaiAdapter$ViewHolder_ViewBinding(TitaiAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // row or the view has another type, so a layout change surfaces at bind time.
    target.articalImage = Utils.findRequiredViewAsType(source, R.id.artical_image, "field 'articalImage'", ImageViewPlus.class);
    target.articalTitle = Utils.findRequiredViewAsType(source, R.id.artical_title, "field 'articalTitle'", TextView.class);
    target.articalContent = Utils.findRequiredViewAsType(source, R.id.artical_content, "field 'articalContent'", TextView.class);
    target.articalLook = Utils.findRequiredViewAsType(source, R.id.artical_look, "field 'articalLook'", TextView.class);
    target.articalReply = Utils.findRequiredViewAsType(source, R.id.artical_reply, "field 'articalReply'", TextView.class);
    target.artical_time = Utils.findRequiredViewAsType(source, R.id.artical_time, "field 'artical_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitaiAdapter.ViewHolder target = this.target;
    // The first call nulls target, so any second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields drops its references to the row views.
    target.articalImage = null;
    target.articalTitle = null;
    target.articalContent = null;
    target.articalLook = null;
    target.articalReply = null;
    target.artical_time = null;
  }
}
