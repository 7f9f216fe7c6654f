/*
 * Binds every view of ShareVideoActivity, including its toolbar, and wires the right toolbar
 * button to the activity's onClick. The constructor resolves each view by id from the given root,
 * or from the window's decor view when no root is given. It stores each view in the activity's
 * field and keeps the clickable view so unbind can detach its listener. unbind nulls every field
 * it set and removes the click listener, and a second call throws IllegalStateException.
 */
package com.ixvarix.titaidashi.module.share;

import android.view.View;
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

public class ShareVideoActivity_ViewBinding implements Unbinder {
  private ShareVideoActivity target;

  /**
   * The clickable view is held here so unbind can remove its listener even after the activity's
   * field has been cleared.
   */
  private View viewRelativeToolbarRight;

  @UiThread
  public ShareVideoActivity_ViewBinding(ShareVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareVideoActivity_ViewBinding(final ShareVideoActivity target, View source) {
    this.target = target;

    View view;
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    // Because this view carries both a field and a click method, the error text names both.
    view = Utils.findRequiredView(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight' and method 'onClick'");
    // castView is used instead of findRequiredViewAsType because the uncast view is also needed
    // for the listener.
    target.relativeToolbarRight = Utils.castView(view, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
    viewRelativeToolbarRight = view;
    // ButterKnife's debouncing listener drops a click that arrives while another debounced click
    // is still being handled, so a fast double tap does not share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, and onClick switches on its id.
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shareVideoName = Utils.findRequiredViewAsType(source, R.id.share_video_name, "field 'shareVideoName'", TextView.class);
    target.shareVideoDesc = Utils.findRequiredViewAsType(source, R.id.share_video_desc, "field 'shareVideoDesc'", TextView.class);
    target.shareShowHint = Utils.findRequiredViewAsType(source, R.id.share_show_hint, "field 'shareShowHint'", TextView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", ImageViewPlus.class);
    target.shareVideoImage = Utils.findRequiredViewAsType(source, R.id.share_video_image, "field 'shareVideoImage'", ImageViewPlus.class);
    target.shareUserHeader = Utils.findRequiredViewAsType(source, R.id.share_user_header, "field 'shareUserHeader'", ImageViewPlus.class);
    target.shareUserName = Utils.findRequiredViewAsType(source, R.id.share_user_name, "field 'shareUserName'", TextView.class);
    target.shareRl = Utils.findRequiredViewAsType(source, R.id.share_rl, "field 'shareRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareVideoActivity target = this.target;
    // This guard makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.linearToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.relativeToolbarRight = null;
    target.toolbar = null;
    target.shareVideoName = null;
    target.shareVideoDesc = null;
    target.shareShowHint = null;
    target.shareImage = null;
    target.shareVideoImage = null;
    target.shareUserHeader = null;
    target.shareUserName = null;
    target.shareRl = null;

    // Removing the listener breaks the listener's reference to the activity. This must happen
    // before the field below is nulled.
    viewRelativeToolbarRight.setOnClickListener(null);
    viewRelativeToolbarRight = null;
  }
}
