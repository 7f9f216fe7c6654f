/*
 * Finds the four views of a video list row by id inside the row view and stores them on a
 * ScHorizontalVideoViewAdapter.ViewHolder. unbind nulls those fields again, and it can run only
 * once.
 */
package com.ixvarix.titaidashi.module.play.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class ScHorizontalVideoViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private ScHorizontalVideoViewAdapter.ViewHolder target;

  @UiThread
  public ScHorizontalVideoViewAdapter$ViewHolder_ViewBinding(
      ScHorizontalVideoViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the named class;
    // the quoted text names the field in that error.
    target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'ivVideoImage'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.linearItem = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linearItem'", LinearLayout.class);
    target.iv_video_look = Utils.findRequiredViewAsType(source, R.id.iv_video_look, "field 'iv_video_look'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScHorizontalVideoViewAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoImage = null;
    target.tvVideoName = null;
    target.linearItem = null;
    target.iv_video_look = null;
  }
}
