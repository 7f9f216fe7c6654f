/*
 * Assigns the video list activity's sliding tab layout and view pager fields from the layout, and
 * sets them back to null on unbind. Both views are required, so a missing id or wrong view type
 * fails during binding.
 */
package com.ixvarix.titaidashi.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // Falls back to searching the activity's decor view, which needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    target.videoStl = Utils.findRequiredViewAsType(source, R.id.video_stl, "field 'videoStl'", SlidingTabLayout.class);
    target.videoVp = Utils.findRequiredViewAsType(source, R.id.video_vp, "field 'videoVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    // The target is cleared first, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoStl = null;
    target.videoVp = null;
  }
}
