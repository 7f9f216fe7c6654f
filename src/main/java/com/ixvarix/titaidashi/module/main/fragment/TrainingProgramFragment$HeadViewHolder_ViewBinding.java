/*
 * Binds the header views of TrainingProgramFragment's HeadViewHolder, and sends clicks on seven
 * header views to the holder's single onViewClicked method. The constructor assigns the holder's
 * view fields and installs debounced click listeners. It also keeps its own reference to each
 * clickable view, so that unbind can remove those listeners later. unbind first sets every holder
 * field to null and then detaches the listeners through the saved references.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ruffian.library.RTextView;

public class TrainingProgramFragment$HeadViewHolder_ViewBinding implements Unbinder {
  private TrainingProgramFragment.HeadViewHolder target;

  /**
   * These saved references belong to the binding, not the holder. They are needed because
   * tv_end_baogao and btn_teacher have no holder field, yet their listeners must still be removed.
   */
  private View tvPingguView;

  private View tvDuibituView;

  private View linearPaimingView;

  private View btnTodayView;

  private View btnPingguView;

  private View tvEndBaogaoView;

  private View btnTeacherView;

  @UiThread
  public TrainingProgramFragment$HeadViewHolder_ViewBinding(final TrainingProgramFragment.HeadViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'tvProgramName'", TextView.class);
    // findRequiredView followed by castView gives one lookup that both fills the holder field and
    // provides the view that receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_pinggu, "field 'tvPinggu' and method 'onViewClicked'");
    target.tvPinggu = Utils.castView(view, R.id.tv_pinggu, "field 'tvPinggu'", TextView.class);
    tvPingguView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself,
    // so fast double taps do not start onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as it is, so onViewClicked can tell which of the
        // seven views was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duibitu, "field 'tvDuibitu' and method 'onViewClicked'");
    target.tvDuibitu = Utils.castView(view, R.id.tv_duibitu, "field 'tvDuibitu'", TextView.class);
    tvDuibituView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views are display-only; they get holder fields but no click listener.
    target.tvProgramDate = Utils.findRequiredViewAsType(source, R.id.tv_program_date, "field 'tvProgramDate'", TextView.class);
    target.tvProgramDay = Utils.findRequiredViewAsType(source, R.id.tv_program_day, "field 'tvProgramDay'", TextView.class);
    target.tvProgramMin = Utils.findRequiredViewAsType(source, R.id.tv_program_min, "field 'tvProgramMin'", TextView.class);
    target.tvProgramPaiming = Utils.findRequiredViewAsType(source, R.id.tv_program_paiming, "field 'tvProgramPaiming'", TextView.class);
    target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_status, "field 'tvCourseStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_paiming, "field 'linearPaiming' and method 'onViewClicked'");
    target.linearPaiming = Utils.castView(view, R.id.linear_paiming, "field 'linearPaiming'", LinearLayout.class);
    linearPaimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onViewClicked'");
    target.btnToday = Utils.castView(view, R.id.btn_today, "field 'btnToday'", RTextView.class);
    btnTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pinggu, "field 'btn_pinggu' and method 'onViewClicked'");
    target.btn_pinggu = Utils.castView(view, R.id.btn_pinggu, "field 'btn_pinggu'", RTextView.class);
    btnPingguView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pinggu_desc = Utils.findRequiredViewAsType(source, R.id.pinggu_desc, "field 'pinggu_desc'", TextView.class);
    // This view is only a click target; the holder has no field for it, so only the binding keeps
    // a reference to it.
    view = Utils.findRequiredView(source, R.id.tv_end_baogao, "method 'onViewClicked'");
    tvEndBaogaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The teacher button is also bound only for clicks, without a field on the holder.
    view = Utils.findRequiredView(source, R.id.btn_teacher, "method 'onViewClicked'");
    btnTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingProgramFragment.HeadViewHolder target = this.target;
    // Unbinding twice throws, because the target was dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every holder field set in the constructor is cleared here, including the ones that also
    // carry click listeners.
    target.tvProgramName = null;
    target.tvPinggu = null;
    target.tvDuibitu = null;
    target.tvProgramDate = null;
    target.tvProgramDay = null;
    target.tvProgramMin = null;
    target.tvProgramPaiming = null;
    target.tvCourseStatus = null;
    target.linearPaiming = null;
    target.btnToday = null;
    target.btn_pinggu = null;
    target.pinggu_desc = null;

    // The listeners are removed before the saved references are dropped, so none of the seven
    // views keeps calling into the holder after unbind.
    tvPingguView.setOnClickListener(null);
    tvPingguView = null;
    tvDuibituView.setOnClickListener(null);
    tvDuibituView = null;
    linearPaimingView.setOnClickListener(null);
    linearPaimingView = null;
    btnTodayView.setOnClickListener(null);
    btnTodayView = null;
    btnPingguView.setOnClickListener(null);
    btnPingguView = null;
    tvEndBaogaoView.setOnClickListener(null);
    tvEndBaogaoView = null;
    btnTeacherView.setOnClickListener(null);
    btnTeacherView = null;
  }
}
