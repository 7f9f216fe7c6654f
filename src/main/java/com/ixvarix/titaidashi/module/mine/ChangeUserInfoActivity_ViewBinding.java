/*
 * Binds ChangeUserInfoActivity for ButterKnife. It finds the toolbar, avatar image, header row,
 * name field and save button in the window. The header, the save button and the toolbar back area
 * each get a debouncing click listener, and all three forward to the activity's one onClick, which
 * tells them apart by view id. unbind clears the fields and detaches the three listeners.
 */
package com.ixvarix.titaidashi.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  private ChangeUserInfoActivity target;

  private View llHeaderView;

  private View changeNameBtView;

  private View toolbarBackView;

  @UiThread
  public ChangeUserInfoActivity_ViewBinding(ChangeUserInfoActivity target) {
    // The decor view is searched, so the content layout must be set before this runs or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserInfoActivity_ViewBinding(final ChangeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // The header row is both a field and a click source; its view is also kept in llHeaderView so
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onClick'");
    target.llHeader = Utils.castView(view, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    llHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The name field and the toolbar are looked up only as fields, with no listener attached.
    target.changeNameEt = Utils.findRequiredViewAsType(source, R.id.change_name_et, "field 'changeNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_name_bt, "field 'changeNameBt' and method 'onClick'");
    target.changeNameBt = Utils.castView(view, R.id.change_name_bt, "field 'changeNameBt'", Button.class);
    changeNameBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // linear_toolbar_back gets only a listener and no activity field, but it must still exist in
    // the window or findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.linear_toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUserInfoActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivHead = null;
    target.llHeader = null;
    target.changeNameEt = null;
    target.changeNameBt = null;

    // Listeners are removed through the saved views because the activity fields were just nulled,
    // and the back area never had an activity field.
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
    changeNameBtView.setOnClickListener(null);
    changeNameBtView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
