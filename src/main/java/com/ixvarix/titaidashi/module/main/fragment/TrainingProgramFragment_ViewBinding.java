/*
 * Binds the three views that TrainingProgramFragment uses from its inflated layout and clears them
 * again on unbind, following the Butterknife Unbinder contract. The constructor needs the already
 * inflated root view. unbind may run once only, because a second call finds the target already
 * cleared and throws.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TrainingProgramFragment_ViewBinding implements Unbinder {
  private TrainingProgramFragment target;

  @UiThread
  public TrainingProgramFragment_ViewBinding(TrainingProgramFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.recycleProgram = Utils.findRequiredViewAsType(source, R.id.recycle_program, "field 'recycleProgram'", RecyclerView.class);
    target.rfParent = Utils.findRequiredViewAsType(source, R.id.rf_parent, "field 'rfParent'", SmartRefreshLayout.class);
    target.tvNoCourse = Utils.findRequiredViewAsType(source, R.id.tv_noCourse, "field 'tvNoCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated unbind fails at
    // the check above instead of touching the fragment again.
    this.target = null;

    target.recycleProgram = null;
    target.rfParent = null;
    target.tvNoCourse = null;
  }
}
