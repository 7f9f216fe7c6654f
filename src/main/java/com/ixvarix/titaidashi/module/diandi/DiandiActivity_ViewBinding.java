/*
 * Fills DiandiActivity's view fields from a layout tree and clears them again. Each lookup goes by
 * resource id and checks the view's type, failing with a message that names the field when a view
 * is missing or has another type. The binding holds the activity until unbind, which nulls every
 * field it set and may run only once.
 */
package com.ixvarix.titaidashi.module.diandi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class DiandiActivity_ViewBinding implements Unbinder {
  private DiandiActivity target;

  @UiThread
  public DiandiActivity_ViewBinding(DiandiActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiandiActivity_ViewBinding(DiandiActivity target, View source) {
    this.target = target;

    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.relativeToolbarRight = Utils.findRequiredViewAsType(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiandiActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.linearToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.relativeToolbarRight = null;
    target.llToolbar = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
