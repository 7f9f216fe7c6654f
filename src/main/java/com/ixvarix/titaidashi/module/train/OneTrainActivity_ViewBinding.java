/*
 * Connects OneTrainActivity's view fields to the views in its layout and wires its two click
 * handlers. The constructor looks up each id under `source`, checks it against the field's
 * declared type and assigns it into the activity. The share container is routed to target.onClick
 * and the buy container to target.onViewClicked, each through a DebouncingOnClickListener. unbind
 * reverses this: it nulls every field, removes both listeners and may be called only once.
 */
package com.ixvarix.titaidashi.module.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.LollipopFixedWebView;
import com.ruffian.library.RTextView;

public class OneTrainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, so a second unbind call can detect that the bindings are already
     * gone.
     */
    private OneTrainActivity target;

    /**
     * The two clickable views are kept here so that unbind can remove their listeners after the
     * target's fields have been nulled.
     */
    private View relativeToolbarRightView;
    private View btnBuyLlView;

    @UiThread
    public OneTrainActivity_ViewBinding(OneTrainActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity's
        // hierarchy can be found. The content view must already be set for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneTrainActivity_ViewBinding(final OneTrainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is absent from
        // `source` or the view has another type. A layout mismatch therefore surfaces at bind time
        // rather than as a null later.
        target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
        target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
        // The view is fetched without a type first because the same instance is needed twice: cast
        // into the field and given a click listener.
        view = Utils.findRequiredView(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight' and method 'onClick'");
        target.relativeToolbarRight = Utils.castView(view, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
        relativeToolbarRightView = view;
        // The debouncing listener ignores a second tap arriving in quick succession, so a double
        // tap starts ShareVideoActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
        target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
        target.endDayTitle = Utils.findRequiredViewAsType(source, R.id.end_day_title, "field 'endDayTitle'", TextView.class);
        target.btnEndDay = Utils.findRequiredViewAsType(source, R.id.btn_end_day, "field 'btnEndDay'", RTextView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tvCourseContent'", TextView.class);
        target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", LollipopFixedWebView.class);
        target.btnBuyCourse = Utils.findRequiredViewAsType(source, R.id.btn_buy_course, "field 'btnBuyCourse'", TextView.class);
        target.originalNum = Utils.findRequiredViewAsType(source, R.id.original_num, "field 'originalNum'", TextView.class);
        // The buy container is wired the same way as the share container, but routed to
        // onViewClicked instead of onClick.
        view = Utils.findRequiredView(source, R.id.btn_buy_ll, "field 'btnBuyLl' and method 'onViewClicked'");
        target.btnBuyLl = Utils.castView(view, R.id.btn_buy_ll, "field 'btnBuyLl'", LinearLayout.class);
        btnBuyLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPrice1Titel = Utils.findRequiredViewAsType(source, R.id.tv_price1_titel, "field 'tvPrice1Titel'", RTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
        target.btnEndDay1 = Utils.findRequiredViewAsType(source, R.id.btn_end_day1, "field 'btnEndDay1'", RTextView.class);
        target.tvPriceDescDay = Utils.findRequiredViewAsType(source, R.id.tv_price_desc_day, "field 'tvPriceDescDay'", TextView.class);
        target.tvPriceDescPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_desc_price, "field 'tvPriceDescPrice'", TextView.class);
        target.tvPriceDescll = Utils.findRequiredViewAsType(source, R.id.tv_price_descll, "field 'tvPriceDescll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OneTrainActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.ivToolbarBack = null;
        target.linearToolbarBack = null;
        target.tvToolbarTitle = null;
        target.ivToolbarRight = null;
        target.tvToolbarRight = null;
        target.relativeToolbarRight = null;
        target.toolbar = null;
        target.ivCourse = null;
        target.tvPriceDesc = null;
        target.endDayTitle = null;
        target.btnEndDay = null;
        target.tvCourseName = null;
        target.tvCourseContent = null;
        target.tvCourseDetail = null;
        target.btnBuyCourse = null;
        target.originalNum = null;
        target.btnBuyLl = null;
        target.tvPrice1Titel = null;
        target.tvPrice = null;
        target.tvPrice1 = null;
        target.btnEndDay1 = null;
        target.tvPriceDescDay = null;
        target.tvPriceDescPrice = null;
        target.tvPriceDescll = null;

        // The listeners are removed so the views no longer call back into the activity.
        relativeToolbarRightView.setOnClickListener(null);
        relativeToolbarRightView = null;
        btnBuyLlView.setOnClickListener(null);
        btnBuyLlView = null;
    }
}
