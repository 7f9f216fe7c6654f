/*
 * Connects BindPhoneActivity's annotated fields and click handler to the views of its layout. The
 * two-argument constructor looks up each id under source, casts the view to the field's type and
 * stores it on the target. phone_attr, get_code, deal_tv, deal_tv1 and login_but also get a
 * listener that forwards to target.onClick. unbind reverses this exactly once: it nulls every
 * field and detaches every listener it kept.
 */
package com.ixvarix.titaidashi.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.ClearEditText;
import com.ruffian.library.RTextView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private BindPhoneActivity target;

  /**
   * Views that got a click listener are kept so unbind can detach it.
   */
  private View phoneAttrView;

  private View getCodeView;

  private View dealTvView;

  private View dealTv1View;

  /**
   * login_but has no field in the activity, so this is the only reference to that view.
   */
  private View loginButView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with the description naming
    // the field and method, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.phone_attr, "field 'phoneAttr' and method 'onClick'");
    target.phoneAttr = Utils.castView(view, R.id.phone_attr, "field 'phoneAttr'", TextView.class);
    phoneAttrView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only looked up and cast to the field's type.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", ClearEditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", RTextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", ClearEditText.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.deal_tv, "field 'dealTv' and method 'onClick'");
    target.dealTv = Utils.castView(view, R.id.deal_tv, "field 'dealTv'", TextView.class);
    dealTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_tv1, "field 'dealTv1' and method 'onClick'");
    target.dealTv1 = Utils.castView(view, R.id.deal_tv1, "field 'dealTv1'", TextView.class);
    dealTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dealLl = Utils.findRequiredViewAsType(source, R.id.deal_ll, "field 'dealLl'", LinearLayout.class);
    target.llInvitation = Utils.findRequiredViewAsType(source, R.id.ll_invitation, "field 'llInvitation'", LinearLayout.class);
    target.cbDeal = Utils.findRequiredViewAsType(source, R.id.cb_deal, "field 'cbDeal'", CheckBox.class);
    // login_but is looked up only to attach the listener; no field on the target is set.
    view = Utils.findRequiredView(source, R.id.login_but, "method 'onClick'");
    loginButView = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneAttr = null;
    target.phoneNumber = null;
    target.verificationCode = null;
    target.getCode = null;
    target.passwordEt = null;
    target.forgetPassword = null;
    target.invitationCode = null;
    target.dealTv = null;
    target.dealTv1 = null;
    target.dealLl = null;
    target.llInvitation = null;
    target.cbDeal = null;

    // Clearing the listeners drops the anonymous classes, which hold a reference to the target.
    phoneAttrView.setOnClickListener(null);
    phoneAttrView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    dealTvView.setOnClickListener(null);
    dealTvView = null;
    dealTv1View.setOnClickListener(null);
    dealTv1View = null;
    loginButView.setOnClickListener(null);
    loginButView = null;
  }
}
