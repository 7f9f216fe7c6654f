/*
 * Binds the personal-info screen's views to fields on PerfectInfoActivity and routes taps on three
 * of them to its onViewClicked. The constructor looks up every view by id, stores it on the
 * activity, and remembers the three clickable views in its own fields. unbind reverses this: it
 * clears the activity's fields and detaches the listeners, and it may run only once.
 */
package com.ixvarix.titaidashi.module.personaltest;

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
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which also marks the bindings as cleared.
   */
  private PerfectInfoActivity target;

  /**
   * Kept here, apart from the activity's field, so unbind can still reach the view to detach its
   * listener after clearing target.llNan.
   */
  private View viewLlNan;

  private View viewButton;

  private View viewLlNv;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing or has the wrong type, so the layout must
   * contain all of these views.
   */
  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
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
    target.ivNan = Utils.findRequiredViewAsType(source, R.id.iv_nan, "field 'ivNan'", ImageViewPlus.class);
    // Clickable views are found first as plain View, then cast for the field, and the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_nan, "field 'llNan' and method 'onViewClicked'");
    target.llNan = Utils.castView(view, R.id.ll_nan, "field 'llNan'", LinearLayout.class);
    viewLlNan = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled. This stops a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // llNan, llNv and button all call the same handler with the tapped view, so the activity
        // must tell them apart by the View it receives.
        target.onViewClicked(v);
      }
    });
    target.ivNv = Utils.findRequiredViewAsType(source, R.id.iv_nv, "field 'ivNv'", ImageViewPlus.class);
    view = Utils.findRequiredView(source, R.id.ll_nv, "field 'llNv' and method 'onViewClicked'");
    target.llNv = Utils.castView(view, R.id.ll_nv, "field 'llNv'", LinearLayout.class);
    viewLlNv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  target.timepicker = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'timepicker'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // A second unbind call fails here instead of writing nulls into fields that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.ivToolbarBack = null;
    target.linearToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.relativeToolbarRight = null;
    target.llToolbar = null;
    target.toolbar = null;
    target.ivNan = null;
    target.llNan = null;
    target.ivNv = null;
    target.llNv = null;
    target.tvDate = null;
    target.button = null;
    target.timepicker = null;

    // Detaching the listeners matters because each anonymous listener holds the final target,
    // which would keep the activity reachable from its views.
    viewLlNan.setOnClickListener(null);
    viewLlNan = null;
    viewLlNv.setOnClickListener(null);
    viewLlNv = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
