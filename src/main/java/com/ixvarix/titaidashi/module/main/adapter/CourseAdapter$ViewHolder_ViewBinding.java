/*
 * Looks up the five views of a course list row by id and stores them in the fields of a
 * CourseAdapter.ViewHolder, then clears them on unbind. The constructor fills the holder. Unbind
 * nulls its fields once and refuses a second call.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class CourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets this to null, which is how a repeated unbind is detected.
   */
  private CourseAdapter.ViewHolder target;

  @UiThread
  public CourseAdapter$ViewHolder_ViewBinding(CourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the row view lacks the id or holds a view of another type, so
    // the layout and the holder must stay in step.
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.course_title = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'course_title'", TextView.class);
    target.course_content = Utils.findRequiredViewAsType(source, R.id.course_content, "field 'course_content'", TextView.class);
    target.course_price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'course_price'", TextView.class);
    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so only the first unbind does any
    // work.
    this.target = null;

    target.tvCourseTitle = null;
    target.course_title = null;
    target.course_content = null;
    target.course_price = null;
    target.ivCourse = null;
  }
}
