/*
 * Connects AddGroupActivity's annotated fields and its onClick handler to views in a layout, and
 * undoes the link in unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each view by id and type, stores it in the activity's field,
 * and routes clicks on relative_toolbar_right through a DebouncingOnClickListener to onClick.
 * rightToolbarView keeps that view so unbind can detach its listener.
 */
package com.ixvarix.titaidashi.module.addgroup;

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
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class AddGroupActivity_ViewBinding implements Unbinder {
  private AddGroupActivity target;

  /**
   * Kept only so unbind can remove the listener, since no activity field points at this view.
   */
  private View rightToolbarView;

  @UiThread
  public AddGroupActivity_ViewBinding(AddGroupActivity target) {
    // Uses the whole decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the description string
    // names the field in that error.
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.addGroupDesc = Utils.findRequiredViewAsType(source, R.id.add_group_desc, "field 'addGroupDesc'", TextView.class);
    target.addGroupImage = Utils.findRequiredViewAsType(source, R.id.add_group_image, "field 'addGroupImage'", ImageViewPlus.class);
    target.addGroupTitleIv = Utils.findRequiredViewAsType(source, R.id.add_group_title_iv, "field 'addGroupTitleIv'", ImageView.class);
    target.addGroupHint = Utils.findRequiredViewAsType(source, R.id.add_group_hint, "field 'addGroupHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.relative_toolbar_right, "method 'onClick'");
    rightToolbarView = view;
    // The debouncing listener keeps a rapid double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupActivity target = this.target;
    // A second unbind call fails here instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.linearToolbarBack = null;
    target.tvToolbarTitle = null;
    target.addGroupDesc = null;
    target.addGroupImage = null;
    target.addGroupTitleIv = null;
    target.addGroupHint = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    rightToolbarView.setOnClickListener(null);
    rightToolbarView = null;
  }
}
