/*
 * Binds the views of ScCourseDetailActivity from a root view by id, casting each one to its
 * field's type, and routes clicks on the share area and the buy bar to the activity's onClick and
 * onViewClicked through debouncing listeners. The two clickable views are also kept here so unbind
 * can detach their listeners after the activity's fields are cleared. unbind clears every bound
 * field and the target, so it can succeed only once.
 */
package com.ixvarix.titaidashi.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

/**
 * Holds the target until unbind; a null target marks the bindings as already cleared.
 */
public class ScCourseDetailActivity_ViewBinding implements Unbinder {
    private ScCourseDetailActivity target;
    /**
     * Kept only so unbind can remove the listener, since the matching activity field is nulled
     * before that step.
     */
    private View relativeToolbarRightView;
    private View btnBuyLlView;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs.
     */
    @UiThread
    public ScCourseDetailActivity_ViewBinding(ScCourseDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws an exception naming the field when the id is missing or of
     * another type, so the layout must contain every one of these ids.
     */
    @UiThread
    public ScCourseDetailActivity_ViewBinding(ScCourseDetailActivity target, View source) {
        this.target = target;


        target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
        target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
        // Looked up as a plain view first so the same instance can receive the click listener and
        // be stored for unbind.
        View view = Utils.findRequiredView(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight' and method 'onClick'");
        target.relativeToolbarRight = Utils.castView(view, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
        relativeToolbarRightView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
        // share screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
        target.courseData = Utils.findRequiredViewAsType(source, R.id.course_data, "field 'courseData'", TextView.class);
        target.courseTakeNum = Utils.findRequiredViewAsType(source, R.id.course_take_num, "field 'courseTakeNum'", TextView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tvCourseContent'", TextView.class);
        target.btnBuyCourse = Utils.findRequiredViewAsType(source, R.id.btn_buy_course, "field 'btnBuyCourse'", TextView.class);
        target.originalNum = Utils.findRequiredViewAsType(source, R.id.original_num, "field 'originalNum'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_buy_ll, "field 'btnBuyLl' and method 'onViewClicked'");
        target.btnBuyLl = Utils.castView(view2, R.id.btn_buy_ll, "field 'btnBuyLl'", LinearLayout.class);
        btnBuyLlView = view2;
        // Same pattern for the buy bar, routing clicks to onViewClicked.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.videoStl = Utils.findRequiredViewAsType(source, R.id.video_stl, "field 'videoStl'", SlidingTabLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.videoVp = Utils.findRequiredViewAsType(source, R.id.video_vp, "field 'videoVp'", ViewPager.class);
        target.commentImage = Utils.findRequiredViewAsType(source, R.id.comment_image, "field 'commentImage'", ImageView.class);
        target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
        target.commentBut = Utils.findRequiredViewAsType(source, R.id.comment_but, "field 'commentBut'", Button.class);
        target.editLl = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'editLl'", LinearLayout.class);
    }

    /**
     * A second call throws IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ScCourseDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later unbind fails fast.
        this.target = null;

        target.ivToolbarBack = null;
        target.linearToolbarBack = null;
        target.tvToolbarTitle = null;
        target.ivToolbarRight = null;
        target.tvToolbarRight = null;
        target.relativeToolbarRight = null;
        target.toolbar = null;
        target.ivCourse = null;
        target.courseData = null;
        target.courseTakeNum = null;
        target.tvCourseName = null;
        target.tvCourseContent = null;
        target.btnBuyCourse = null;
        target.originalNum = null;
        target.btnBuyLl = null;
        target.llToolbar = null;
        target.videoStl = null;
        target.appbarLayout = null;
        target.videoVp = null;
        target.commentImage = null;
        target.commentEdit = null;
        target.commentBut = null;
        target.editLl = null;

        // Listeners are detached through the views kept here, since the activity fields were
        // nulled above.
        relativeToolbarRightView.setOnClickListener(null);
        relativeToolbarRightView = null;
        btnBuyLlView.setOnClickListener(null);
        btnBuyLlView = null;
    }
}
