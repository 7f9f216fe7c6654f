/*
 * Butter Knife binding for InfoUploadWenjuanFragment: assigns the question title view and both
 * label views from the inflated layout, and unbind() nulls them again. No click listeners are set
 * here; the fragment installs its own selection listeners.
 */
package com.ixvarix.titaidashi.module.newtrain.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.donkingliang.labels.LabelsView;

public class InfoUploadWenjuanFragment_ViewBinding implements Unbinder {
  private InfoUploadWenjuanFragment target;

  @UiThread
  public InfoUploadWenjuanFragment_ViewBinding(InfoUploadWenjuanFragment target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has the
    // wrong type.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.labels_level = Utils.findRequiredViewAsType(source, R.id.labels_level, "field 'labels_level'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoUploadWenjuanFragment target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.labels = null;
    target.labels_level = null;
  }
}
