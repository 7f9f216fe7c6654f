/*
 * Binds TrainReportActivity's annotated fields to views in its layout and connects the two
 * clickable views to onViewClicked. The constructor finds each view by id and assigns it to the
 * matching activity field. For the bottom button and the toolbar right text, it also adds a
 * debounced listener that forwards the clicked view. unbind undoes this: it nulls every field,
 * removes both listeners, and may run only once.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.MyHorizontalRecyclerView;

public class TrainReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private TrainReportActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View toolbarRightView;
  private View buttonView;

  @UiThread
  public TrainReportActivity_ViewBinding(TrainReportActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole
    // activity window; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainReportActivity_ViewBinding(final TrainReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is of another type, so layout and field changes must match.
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    // This view backs both a field and the click method, so it is found once and cast separately.
    // The description string names both for the error message.
    View view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onViewClicked'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    toolbarRightView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relativeToolbarRight = Utils.findRequiredViewAsType(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewCrad = Utils.findRequiredViewAsType(source, R.id.recyclerView_crad, "field 'recyclerViewCrad'", MyHorizontalRecyclerView.class);
    target.recyclerViewJgfx = Utils.findRequiredViewAsType(source, R.id.recyclerView_jgfx, "field 'recyclerViewJgfx'", RecyclerView.class);
    target.recyclerViewDiandi = Utils.findRequiredViewAsType(source, R.id.recyclerView_diandi, "field 'recyclerViewDiandi'", RecyclerView.class);
    // The same lookup, cast and listener steps are repeated for the bottom button, reusing the
    // local view variable.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_info_nickname = Utils.findRequiredViewAsType(source, R.id.tv_info_nickname, "field 'tv_info_nickname'", TextView.class);
    target.tv_info_age = Utils.findRequiredViewAsType(source, R.id.tv_info_age, "field 'tv_info_age'", TextView.class);
    target.tv_info_pf = Utils.findRequiredViewAsType(source, R.id.tv_info_pf, "field 'tv_info_pf'", TextView.class);
    target.tv_info_qlf = Utils.findRequiredViewAsType(source, R.id.tv_info_qlf, "field 'tv_info_qlf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainReportActivity target = this.target;
    // A second unbind fails loudly instead of quietly doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so the binder no longer points at the activity once
    // unbinding begins.
    this.target = null;

    target.ivToolbarBack = null;
    target.linearToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.relativeToolbarRight = null;
    target.llToolbar = null;
    target.toolbar = null;
    target.recyclerViewCrad = null;
    target.recyclerViewJgfx = null;
    target.recyclerViewDiandi = null;
    target.button = null;
    target.tv_info_nickname = null;
    target.tv_info_age = null;
    target.tv_info_pf = null;
    target.tv_info_qlf = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
