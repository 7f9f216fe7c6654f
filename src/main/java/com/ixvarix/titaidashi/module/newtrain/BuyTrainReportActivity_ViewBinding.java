/*
 * Fills BuyTrainReportActivity's view fields from a source view hierarchy and connects the
 * button's click to onViewClicked. unbind clears every field and detaches the listener. The
 * binding can be used once, and a second unbind throws.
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
import com.ixvarix.titaidashi.view.LollipopFixedWebView;

public class BuyTrainReportActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value is what marks the binding as already
   * cleared.
   */
  private BuyTrainReportActivity target;

  /**
   * Kept only so that unbind can remove the click listener after the target's button field has
   * been nulled.
   */
  private View buttonView;

  @UiThread
  public BuyTrainReportActivity_ViewBinding(BuyTrainReportActivity target) {
    // Without an explicit source, the search for views starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTrainReportActivity_ViewBinding(final BuyTrainReportActivity target, View source) {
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
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    // findRequiredView throws if the id is missing. The description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so rapid
    // taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.wvDesc = Utils.findRequiredViewAsType(source, R.id.wv_desc, "field 'wvDesc'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTrainReportActivity target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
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
    target.ivDetail = null;
    target.button = null;
    target.wvDesc = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
