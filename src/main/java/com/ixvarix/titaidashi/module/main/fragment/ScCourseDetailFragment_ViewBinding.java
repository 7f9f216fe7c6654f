/*
 * Connects the views of an inflated layout to the view fields of ScCourseDetailFragment, and later
 * releases them. The constructor looks up each of the twelve views by id in source and writes it
 * straight into the fragment's fields, so those fields cannot be private. unbind sets every one of
 * them back to null. A second call to unbind throws instead of quietly running again.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.LollipopFixedWebView;
import com.ruffian.library.RTextView;

public class ScCourseDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, and that null is what marks
   * the bindings as cleared.
   */
  private ScCourseDetailFragment target;

  @UiThread
  public ScCourseDetailFragment_ViewBinding(ScCourseDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view with that id or the view is not
    // of the given class. A layout change therefore fails here, at bind time, rather than as a
    // later null dereference.
    target.tvPrice1Titel = Utils.findRequiredViewAsType(source, R.id.tv_price1_titel, "field 'tvPrice1Titel'", RTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
    target.tvPriceDescDay = Utils.findRequiredViewAsType(source, R.id.tv_price_desc_day, "field 'tvPriceDescDay'", TextView.class);
    target.tvPriceDescPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_desc_price, "field 'tvPriceDescPrice'", TextView.class);
    target.tvPriceDescll = Utils.findRequiredViewAsType(source, R.id.tv_price_descll, "field 'tvPriceDescll'", LinearLayout.class);
    target.endDayTitle = Utils.findRequiredViewAsType(source, R.id.end_day_title, "field 'endDayTitle'", TextView.class);
    target.btnEndDay = Utils.findRequiredViewAsType(source, R.id.btn_end_day, "field 'btnEndDay'", RTextView.class);
    target.btnEndDay1 = Utils.findRequiredViewAsType(source, R.id.btn_end_day1, "field 'btnEndDay1'", RTextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScCourseDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the views are nulled, so any later call to unbind hits the check
    // above.
    this.target = null;

    target.tvPrice1Titel = null;
    target.tvPrice = null;
    target.tvPrice1 = null;
    target.tvPriceDesc = null;
    target.tvPriceDescDay = null;
    target.tvPriceDescPrice = null;
    target.tvPriceDescll = null;
    target.endDayTitle = null;
    target.btnEndDay = null;
    target.btnEndDay1 = null;
    target.llPrice = null;
    target.tvCourseDetail = null;
  }
}
