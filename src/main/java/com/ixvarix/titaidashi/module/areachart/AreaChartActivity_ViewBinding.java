/*
 * Connects AreaChartActivity's annotated fields and its onClick handler to views in a layout, and
 * undoes the link in unbind. The one-argument constructor searches the activity's decor view. The
 * other constructor looks up seven views by id and type and stores each in an activity field.
 * make_continue and make_but are both fields and click targets. Each is found once, cast to
 * TextView and given a DebouncingOnClickListener that forwards to onClick. makeContinueView and
 * makeButView keep those two views so unbind can detach the listeners after clearing the fields.
 */
package com.ixvarix.titaidashi.module.areachart;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.MyHorizontalRecyclerView;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

public class AreaChartActivity_ViewBinding implements Unbinder {
  private AreaChartActivity target;

  /**
   * Holds the same view as target.makeContinue, kept here because unbind nulls the activity field
   * first.
   */
  private View makeContinueView;

  private View makeButView;

  @UiThread
  public AreaChartActivity_ViewBinding(AreaChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaChartActivity_ViewBinding(final AreaChartActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the string names the field
    // in that error.
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.makeSelectNum = Utils.findRequiredViewAsType(source, R.id.make_select_num, "field 'makeSelectNum'", TextView.class);
    target.makeRecycler = Utils.findRequiredViewAsType(source, R.id.make_recycler, "field 'makeRecycler'", MyHorizontalRecyclerView.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.make_continue, "field 'makeContinue' and method 'onClick'");
    target.makeContinue = Utils.castView(view, R.id.make_continue, "field 'makeContinue'", TextView.class);
    makeContinueView = view;
    // Both click listeners call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.makeRl = Utils.findRequiredViewAsType(source, R.id.make_rl, "field 'makeRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.make_but, "field 'makeBut' and method 'onClick'");
    target.makeBut = Utils.castView(view, R.id.make_but, "field 'makeBut'", TextView.class);
    makeButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaChartActivity target = this.target;
    // A second unbind call fails here instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTab = null;
    target.viewpager = null;
    target.makeSelectNum = null;
    target.makeRecycler = null;
    target.makeContinue = null;
    target.makeRl = null;
    target.makeBut = null;

    // Listeners are removed after the fields are nulled, using the references this class kept.
    makeContinueView.setOnClickListener(null);
    makeContinueView = null;
    makeButView.setOnClickListener(null);
    makeButView = null;
  }
}
