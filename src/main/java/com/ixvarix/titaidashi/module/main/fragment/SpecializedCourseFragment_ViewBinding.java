/*
 * Connects the views of an inflated layout to the seventeen view fields of
 * SpecializedCourseFragment, and later releases them. The constructor finds each view by id in
 * source and assigns it directly into the fragment, which requires those fields to be non-private.
 * Among them are lvCourses and ll_detail, the two containers the fragment switches between. unbind
 * nulls every field, and a second call throws instead of repeating.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

public class SpecializedCourseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is the only marker that the bindings are gone.
   */
  private SpecializedCourseFragment target;

  @UiThread
  public SpecializedCourseFragment_ViewBinding(SpecializedCourseFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, with an error message naming the
    // field, so a layout mismatch fails at bind time.
    target.lvCourses = Utils.findRequiredViewAsType(source, R.id.lv_courses, "field 'lvCourses'", RecyclerView.class);
    target.specTitle = Utils.findRequiredViewAsType(source, R.id.spec_title, "field 'specTitle'", TextView.class);
    target.specDesc = Utils.findRequiredViewAsType(source, R.id.spec_desc, "field 'specDesc'", TextView.class);
    target.specNum = Utils.findRequiredViewAsType(source, R.id.spec_num, "field 'specNum'", TextView.class);
    target.specM = Utils.findRequiredViewAsType(source, R.id.spec_m, "field 'specM'", TextView.class);
    target.specPg = Utils.findRequiredViewAsType(source, R.id.spec_pg, "field 'specPg'", TextView.class);
    target.specTopTitle = Utils.findRequiredViewAsType(source, R.id.spec_top_title, "field 'specTopTitle'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.specTopLl = Utils.findRequiredViewAsType(source, R.id.spec_top_ll, "field 'specTopLl'", LinearLayout.class);
    target.videoStl = Utils.findRequiredViewAsType(source, R.id.video_stl, "field 'videoStl'", SlidingTabLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.videoVp = Utils.findRequiredViewAsType(source, R.id.video_vp, "field 'videoVp'", ViewPager.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.comment_image, "field 'commentImage'", ImageView.class);
    // The view with id comment_edit is bound to commenttv and must be some kind of TextView for
    // the type check to pass.
    target.commenttv = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commenttv'", TextView.class);
    target.commentBut = Utils.findRequiredViewAsType(source, R.id.comment_but, "field 'commentBut'", Button.class);
    target.editLl = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'editLl'", LinearLayout.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecializedCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields are nulled, so any repeated unbind fails at the check
    // above.
    this.target = null;

    target.lvCourses = null;
    target.specTitle = null;
    target.specDesc = null;
    target.specNum = null;
    target.specM = null;
    target.specPg = null;
    target.specTopTitle = null;
    target.ivExpand = null;
    target.specTopLl = null;
    target.videoStl = null;
    target.appbarLayout = null;
    target.videoVp = null;
    target.commentImage = null;
    target.commenttv = null;
    target.commentBut = null;
    target.editLl = null;
    target.ll_detail = null;
  }
}
