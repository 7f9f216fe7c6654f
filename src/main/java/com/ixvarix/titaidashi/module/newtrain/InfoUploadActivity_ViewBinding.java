/*
 * Connects InfoUploadActivity's toolbar, progress views, pager and three buttons to the activity's
 * fields by id. Clicks on the back text, the back button and the next button all go to the
 * activity's single onViewClicked(View). Each clickable view is found as a plain View, cast for
 * its field, kept in a field here and given a debouncing listener, so that unbind can remove all
 * three listeners after setting the activity's fields to null. unbind may run only once; a second
 * call throws.
 */
package com.ixvarix.titaidashi.module.newtrain;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class InfoUploadActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here is what makes a repeated unbind throw.
   */
  private InfoUploadActivity target;

  /**
   * These three references exist only so that unbind can remove the listeners.
   */
  private View viewTvLast;

  private View viewButton1;

  private View viewButton;

  @UiThread
  public InfoUploadActivity_ViewBinding(InfoUploadActivity target) {
    // Searches the whole window from the decor view; any id missing from the layout makes
    // construction throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoUploadActivity_ViewBinding(final InfoUploadActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
    viewTvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes on the clicked view, so the activity's switch on view id can tell the three
        // controls apart.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // The field's type is NoScrollViewPager, so the layout has to use that class for this id, or
    // the cast throws.
    target.vpUploadDatas = Utils.findRequiredViewAsType(source, R.id.vp_upload_datas, "field 'vpUploadDatas'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onViewClicked'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    viewButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoUploadActivity target = this.target;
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
    target.tvLast = null;
    target.progressbar = null;
    target.tvProgress = null;
    target.vpUploadDatas = null;
    target.button = null;
    target.button1 = null;

    // Listeners are removed through the views kept here, because the activity's own fields were
    // just set to null.
    viewTvLast.setOnClickListener(null);
    viewTvLast = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
  }
}
