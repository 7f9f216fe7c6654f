/*
 * Finds the next button of an UploadEndFragment, stores it in btnNext, and sends its clicks to
 * onViewClicked. unbind() clears that field and the click listener, and may run only once.
 */
package com.ixvarix.titaidashi.module.uploadatas.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ruffian.library.RTextView;

public class UploadEndFragment_ViewBinding implements Unbinder {
  private UploadEndFragment target;

  private View btnNextView;

  @UiThread
  public UploadEndFragment_ViewBinding(final UploadEndFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", RTextView.class);
    // The raw view is kept separately so unbind can detach the listener after target.btnNext has
    // been nulled.
    btnNextView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // posts one event rather than two.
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
    UploadEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;

    // Removing the listener releases the anonymous class, which holds the fragment, from the
    // button.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
