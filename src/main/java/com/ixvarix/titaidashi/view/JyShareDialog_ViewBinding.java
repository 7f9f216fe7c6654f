/*
 * Connects JyShareDialog's annotated fields and its click handler to the views of the inflated
 * layout, and removes those connections on unbind. The constructor looks up each view by id,
 * stores it in the dialog's package-visible fields and wires the three share buttons to
 * onViewClicked. unbind clears the fields and listeners and can succeed only once per binding.
 */
package com.ixvarix.titaidashi.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class JyShareDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private JyShareDialog target;

  /**
   * Each button view is kept so that unbind can detach its listener after the dialog's own field
   * has been cleared.
   */
  private View wxView;

  private View pyqView;

  private View saveView;

  @UiThread
  public JyShareDialog_ViewBinding(JyShareDialog target) {
    // A Dialog has no root view argument, so lookups run against the window's decor view, which
    // holds the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JyShareDialog_ViewBinding(final JyShareDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the hierarchy or the view is not of the
    // requested class; the quoted text names the field in that error.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageViewPlus.class);
    target.itemHead = Utils.findRequiredViewAsType(source, R.id.item_head, "field 'itemHead'", ImageViewPlus.class);
    target.itemNikename = Utils.findRequiredViewAsType(source, R.id.item_nikename, "field 'itemNikename'", TextView.class);
    target.itemXs = Utils.findRequiredViewAsType(source, R.id.item_xs, "field 'itemXs'", TextView.class);
    target.itemRatingbar = Utils.findRequiredViewAsType(source, R.id.item_ratingbar, "field 'itemRatingbar'", AppCompatRatingBar.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemDesc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'itemDesc'", TextView.class);
    target.dialogQr = Utils.findRequiredViewAsType(source, R.id.dialog_qr, "field 'dialogQr'", ImageView.class);
    target.dialogShareDetail = Utils.findRequiredViewAsType(source, R.id.dialog_share_detail, "field 'dialogShareDetail'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_share_wx, "field 'dialogShareWx' and method 'onViewClicked'");
    target.dialogShareWx = Utils.castView(view, R.id.dialog_share_wx, "field 'dialogShareWx'", LinearLayout.class);
    wxView = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a quick double tap does not capture and share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons route to the same handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_pyq, "field 'dialogSharePyq' and method 'onViewClicked'");
    target.dialogSharePyq = Utils.castView(view, R.id.dialog_share_pyq, "field 'dialogSharePyq'", LinearLayout.class);
    pyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_save, "field 'dialogShareSave' and method 'onViewClicked'");
    target.dialogShareSave = Utils.castView(view, R.id.dialog_share_save, "field 'dialogShareSave'", LinearLayout.class);
    saveView = view;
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
    JyShareDialog target = this.target;
    // A second unbind throws instead of doing nothing, which is why JyShareDialog.onDestroy nulls
    // its reference after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the dialog object from holding on to the view hierarchy after
    // unbinding.
    target.itemImage = null;
    target.itemHead = null;
    target.itemNikename = null;
    target.itemXs = null;
    target.itemRatingbar = null;
    target.itemName = null;
    target.itemDesc = null;
    target.dialogQr = null;
    target.dialogShareDetail = null;
    target.dialogShareWx = null;
    target.dialogSharePyq = null;
    target.dialogShareSave = null;

    // Removing the listeners also drops the inner classes' references to the dialog.
    wxView.setOnClickListener(null);
    wxView = null;
    pyqView.setOnClickListener(null);
    pyqView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
