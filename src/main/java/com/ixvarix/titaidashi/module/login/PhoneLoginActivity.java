/*
 * Logs a user in by phone number with either an SMS verification code or a password. The
 * passwordLogin flag chooses the mode: showLoginMode switches the visible inputs, login builds the
 * request body, and the click handler checks the fields that mode needs. The country prefix comes
 * back from PhoneAttrActivity through onActivityResult, is kept in countryCode, and is applied by
 * getPhone to both the code request and the login request. After a successful login the session
 * fields go into shared preferences and an EventBus event is posted. New users then go to the
 * profile editor; everyone else goes to the main screen after the activity stack is cleared.
 */
package com.ixvarix.titaidashi.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.application.MyApplication;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ActivityStack;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.CodeModel;
import com.ixvarix.titaidashi.model.LoginModel;
import com.ixvarix.titaidashi.module.h5.H5Activity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.mine.ChangeUserInfoActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.contdowntimer.CountDownTimerUtil;
import com.ixvarix.titaidashi.util.eventbus.EventBusUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.view.ClearEditText;
import com.ruffian.library.RTextView;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号登录：验证码登录（新号码即注册）或密码登录
 */
public class PhoneLoginActivity extends BaseActivity {

    @BindView(R.id.phone_attr)
    TextView phoneAttr;
    @BindView(R.id.phone_number)
    ClearEditText phoneNumber;
    @BindView(R.id.verification_code)
    ClearEditText verificationCode;
    @BindView(R.id.get_code)
    RTextView getCode;
    @BindView(R.id.password_et)
    ClearEditText passwordEt;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.invitation_code)
    ClearEditText invitationCode;
    @BindView(R.id.deal_tv)
    TextView dealTv;
    @BindView(R.id.deal_tv1)
    TextView dealTv1;
    @BindView(R.id.deal_ll)
    LinearLayout dealLl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.verification_ll)
    LinearLayout verificationLl;
    @BindView(R.id.verification_line)
    View verificationLine;
    @BindView(R.id.password_ll)
    LinearLayout passwordLl;
    @BindView(R.id.password_line)
    View passwordLine;
    @BindView(R.id.invitation_ll)
    LinearLayout invitationLl;
    @BindView(R.id.login_but)
    Button loginBut;
    @BindView(R.id.switch_password)
    TextView switchPassword;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.linear_toolbar_back)
    LinearLayout linearToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.relative_toolbar_right)
    RelativeLayout relativeToolbarRight;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.cb_deal)
    CheckBox cbDeal;

    /**
     * Created anew on every get-code tap that passes the phone check, before the request starts,
     * so the observer callbacks in requestVerificationCode can start and cancel it. It stays null
     * until that first tap, which is why onDestroy checks it.
     */
    private CountDownTimerUtil countDownTimer;
    /**
     * Always held with its leading "+" once set by onActivityResult. The "+86" default is the one
     * prefix getPhone leaves off the number.
     */
    private String countryCode = "+86";
    /**
     * false: 验证码登录，true: 密码登录
     */
    private boolean passwordLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("手机号登录");
        relative_toolbar_right.setVisibility(View.VISIBLE);
        tv_toolbar_right.setText("注册");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoginMode();
    }

    /**
     * 切换验证码/密码输入行，邀请码只在验证码登录（新用户）时填写
     */
    private void showLoginMode() {
        // Code mode shows the verification row and its divider and hides the password row;
        // password mode does the reverse. Text already typed into the hidden fields is kept.
        int code = passwordLogin ? View.GONE : View.VISIBLE;
        int password = passwordLogin ? View.VISIBLE : View.GONE;
        verificationLl.setVisibility(code);
        verificationLine.setVisibility(code);
        passwordLl.setVisibility(password);
        passwordLine.setVisibility(password);
        // The invitation row appears only when the debug flag is on and code login is active.
        // Hiding it does not clear its text.
        invitationLl.setVisibility(MyApplication.debugEnabled && !passwordLogin ? View.VISIBLE : View.GONE);
        switchPassword.setText(passwordLogin ? "验证码登录" : "密码登录");
    }

    private String getPhone() {
        // Worked values: with "+852" and "91234567" this returns "+85291234567"; with the default
        // "+86" and "13800000000" it returns just "13800000000".
        return "+86".equals(countryCode) ? phoneNumber.getText().toString() : countryCode + phoneNumber.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the region picker launch in onClick. The picker returns the code
        // without "+", so it is added here, and the label changes only when a non-empty code came
        // back.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            countryCode = data.getStringExtra("code");
            if (StringUtils.isNotEmpty(countryCode)) {
                countryCode = "+" + countryCode;
                phoneAttr.setText(countryCode);
            }
        }
    }

    /**
     * One handler serves every listed view and branches on the clicked view's id.
     */
    @OnClick({R.id.phone_attr, R.id.get_code, R.id.forget_password, R.id.deal_tv, R.id.deal_tv1, R.id.login_but, R.id.switch_password, R.id.relative_toolbar_right})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.phone_attr://选择地区
                startActivityForResult(new Intent(this, PhoneAttrActivity.class), 1);
                break;
            case R.id.get_code:
                // A verification code is requested only when the phone field is not empty; the
                // country prefix alone does not count.
                if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                // The countdown lasts 60 000 ms and ticks every 1 000 ms on the get-code view. It
                // is created here but only started in the request's onStart.
                countDownTimer = new CountDownTimerUtil(getCode, 60 * 1000L, 1000L);
                requestVerificationCode();
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, RetrievePasswordActivity.class));
                break;
            case R.id.relative_toolbar_right://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.switch_password:
                // Flipping the flag and redrawing together keeps the visible rows in step with the
                // mode that login() will use.
                passwordLogin = !passwordLogin;
                showLoginMode();
                break;
            case R.id.deal_tv://用户协议
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("type", "用户协议");
                // The page URL is the site URL and the agreement path joined as plain strings,
                // with no separator added.
                intent.putExtra("url", ApiConfig.getInstance().getSiteUrl() + ApiConfig.getInstance().getXyPath());
                startActivity(intent);
                break;
            case R.id.deal_tv1://隐私政策
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("type", "隐私政策");
                intent.putExtra("url", ApiConfig.getInstance().getSiteUrl() + ApiConfig.getInstance().getYsPath());
                startActivity(intent);
                break;
            case R.id.login_but:
                // The checks run in this order: phone, then the code or the password depending on
                // the mode, then the agreement checkbox. The first one that fails shows its toast
                // and returns, so no request is sent.
                if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
                    showToast("手机号不能为空！");
                    return;
                }
                if (!passwordLogin && TextUtils.isEmpty(verificationCode.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                if (passwordLogin && TextUtils.isEmpty(passwordEt.getText().toString())) {
                    showToast("请输入密码");
                    return;
                }
                if (!cbDeal.isChecked()) {
                    showToast("请阅读并同意用户协议和隐私条款！");
                    return;
                }
                login();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the full phone number from getPhone. onStart starts the countdown; onError cancels it
     * and resets the button's clickability and text; onSuccess only moves the focus to the code
     * field.
     */
    private void requestVerificationCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone_number", getPhone());
        RetrofitRxUtil.getObservable(netApiService.getCode(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<CodeModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        countDownTimer.cancel();
                        getCode.setClickable(true);
                        getCode.setText("获取验证码");
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        showToast("发送中，请稍候");
                        countDownTimer.start();
                    }

                    @Override
                    protected void onSuccess(BaseModel<CodeModel> model) {
                        verificationCode.requestFocus();
                    }
                });
    }

    private void login() {
        Map<String, String> map = new HashMap<>();
        map.put("phone_number", getPhone());
        // Password mode sends only "pwd". Code mode sends "sendcode", plus "Invitation_code" when
        // that field has text, even if its row is hidden.
        if (passwordLogin) {
            map.put("pwd", passwordEt.getText().toString());
        } else {
            map.put("sendcode", verificationCode.getText().toString());
            if (StringUtils.isNotEmpty(invitationCode.getText().toString())) {
                map.put("Invitation_code", invitationCode.getText().toString());
            }
        }
        map.put("os_type", "1");
        // bindLifecycle ties the request to this activity's lifecycle. The loading dialog shown in
        // onStart is dismissed in both onError and onSuccess.
        RetrofitRxUtil.getObservable(netApiService.loginv4(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<LoginModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(PhoneLoginActivity.this);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        DialogManager.getInstance().showLoadingDialog(PhoneLoginActivity.this, "登录中，请稍候 ...", false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<LoginModel> model) {
                        DialogManager.getInstance().dismissShowing(PhoneLoginActivity.this);
                        // The id, token, phone and account type are stored under these keys; the
                        // member flag is false only when is_member is 0, and any other value gives
                        // true.
                        SharedPreferencesUtil.saveString("id", model.getValues().getCustomer().getId());
                        SharedPreferencesUtil.saveString("token", model.getValues().getCustomer().getToken());
                        SharedPreferencesUtil.saveString("phone", model.getValues().getCustomer().getPhone());
                        SharedPreferencesUtil.saveString("type", model.getValues().getCustomer().getCustomer_type());
                        if (model.getValues().getCustomer().getIs_member() == 0) {
                            SharedPreferencesUtil.saveBoolean("member", false);
                        } else {
                            SharedPreferencesUtil.saveBoolean("member", true);
                        }
                        UserSession.getInstance().refresh();
                        showToast("登录成功");
                        // Only the value 1 marks a new user, and that choice picks both the event
                        // code posted below and the next screen.
                        boolean newUser = model.getValues().getCustomer().getNewUser() == 1;
                        //关闭登录方式选择页
                        EventBus.getDefault().post(new MessageEvent<>(newUser ? EventBusUtil.register_login : EventBusUtil.login));
                        // New users are flagged in preferences and sent to the profile editor
                        // without clearing the stack. Existing users get a cleared activity stack
                        // and a fresh main screen. This page finishes in both cases.
                        if (newUser) {
                            SharedPreferencesUtil.saveBoolean("isNewUser", true);
                            startActivity(new Intent(PhoneLoginActivity.this, ChangeUserInfoActivity.class));
                        } else {
                            ActivityStack.getInstance().finishAllActivities();
                            startActivity(new Intent(PhoneLoginActivity.this, TiTaiMainActivity.class));
                        }
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a get-code tap. Cancelling it stops further ticks on the
        // view after the activity is gone, and the field is then set back to null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
