/*
 * Connects CourseFragment to its views: the constructor finds the course ListView and the
 * SmartRefreshLayout by id, with type checks, and stores them in the fragment's fields. unbind
 * clears both fields and may be called only once.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if fragment_course lacks either id or the view has
    // another type.
    target.lvCourses = Utils.findRequiredViewAsType(source, R.id.lv_courses, "field 'lvCourses'", ListView.class);
    target.rfParent = Utils.findRequiredViewAsType(source, R.id.rf_parent, "field 'rfParent'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCourses = null;
    target.rfParent = null;
  }
}
