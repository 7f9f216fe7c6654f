/*
 * ButterKnife binding for DiandiShareDialog. The constructor finds the ten display views and
 * writes them into the dialog's fields. It also finds the three share buttons and attaches
 * debounced listeners that all forward to onViewClicked. unbind nulls every field, detaches those
 * listeners and may run only once.
 */
package com.ixvarix.titaidashi.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class DiandiShareDialog_ViewBinding implements Unbinder {
  private DiandiShareDialog target;

  /**
   * The three button views are kept here so unbind can remove their listeners after the dialog's
   * own fields are cleared.
   */
  private View dialogShareWxView;

  private View dialogSharePyqView;

  private View dialogShareSaveView;

  @UiThread
  public DiandiShareDialog_ViewBinding(DiandiShareDialog target) {
    // Looks views up in the window's decor view, so the dialog's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiandiShareDialog_ViewBinding(final DiandiShareDialog target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent or the view is of
    // the wrong type.
    target.dialogLxdk = Utils.findRequiredViewAsType(source, R.id.dialog_lxdk, "field 'dialogLxdk'", TextView.class);
    target.dialogDdImage = Utils.findRequiredViewAsType(source, R.id.dialog_dd_image, "field 'dialogDdImage'", ImageViewPlus.class);
    target.dialogHead = Utils.findRequiredViewAsType(source, R.id.dialog_head, "field 'dialogHead'", ImageViewPlus.class);
    target.dialogNikename = Utils.findRequiredViewAsType(source, R.id.dialog_nikename, "field 'dialogNikename'", TextView.class);
    target.dialogName = Utils.findRequiredViewAsType(source, R.id.dialog_name, "field 'dialogName'", TextView.class);
    target.dialogDay = Utils.findRequiredViewAsType(source, R.id.dialog_day, "field 'dialogDay'", TextView.class);
    target.dialogMonth = Utils.findRequiredViewAsType(source, R.id.dialog_month, "field 'dialogMonth'", TextView.class);
    target.dialogYear = Utils.findRequiredViewAsType(source, R.id.dialog_year, "field 'dialogYear'", TextView.class);
    target.dialogQr = Utils.findRequiredViewAsType(source, R.id.dialog_qr, "field 'dialogQr'", ImageView.class);
    target.dialogShareDetail = Utils.findRequiredViewAsType(source, R.id.dialog_share_detail, "field 'dialogShareDetail'", LinearLayout.class);
    View view;
    // The button is found as a plain View first so one lookup can serve both the field cast and
    // the listener; the description names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.dialog_share_wx, "field 'dialogShareWx' and method 'onViewClicked'");
    target.dialogShareWx = Utils.castView(view, R.id.dialog_share_wx, "field 'dialogShareWx'", LinearLayout.class);
    dialogShareWxView = view;
    // ButterKnife's debouncing listener drops further clicks until the next frame, so a quick
    // double tap does not capture and share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three buttons call the same method, which picks the action from the clicked view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_pyq, "field 'dialogSharePyq' and method 'onViewClicked'");
    target.dialogSharePyq = Utils.castView(view, R.id.dialog_share_pyq, "field 'dialogSharePyq'", LinearLayout.class);
    dialogSharePyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_save, "field 'dialogShareSave' and method 'onViewClicked'");
    target.dialogShareSave = Utils.castView(view, R.id.dialog_share_save, "field 'dialogShareSave'", LinearLayout.class);
    dialogShareSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiandiShareDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLxdk = null;
    target.dialogDdImage = null;
    target.dialogHead = null;
    target.dialogNikename = null;
    target.dialogName = null;
    target.dialogDay = null;
    target.dialogMonth = null;
    target.dialogYear = null;
    target.dialogQr = null;
    target.dialogShareDetail = null;
    target.dialogShareWx = null;
    target.dialogSharePyq = null;
    target.dialogShareSave = null;

    // Detaching the listeners stops the button views from keeping the dialog reachable through
    // their anonymous listeners.
    dialogShareWxView.setOnClickListener(null);
    dialogShareWxView = null;
    dialogSharePyqView.setOnClickListener(null);
    dialogSharePyqView = null;
    dialogShareSaveView.setOnClickListener(null);
    dialogShareSaveView = null;
  }
}
