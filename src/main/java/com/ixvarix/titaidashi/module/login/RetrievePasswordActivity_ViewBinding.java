/*
 * Binds RetrievePasswordActivity's seven annotated views into its fields and forwards clicks on
 * phone_attr, get_code and login_but to its onClick. The constructor finds each id under the
 * source view and casts the view to the field's type. For the three clickable views it also
 * attaches a debouncing listener and keeps the view here. unbind nulls the seven fields, detaches
 * those three listeners and may be called once only.
 */
package com.ixvarix.titaidashi.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.ClearEditText;
import com.ruffian.library.RTextView;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects this and throws.
   */
  private RetrievePasswordActivity target;

  private View phoneAttrView;

  private View getCodeView;

  private View loginButView;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // Searches the whole window through the decor view, so the layout must already be set; any
    // missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.phone_attr, "field 'phoneAttr' and method 'onClick'");
    target.phoneAttr = Utils.castView(view, R.id.phone_attr, "field 'phoneAttr'", TextView.class);
    phoneAttrView = view;
    // Each listener hands the clicked view to onClick, whose switch on the id picks the action;
    // the debounce drops clicks that arrive while an earlier one is still pending.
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
    target.passwordEt1 = Utils.findRequiredViewAsType(source, R.id.password_et1, "field 'passwordEt1'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.login_but, "field 'loginBut' and method 'onClick'");
    target.loginBut = Utils.castView(view, R.id.login_but, "field 'loginBut'", Button.class);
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
    RetrievePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneAttr = null;
    target.phoneNumber = null;
    target.verificationCode = null;
    target.getCode = null;
    target.passwordEt = null;
    target.passwordEt1 = null;
    target.loginBut = null;

    // Each listener holds target, so leaving the listeners attached would keep the activity
    // reachable through these views.
    phoneAttrView.setOnClickListener(null);
    phoneAttrView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginButView.setOnClickListener(null);
    loginButView = null;
  }
}
