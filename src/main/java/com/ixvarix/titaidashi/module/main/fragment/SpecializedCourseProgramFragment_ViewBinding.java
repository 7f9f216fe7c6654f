/*
 * Finds the program RecyclerView of SpecializedCourseProgramFragment in the inflated view at bind
 * time, and clears that field when the binding is released.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class SpecializedCourseProgramFragment_ViewBinding implements Unbinder {
  private SpecializedCourseProgramFragment target;

  @UiThread
  public SpecializedCourseProgramFragment_ViewBinding(SpecializedCourseProgramFragment target, View source) {
    this.target = target;

    // Throws if the inflated layout has no recycle_program view, or if that view is not a
    // RecyclerView.
    target.recycleProgram = Utils.findRequiredViewAsType(source, R.id.recycle_program, "field 'recycleProgram'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecializedCourseProgramFragment target = this.target;
    // Unbinding twice is an error; the first call drops the target so that any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleProgram = null;
  }
}
