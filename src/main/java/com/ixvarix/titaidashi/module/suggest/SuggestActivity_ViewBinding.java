/*
 * Connects SuggestActivity to its layout: the constructor looks up the input and the button by id,
 * stores them in the activity's fields and routes button clicks to onViewClicked; unbind reverses
 * all of this exactly once.
 */
package com.ixvarix.titaidashi.module.suggest;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ruffian.library.RTextView;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View viewBtnSuggest;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // With no root given, lookups search the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_suggest, "field 'btnSuggest' and method 'onViewClicked'");
    target.btnSuggest = Utils.castView(view, R.id.btn_suggest, "field 'btnSuggest'", RTextView.class);
    viewBtnSuggest = view;
    // The debouncing listener drops a repeat tap that arrives before its reset runs, which cuts
    // down on double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSuggest = null;
    target.btnSuggest = null;

    // The listener holds target, so it is removed before the view reference is dropped.
    viewBtnSuggest.setOnClickListener(null);
    viewBtnSuggest = null;
  }
}
