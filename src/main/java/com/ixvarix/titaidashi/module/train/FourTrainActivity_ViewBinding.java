/*
 * Connects FourTrainActivity to its layout. The constructor finds every view the activity uses by
 * id, casts it to the field's type and stores it. It also gives the four course tabs and the buy
 * button a click listener that forwards to onViewClicked(View). The five clickable views are kept
 * in their own fields so unbind can detach their listeners. unbind may run once: it clears the
 * target, nulls every view field on the activity and removes the listeners.
 */
package com.ixvarix.titaidashi.module.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ruffian.library.RTextView;

public class FourTrainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private FourTrainActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other four
   * view fields below.
   */
  private View viewLinearCourseOne;

  private View viewLinearCourseTwo;

  private View viewLinearCourseThree;

  private View viewLinearCourseFour;

  private View viewBtnBuyCourse;

  @UiThread
  public FourTrainActivity_ViewBinding(FourTrainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourTrainActivity_ViewBinding(final FourTrainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from source or the view has another type, so a layout that drops one of these ids fails here
    // rather than later.
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.relativeToolbarRight = Utils.findRequiredViewAsType(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Underline views are stored as plain View, since showCourse only sets their background color.
    target.lineCourseOne = Utils.findRequiredView(source, R.id.line_course_one, "field 'lineCourseOne'");
    // For clickable views the lookup and the cast are split, because the uncast view is needed
    // both for the listener and for the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.linear_course_one, "field 'linearCourseOne' and method 'onViewClicked'");
    target.linearCourseOne = Utils.castView(view, R.id.linear_course_one, "field 'linearCourseOne'", LinearLayout.class);
    viewLinearCourseOne = view;
    // The listener passes the clicked view, whose id onViewClicked uses to pick the tab; the
    // debouncing base drops a repeat click that arrives before its reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for the second tab, which onViewClicked maps to index 1.
    target.lineCourseTwo = Utils.findRequiredView(source, R.id.line_course_two, "field 'lineCourseTwo'");
    view = Utils.findRequiredView(source, R.id.linear_course_two, "field 'linearCourseTwo' and method 'onViewClicked'");
    target.linearCourseTwo = Utils.castView(view, R.id.linear_course_two, "field 'linearCourseTwo'", LinearLayout.class);
    viewLinearCourseTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Third tab, mapped to index 2.
    target.lineCourseThree = Utils.findRequiredView(source, R.id.line_course_three, "field 'lineCourseThree'");
    view = Utils.findRequiredView(source, R.id.linear_course_three, "field 'linearCourseThree' and method 'onViewClicked'");
    target.linearCourseThree = Utils.castView(view, R.id.linear_course_three, "field 'linearCourseThree'", LinearLayout.class);
    viewLinearCourseThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fourth tab, mapped to index 3; showCourse reads four entries, so all four tabs must exist in
    // the layout.
    target.lineCourseFour = Utils.findRequiredView(source, R.id.line_course_four, "field 'lineCourseFour'");
    view = Utils.findRequiredView(source, R.id.linear_course_four, "field 'linearCourseFour' and method 'onViewClicked'");
    target.linearCourseFour = Utils.castView(view, R.id.linear_course_four, "field 'linearCourseFour'", LinearLayout.class);
    viewLinearCourseFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Detail views that showCourse fills for the selected course.
    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvJoinDate = Utils.findRequiredViewAsType(source, R.id.tv_join_date, "field 'tvJoinDate'", TextView.class);
    target.btnEndDay = Utils.findRequiredViewAsType(source, R.id.btn_end_day, "field 'btnEndDay'", RTextView.class);
    target.tvCourseMoney = Utils.findRequiredViewAsType(source, R.id.tv_course_money, "field 'tvCourseMoney'", TextView.class);
    target.tvCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_course_date, "field 'tvCourseDate'", TextView.class);
    target.tvCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tvCourseContent'", TextView.class);
    target.tvCourseXuzhi = Utils.findRequiredViewAsType(source, R.id.tv_course_xuzhi, "field 'tvCourseXuzhi'", TextView.class);
    // The buy button shares the same handler, and its id selects the toast branch.
    view = Utils.findRequiredView(source, R.id.btn_buy_course, "field 'btnBuyCourse' and method 'onViewClicked'");
    target.btnBuyCourse = Utils.castView(view, R.id.btn_buy_course, "field 'btnBuyCourse'", RTextView.class);
    viewBtnBuyCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // None of these calls reads another field, so binding order has no effect; all fields are set
    // before the constructor returns.
    target.scrollParent = Utils.findRequiredViewAsType(source, R.id.scroll_parent, "field 'scrollParent'", ScrollView.class);
    target.tvCourseOne = Utils.findRequiredViewAsType(source, R.id.tv_course_one, "field 'tvCourseOne'", TextView.class);
    target.tvCourseTwo = Utils.findRequiredViewAsType(source, R.id.tv_course_two, "field 'tvCourseTwo'", TextView.class);
    target.tvCourseThree = Utils.findRequiredViewAsType(source, R.id.tv_course_three, "field 'tvCourseThree'", TextView.class);
    target.tvCourseFour = Utils.findRequiredViewAsType(source, R.id.tv_course_four, "field 'tvCourseFour'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourTrainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    // Nulling these drops the activity's references to its views; none of its view fields may be
    // used after unbind.
    target.ivToolbarBack = null;
    target.linearToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.relativeToolbarRight = null;
    target.toolbar = null;
    target.lineCourseOne = null;
    target.linearCourseOne = null;
    target.lineCourseTwo = null;
    target.linearCourseTwo = null;
    target.lineCourseThree = null;
    target.linearCourseThree = null;
    target.lineCourseFour = null;
    target.linearCourseFour = null;
    target.ivCourse = null;
    target.tvJoinDate = null;
    target.btnEndDay = null;
    target.tvCourseMoney = null;
    target.tvCourseDate = null;
    target.tvCourseContent = null;
    target.tvCourseXuzhi = null;
    target.btnBuyCourse = null;
    target.scrollParent = null;
    target.tvCourseOne = null;
    target.tvCourseTwo = null;
    target.tvCourseThree = null;
    target.tvCourseFour = null;

    // Removing each listener drops its reference to target, so the views no longer keep the
    // activity reachable.
    viewLinearCourseOne.setOnClickListener(null);
    viewLinearCourseOne = null;
    viewLinearCourseTwo.setOnClickListener(null);
    viewLinearCourseTwo = null;
    viewLinearCourseThree.setOnClickListener(null);
    viewLinearCourseThree = null;
    viewLinearCourseFour.setOnClickListener(null);
    viewLinearCourseFour = null;
    viewBtnBuyCourse.setOnClickListener(null);
    viewBtnBuyCourse = null;
  }
}
