/*
 * Fills the four view fields of a QuestionAdapter.ViewHolder from its row view, and unbind() sets
 * them back to null. The constructor must run before the holder touches its views. unbind() may
 * run only once, because it marks itself cleared by nulling target.
 */
package com.ixvarix.titaidashi.module.uploadatas.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.ixvarix.titaidashi.R;

public class QuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionAdapter.ViewHolder target;

  @UiThread
  public QuestionAdapter$ViewHolder_ViewBinding(QuestionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the row layout lacks that id, so
    // a missing view shows up when the row is created rather than later as a null.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.labels_level = Utils.findRequiredViewAsType(source, R.id.labels_level, "field 'labels_level'", LabelsView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.labels = null;
    target.labels_level = null;
    target.etNote = null;
  }
}
