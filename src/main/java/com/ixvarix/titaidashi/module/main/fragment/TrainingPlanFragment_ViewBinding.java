/*
 * Looks up TrainingPlanFragment's sliding tab strip and its ViewPager in the inflated view at bind
 * time, and sets both back to null on unbind.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

public class TrainingPlanFragment_ViewBinding implements Unbinder {
  private TrainingPlanFragment target;

  @UiThread
  public TrainingPlanFragment_ViewBinding(TrainingPlanFragment target, View source) {
    this.target = target;

    // Either lookup throws if the layout has no view with that id, or if the view is not of the
    // expected class.
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPlanFragment target = this.target;
    // A second call to unbind throws, since the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTab = null;
    target.viewpager = null;
  }
}
