/*
 * Assigns the activity's pager and tab layout fields from views found under a root view, and
 * clears them again on unbind. Each lookup uses a required, typed find, so the layout must contain
 * both ids with matching view types.
 */
package com.ixvarix.titaidashi.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.NoScrollViewPager;
import com.ixvarix.titaidashi.view.tablayout.CommonTabLayout;

public class TiTaiMainActivity_ViewBinding implements Unbinder {
  private TiTaiMainActivity target;

  @UiThread
  public TiTaiMainActivity_ViewBinding(TiTaiMainActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiTaiMainActivity_ViewBinding(TiTaiMainActivity target, View source) {
    this.target = target;

    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", NoScrollViewPager.class);
    target.mainTablayout = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'mainTablayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiTaiMainActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewpager = null;
    target.mainTablayout = null;
  }
}
