/*
 * Binds InfoUploadEndActivity's toolbar views, two buttons and a text view to the activity's
 * fields by resource id, and routes taps on both buttons to the activity's onViewClicked(View).
 * The constructor fills the fields and keeps the two button views in its own fields. unbind()
 * later nulls the activity's fields and detaches those listeners, so it must run after the
 * constructor and at most once.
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

public class InfoUploadEndActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; unbind() sets it to null, which is how a second unbind call is detected.
   */
  private InfoUploadEndActivity activity;

  /**
   * Kept only so unbind() can remove the first button's click listener.
   */
  private View buttonView;

  private View button1View;

  @UiThread
  public InfoUploadEndActivity_ViewBinding(InfoUploadEndActivity activity) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public InfoUploadEndActivity_ViewBinding(final InfoUploadEndActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each required lookup throws with a message naming the field if the id is absent or the view
    // is of another type, so the layout must declare all of these views.
    activity.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    activity.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
    activity.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    activity.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    activity.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    activity.relativeToolbarRight = Utils.findRequiredViewAsType(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
    activity.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    activity.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view through, so one handler can serve both buttons and tell them
        // apart.
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onViewClicked'");
    activity.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.tvJy = Utils.findRequiredViewAsType(source, R.id.tv_jy, "field 'tvJy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoUploadEndActivity target = activity;
    // A second call throws because the first call already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.ivToolbarBack = null;
    target.linearToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.relativeToolbarRight = null;
    target.llToolbar = null;
    target.toolbar = null;
    target.button = null;
    target.button1 = null;
    target.tvJy = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
    button1View.setOnClickListener(null);
    button1View = null;
  }
}
