/*
 * Connects BuyVideoActivity's annotated fields and click handler to views found in a layout, and
 * undoes that link on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. For the two payment rows and the pay button it also
 * keeps the view and attaches a debouncing listener that forwards to target.onClick. unbind clears
 * the target's fields, detaches those three listeners and drops the target.
 */
package com.ixvarix.titaidashi.module.play;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class BuyVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the check in unbind relies on that.
   */
  private BuyVideoActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view, and the same holds for the two
   * fields below.
   */
  private View zfbBuyRlView;

  private View wxBuyRlView;

  private View payBtView;

  @UiThread
  public BuyVideoActivity_ViewBinding(BuyVideoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVideoActivity_ViewBinding(final BuyVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.memberZfbBuyCb = Utils.findRequiredViewAsType(source, R.id.member_zfb_buy_cb, "field 'memberZfbBuyCb'", CheckBox.class);
    View view;
    // Looked up as a plain View first so the same instance can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.member_zfb_buy_rl, "field 'memberZfbBuyRl' and method 'onClick'");
    target.memberZfbBuyRl = Utils.castView(view, R.id.member_zfb_buy_rl, "field 'memberZfbBuyRl'", RelativeLayout.class);
    zfbBuyRlView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables, which
    // limits repeated taps from reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.memberWxBuyCb = Utils.findRequiredViewAsType(source, R.id.member_wx_buy_cb, "field 'memberWxBuyCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.member_wx_buy_rl, "field 'memberWxBuyRl' and method 'onClick'");
    target.memberWxBuyRl = Utils.castView(view, R.id.member_wx_buy_rl, "field 'memberWxBuyRl'", RelativeLayout.class);
    wxBuyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_pay_bt, "field 'memberPayBt' and method 'onClick'");
    target.memberPayBt = Utils.castView(view, R.id.member_pay_bt, "field 'memberPayBt'", Button.class);
    payBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buyTitle = Utils.findRequiredViewAsType(source, R.id.buy_title, "field 'buyTitle'", TextView.class);
    target.buyImage = Utils.findRequiredViewAsType(source, R.id.buy_image, "field 'buyImage'", ImageViewPlus.class);
    target.buyVideoTitle = Utils.findRequiredViewAsType(source, R.id.buy_video_title, "field 'buyVideoTitle'", TextView.class);
    target.buyVideoDesc = Utils.findRequiredViewAsType(source, R.id.buy_video_desc, "field 'buyVideoDesc'", TextView.class);
    target.buyNum = Utils.findRequiredViewAsType(source, R.id.buy_num, "field 'buyNum'", TextView.class);
    target.buyOriginalNum = Utils.findRequiredViewAsType(source, R.id.buy_original_num, "field 'buyOriginalNum'", TextView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shopNum'", TextView.class);
    target.shopOriginalNum = Utils.findRequiredViewAsType(source, R.id.shop_original_num, "field 'shopOriginalNum'", TextView.class);
    target.shopPayNum = Utils.findRequiredViewAsType(source, R.id.shop_pay_num, "field 'shopPayNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVideoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberZfbBuyCb = null;
    target.memberZfbBuyRl = null;
    target.memberWxBuyCb = null;
    target.memberWxBuyRl = null;
    target.memberPayBt = null;
    target.buyTitle = null;
    target.buyImage = null;
    target.buyVideoTitle = null;
    target.buyVideoDesc = null;
    target.buyNum = null;
    target.buyOriginalNum = null;
    target.shopNum = null;
    target.shopOriginalNum = null;
    target.shopPayNum = null;

    // Detaching the listeners stops later clicks from calling onClick on an activity whose fields
    // are now null.
    zfbBuyRlView.setOnClickListener(null);
    zfbBuyRlView = null;
    wxBuyRlView.setOnClickListener(null);
    wxBuyRlView = null;
    payBtView.setOnClickListener(null);
    payBtView = null;
  }
}
