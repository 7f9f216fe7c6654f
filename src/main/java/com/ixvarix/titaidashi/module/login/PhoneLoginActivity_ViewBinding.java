/*
 * Binds a PhoneLoginActivity's view fields and click handling to its layout, and later detaches
 * them. The constructor looks up each required view by resource id under the source view, casts it
 * to the field's type and assigns it to the target. For the eight clickable views it also installs
 * a debouncing listener that forwards to the target's single onClick method, and it keeps each of
 * those views in its own field. unbind reverses all of this. It clears the target's fields and
 * strips the listeners from the kept views, so it can succeed only once per binding.
 */
package com.ixvarix.titaidashi.module.login;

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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.ClearEditText;
import com.ruffian.library.RTextView;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  private PhoneLoginActivity target;

  /**
   * Each of these *ClickView fields holds a view that got a listener, so unbind can still detach
   * it after the target's own field for that view has been nulled.
   */
  private View phoneAttrClickView;

  private View getCodeClickView;

  private View forgetPasswordClickView;

  private View dealTvClickView;

  private View dealTv1ClickView;

  private View loginButClickView;

  private View switchPasswordClickView;

  private View relativeToolbarRightClickView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: it is found once, then used for the cast, kept in
    // its *ClickView field and given a listener.
    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, when
    // the id is absent, so a layout missing any bound id aborts the whole binding.
    view = Utils.findRequiredView(source, R.id.phone_attr, "field 'phoneAttr' and method 'onClick'");
    // castView checks the found view against the field type and throws with the description if it
    // does not match.
    target.phoneAttr = Utils.castView(view, R.id.phone_attr, "field 'phoneAttr'", TextView.class);
    phoneAttrClickView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs a posted
    // reset, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views share the target's onClick, which has to tell them apart by
        // v.getId().
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call and get no listener.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", ClearEditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", RTextView.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.deal_tv, "field 'dealTv' and method 'onClick'");
    target.dealTv = Utils.castView(view, R.id.deal_tv, "field 'dealTv'", TextView.class);
    dealTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_tv1, "field 'dealTv1' and method 'onClick'");
    target.dealTv1 = Utils.castView(view, R.id.deal_tv1, "field 'dealTv1'", TextView.class);
    dealTv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dealLl = Utils.findRequiredViewAsType(source, R.id.deal_ll, "field 'dealLl'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.verificationLl = Utils.findRequiredViewAsType(source, R.id.verification_ll, "field 'verificationLl'", LinearLayout.class);
    // The two divider lines are bound as plain View, so no type cast or check is applied.
    target.verificationLine = Utils.findRequiredView(source, R.id.verification_line, "field 'verificationLine'");
    target.passwordLl = Utils.findRequiredViewAsType(source, R.id.password_ll, "field 'passwordLl'", LinearLayout.class);
    target.passwordLine = Utils.findRequiredView(source, R.id.password_line, "field 'passwordLine'");
    target.invitationLl = Utils.findRequiredViewAsType(source, R.id.invitation_ll, "field 'invitationLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_but, "field 'loginBut' and method 'onClick'");
    target.loginBut = Utils.castView(view, R.id.login_but, "field 'loginBut'", Button.class);
    loginButClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_password, "field 'switchPassword' and method 'onClick'");
    target.switchPassword = Utils.castView(view, R.id.switch_password, "field 'switchPassword'", TextView.class);
    switchPasswordClickView = view;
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
    view = Utils.findRequiredView(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight' and method 'onClick'");
    target.relativeToolbarRight = Utils.castView(view, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
    relativeToolbarRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.cbDeal = Utils.findRequiredViewAsType(source, R.id.cb_deal, "field 'cbDeal'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A second call, or a call after a failed one, fails fast here instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work below, so the binding is marked as spent even if a later step
    // throws.
    this.target = null;

    // Dropping the target's view references lets the view tree be released independently of the
    // activity object.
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
    target.loginBut = null;
    target.switchPassword = null;
    target.ivToolbarBack = null;
    target.linearToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.relativeToolbarRight = null;
    target.llToolbar = null;
    target.cbDeal = null;

    // The anonymous listeners capture target, so removing them also removes the views' path back
    // to the activity.
    phoneAttrClickView.setOnClickListener(null);
    phoneAttrClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    forgetPasswordClickView.setOnClickListener(null);
    forgetPasswordClickView = null;
    dealTvClickView.setOnClickListener(null);
    dealTvClickView = null;
    dealTv1ClickView.setOnClickListener(null);
    dealTv1ClickView = null;
    loginButClickView.setOnClickListener(null);
    loginButClickView = null;
    switchPasswordClickView.setOnClickListener(null);
    switchPasswordClickView = null;
    relativeToolbarRightClickView.setOnClickListener(null);
    relativeToolbarRightClickView = null;
  }
}
