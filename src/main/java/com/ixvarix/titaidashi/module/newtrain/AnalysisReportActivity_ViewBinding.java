/*
 * Connects AnalysisReportActivity's annotated toolbar, pager and button fields to the views under
 * a given root, and can undo that later. Each required id is looked up and cast to its field's
 * type, and a mismatch or missing id throws with the field name in the message. The two buttons
 * also get listeners that forward to target.onViewClicked, and their views are kept privately so
 * unbind can detach those listeners after nulling the activity's fields. unbind may be called only
 * once.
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
import com.ixvarix.titaidashi.view.NoScrollViewPager;

public class AnalysisReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have been cleared.
   */
  private AnalysisReportActivity target;

  /**
   * Kept apart from target.button because unbind nulls that field before it detaches this view's
   * listener.
   */
  private View buttonView;

  private View button1View;

  @UiThread
  public AnalysisReportActivity_ViewBinding(AnalysisReportActivity target) {
    // Searches from the window's decor view, which holds the toolbar as well as the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisReportActivity_ViewBinding(final AnalysisReportActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar views are bound here purely as fields; none of them has a click handler in this
    // binding.
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.relativeToolbarRight = Utils.findRequiredViewAsType(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The pager must be a NoScrollViewPager; a plain view under this id fails the type check.
    target.vpDatas = Utils.findRequiredViewAsType(source, R.id.vp_datas, "field 'vpDatas'", NoScrollViewPager.class);
    // Both buttons share onViewClicked, which decides between previous and next by view id.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // A debouncing listener, so a fast double tap moves at most one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onViewClicked'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisReportActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled button references
    // below.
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
    target.vpDatas = null;
    target.button = null;
    target.button1 = null;

    // Detaching the listeners releases the anonymous classes that hold target.
    buttonView.setOnClickListener(null);
    buttonView = null;
    button1View.setOnClickListener(null);
    button1View = null;
  }
}
