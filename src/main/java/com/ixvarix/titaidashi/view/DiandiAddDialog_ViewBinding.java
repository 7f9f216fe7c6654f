/*
 * ButterKnife binding for DiandiAddDialog. The constructor finds the four annotated views and
 * writes them into the dialog's fields, and unbind sets them back to null. Each lookup throws if
 * the id is absent or the view has another type.
 */
package com.ixvarix.titaidashi.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class DiandiAddDialog_ViewBinding implements Unbinder {
  private DiandiAddDialog target;

  @UiThread
  public DiandiAddDialog_ViewBinding(DiandiAddDialog target) {
    // Searches the decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiandiAddDialog_ViewBinding(DiandiAddDialog target, View source) {
    this.target = target;

    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.dialogDetailTitle = Utils.findRequiredViewAsType(source, R.id.dialog_detail_title, "field 'dialogDetailTitle'", TextView.class);
    target.dialogDetailLl = Utils.findRequiredViewAsType(source, R.id.dialog_detail_ll, "field 'dialogDetailLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiandiAddDialog target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.dialogDetailTitle = null;
    target.dialogDetailLl = null;
    target.recyclerView = null;
  }
}
