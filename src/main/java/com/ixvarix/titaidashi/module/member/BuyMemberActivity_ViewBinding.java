/*
 * Connects BuyMemberActivity's annotated fields to views in its layout and routes clicks on four
 * views to its onClick. The constructor finds each required view by id, casts it to the field's
 * type and assigns it. The four clickable views are also kept here so unbind can detach their
 * listeners. unbind may run only once: it clears every field and listener, and a second call
 * throws.
 */
package com.ixvarix.titaidashi.module.member;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class BuyMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private BuyMemberActivity target;

  /**
   * These four fields exist only so unbind can remove the click listeners from the same views.
   */
  private View viewWxBuyRl;

  private View viewZfbBuyRl;

  private View viewPayBt;

  private View viewDeal;

  @UiThread
  public BuyMemberActivity_ViewBinding(BuyMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyMemberActivity_ViewBinding(final BuyMemberActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent or the view has a different type, and the
    // quoted text names the field in that error.
    target.memberZfbBuyCb = Utils.findRequiredViewAsType(source, R.id.member_zfb_buy_cb, "field 'memberZfbBuyCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.member_zfb_buy_rl, "field 'memberZfbBuyRl' and method 'onClick'");
    target.memberZfbBuyRl = Utils.castView(view, R.id.member_zfb_buy_rl, "field 'memberZfbBuyRl'", RelativeLayout.class);
    viewZfbBuyRl = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a row or
    // the pay button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.memberWxBuyCb = Utils.findRequiredViewAsType(source, R.id.member_wx_buy_cb, "field 'memberWxBuyCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.member_wx_buy_rl, "field 'memberWxBuyRl' and method 'onClick'");
    target.memberWxBuyRl = Utils.castView(view, R.id.member_wx_buy_rl, "field 'memberWxBuyRl'", RelativeLayout.class);
    viewWxBuyRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_pay_bt, "field 'memberPayBt' and method 'onClick'");
    target.memberPayBt = Utils.castView(view, R.id.member_pay_bt, "field 'memberPayBt'", Button.class);
    viewPayBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.relativeToolbarRight = Utils.findRequiredViewAsType(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageViewPlus.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userMember = Utils.findRequiredViewAsType(source, R.id.user_member, "field 'userMember'", TextView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'memberName'", TextView.class);
    target.memberVip = Utils.findRequiredViewAsType(source, R.id.member_vip, "field 'memberVip'", TextView.class);
    target.memberDesc = Utils.findRequiredViewAsType(source, R.id.member_desc, "field 'memberDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_deal, "field 'memberDeal' and method 'onClick'");
    target.memberDeal = Utils.castView(view, R.id.member_deal, "field 'memberDeal'", TextView.class);
    viewDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyMemberActivity target = this.target;
    // A second unbind fails at once instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberZfbBuyCb = null;
    target.memberZfbBuyRl = null;
    target.memberWxBuyCb = null;
    target.memberWxBuyRl = null;
    target.memberPayBt = null;
    target.ivToolbarBack = null;
    target.linearToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.relativeToolbarRight = null;
    target.toolbar = null;
    target.userHeader = null;
    target.userName = null;
    target.userMember = null;
    target.memberName = null;
    target.memberVip = null;
    target.memberDesc = null;
    target.memberDeal = null;
    target.recyclerView = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // click handlers.
    viewZfbBuyRl.setOnClickListener(null);
    viewZfbBuyRl = null;
    viewWxBuyRl.setOnClickListener(null);
    viewWxBuyRl = null;
    viewPayBt.setOnClickListener(null);
    viewPayBt = null;
    viewDeal.setOnClickListener(null);
    viewDeal = null;
  }
}
