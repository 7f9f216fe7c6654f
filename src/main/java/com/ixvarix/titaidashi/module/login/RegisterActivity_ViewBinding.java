/*
 * Binds RegisterActivity's layout views into the activity's fields and routes clicks on five of
 * them to the activity's single onClick handler. The constructor looks up each id under the source
 * view, casts the view to the field's type and assigns it. For the five clickable views it also
 * keeps the view in a field here, so that unbind can later detach the listener. unbind may run
 * once: it nulls the activity's bound fields and clears those listeners, and a second call throws.
 */
package com.ixvarix.titaidashi.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.ClearEditText;
import com.ruffian.library.RTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the other four View fields below
   * serve the same purpose for their views.
   */
  private View phoneAttrView;

  private View getCodeView;

  private View dealTvView;

  private View dealTv1View;

  private View loginButView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree; the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and this description string is
    // what that error message shows, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.phone_attr, "field 'phoneAttr' and method 'onClick'");
    target.phoneAttr = Utils.castView(view, R.id.phone_attr, "field 'phoneAttr'", TextView.class);
    phoneAttrView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending, so a fast double tap reaches onClick once; the clicked view is passed on so onClick
    // can tell which of the five views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.verificationLl = Utils.findRequiredViewAsType(source, R.id.verification_ll, "field 'verificationLl'", LinearLayout.class);
    // No type is given for this lookup, so the view is assigned as a plain View without a cast.
    target.verificationLine = Utils.findRequiredView(source, R.id.verification_line, "field 'verificationLine'");
    target.passwordLl = Utils.findRequiredViewAsType(source, R.id.password_ll, "field 'passwordLl'", LinearLayout.class);
    target.passwordLine = Utils.findRequiredView(source, R.id.password_line, "field 'passwordLine'");
    target.invitationLl = Utils.findRequiredViewAsType(source, R.id.invitation_ll, "field 'invitationLl'", LinearLayout.class);
    target.invitationLine = Utils.findRequiredView(source, R.id.invitation_line, "field 'invitationLine'");
    view = Utils.findRequiredView(source, R.id.login_but, "field 'loginBut' and method 'onClick'");
    target.loginBut = Utils.castView(view, R.id.login_but, "field 'loginBut'", Button.class);
    loginButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbDeal = Utils.findRequiredViewAsType(source, R.id.cb_deal, "field 'cbDeal'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binding no longer keeps the activity reachable.
    this.target = null;

    // Each field is nulled so the views can be released with the view tree; any later use of them
    // by the activity would hit a null reference.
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
    target.toolbar = null;
    target.verificationLl = null;
    target.verificationLine = null;
    target.passwordLl = null;
    target.passwordLine = null;
    target.invitationLl = null;
    target.invitationLine = null;
    target.loginBut = null;
    target.cbDeal = null;

    // The anonymous listeners capture target, so they are removed from the kept views as well, or
    // the activity would stay reachable through those views.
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
