/*
 * Connects CourseListActivity's lvCourses and rfParent fields to views found by id, and clears
 * them in unbind. The one-argument constructor searches the window's decor view, and the other
 * searches a given root. findRequiredViewAsType throws if a view is missing or of the wrong type,
 * so the layout must hold both ids.
 */
package com.ixvarix.titaidashi.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind.
   */
  private CourseListActivity target;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    target.lvCourses = Utils.findRequiredViewAsType(source, R.id.lv_courses, "field 'lvCourses'", RecyclerView.class);
    target.rfParent = Utils.findRequiredViewAsType(source, R.id.rf_parent, "field 'rfParent'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCourses = null;
    target.rfParent = null;
  }
}
