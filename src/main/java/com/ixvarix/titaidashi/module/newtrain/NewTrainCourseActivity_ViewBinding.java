/*
 * Binds NewTrainCourseActivity's tab strip and ViewPager fields by id from the given root view,
 * and unbind() clears them again. unbind() throws on a second call, because the first call nulls
 * the stored activity reference.
 */
package com.ixvarix.titaidashi.module.newtrain;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

public class NewTrainCourseActivity_ViewBinding implements Unbinder {
  private NewTrainCourseActivity activity;

  @UiThread
  public NewTrainCourseActivity_ViewBinding(NewTrainCourseActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NewTrainCourseActivity_ViewBinding(NewTrainCourseActivity activity, View source) {
    this.activity = activity;

    // Both lookups throw if the id is missing or the view is of another type.
    activity.videoStl = Utils.findRequiredViewAsType(source, R.id.video_stl, "field 'videoStl'", SlidingTabLayout.class);
    activity.videoVp = Utils.findRequiredViewAsType(source, R.id.video_vp, "field 'videoVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTrainCourseActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.videoStl = null;
    target.videoVp = null;
  }
}
