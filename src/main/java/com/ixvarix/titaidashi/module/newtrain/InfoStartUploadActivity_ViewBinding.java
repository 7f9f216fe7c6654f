/*
 * Connects the views of InfoStartUploadActivity's layout to that activity's fields, wires its one
 * click handler, and later takes both apart again. The constructor looks up each view by id under
 * a root view and casts it to the field's declared type. It also gives the button a debouncing
 * listener that calls the activity's no-argument onViewClicked. unbind may be called only once
 * after construction: it clears every field, removes the listener and drops its own references, so
 * the activity and its views can be released.
 */
package com.ixvarix.titaidashi.module.newtrain;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class InfoStartUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the binding has already been
   * released.
   */
  private InfoStartUploadActivity target;

  /**
   * Kept only so that unbind can remove the button's click listener after the activity's own field
   * has been cleared.
   */
  private View viewButton;

  @UiThread
  public InfoStartUploadActivity_ViewBinding(InfoStartUploadActivity target) {
    // Uses the window's decor view as the search root, so every bound id has to exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoStartUploadActivity_ViewBinding(final InfoStartUploadActivity target, View source) {
    this.target = target;

    View view;
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.relativeToolbarRight = Utils.findRequiredViewAsType(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScxz = Utils.findRequiredViewAsType(source, R.id.tv_scxz, "field 'tvScxz'", TextView.class);
    target.tvYs = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'tvYs'", TextView.class);
    // Found as a plain View first, because the same instance is needed for both the typed field
    // and the listener; a missing id throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewButton = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoStartUploadActivity target = this.target;
    // A second call throws here, because the first call set target to null.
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
    target.tvName = null;
    target.tvScxz = null;
    target.tvYs = null;
    target.button = null;
    target.tvTitle = null;

    // Uses the reference kept in this class, because the activity's button field was set to null
    // just above.
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
