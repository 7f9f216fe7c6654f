package com.ixvarix.titaidashi.module.personaltest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.MyHorizontalRecyclerView;

/**
 * Binds the report screen's views to PerfectReportActivity and sends taps on its bottom button to
 * onViewClicked. The constructor fills each annotated field by id and keeps the button so its
 * listener can be removed later. unbind clears the fields and the listener and fails if called
 * twice.
 */
public class PerfectReportActivity_ViewBinding implements Unbinder {
  private PerfectReportActivity target;

  /**
   * The button is stored separately so unbind can still detach its listener after target.button
   * has been set to null.
   */
  private View viewButton;

  /**
   * Uses the activity window's decor view as the search root for every id.
   */
  @UiThread
  public PerfectReportActivity_ViewBinding(PerfectReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is missing or has another view type. The layout must
   * provide all of these ids, including the custom horizontal recycler view.
   */
  @UiThread
  public PerfectReportActivity_ViewBinding(final PerfectReportActivity target, View source) {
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
    target.ivJy = Utils.findRequiredViewAsType(source, R.id.iv_jy, "field 'ivJy'", ImageView.class);
    target.tvJyPf = Utils.findRequiredViewAsType(source, R.id.tv_jy_pf, "field 'tvJyPf'", TextView.class);
    target.tvJyYy = Utils.findRequiredViewAsType(source, R.id.tv_jy_yy, "field 'tvJyYy'", TextView.class);
    target.tvJyName = Utils.findRequiredViewAsType(source, R.id.tv_jy_name, "field 'tvJyName'", TextView.class);
    target.recyclerViewCrad = Utils.findRequiredViewAsType(source, R.id.recyclerView_crad, "field 'recyclerViewCrad'", MyHorizontalRecyclerView.class);
    target.tvTtqs = Utils.findRequiredViewAsType(source, R.id.tv_ttqs, "field 'tvTtqs'", TextView.class);
    target.recyclerViewDiandi = Utils.findRequiredViewAsType(source, R.id.recyclerView_diandi, "field 'recyclerViewDiandi'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so both refer to the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewButton = view;
    // Debounced so that a second tap, arriving while the first is being handled, is dropped. This
    // matters because every navigating branch of the handler starts a screen and finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, unlike the info screen, whose handler receives the
        // tapped view.
        target.onViewClicked();
      }
    });
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", AppCompatRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectReportActivity target = this.target;
    // target doubles as the bound flag, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view tree be released while the activity object is still
    // alive.
    target.ivToolbarBack = null;
    target.linearToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.relativeToolbarRight = null;
    target.llToolbar = null;
    target.toolbar = null;
    target.ivJy = null;
    target.tvJyPf = null;
    target.tvJyYy = null;
    target.tvJyName = null;
    target.recyclerViewCrad = null;
    target.tvTtqs = null;
    target.recyclerViewDiandi = null;
    target.button = null;
    target.ratingbar = null;

    // The listener captures the final target, so it is removed here to break that reference from
    // the button.
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
