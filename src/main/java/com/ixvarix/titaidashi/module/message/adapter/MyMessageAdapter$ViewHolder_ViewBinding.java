/*
 * Does the ButterKnife binding for MyMessageAdapter.ViewHolder. The constructor looks up the three
 * required TextViews in the row view and stores them in the holder's fields, and unbind clears
 * them again.
 */
package com.ixvarix.titaidashi.module.message.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class MyMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyMessageAdapter.ViewHolder target;

  @UiThread
  public MyMessageAdapter$ViewHolder_ViewBinding(MyMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, and the quoted field text is used in that error message.
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'tvMessageDate'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind call fail with
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageTitle = null;
    target.tvMessageDate = null;
    target.tvMessageContent = null;
  }
}
