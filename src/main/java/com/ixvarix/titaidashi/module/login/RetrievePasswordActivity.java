/*
 * Runs the reset-password screen: the user picks a country code, requests a verification code for
 * a phone number, then submits that code and a new password entered twice. Clicks on the country
 * field, the get-code control and the submit button arrive through onClick, which validates the
 * input and then calls sendVerificationCode or resetPassword. Each of those builds a form map
 * whose phone value is prefixed with countryCode, except for the default +86, and sends it through
 * netApiService. countDownTimer is created for each code request, started when the request begins,
 * and cancelled on error and in onDestroy.
 */
package com.ixvarix.titaidashi.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.CodeModel;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.contdowntimer.CountDownTimerUtil;
import com.ixvarix.titaidashi.view.ClearEditText;
import com.ruffian.library.RTextView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码界面
 */
public class RetrievePasswordActivity extends BaseActivity {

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
    @BindView(R.id.password_et1)
    ClearEditText passwordEt1;
    @BindView(R.id.login_but)
    Button loginBut;

    /**
     * Default used until a code is picked; while it equals +86 the phone number is sent bare,
     * otherwise with this prefix attached.
     */
    private String countryCode = "+86";
    /**
     * Replaced on each get-code click; null until the first click and again after onDestroy.
     */
    private CountDownTimerUtil countDownTimer;
    /**
     * Set from the code value in a successful get-code response.
     */
    private String serverCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        // The back control and the title view are fields inherited from BaseActivity.
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("重置密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the PhoneAttrActivity launch in onClick, and other results are
        // ignored. A non-empty returned code gets a + added, so an extra of 852 becomes +852 and
        // is shown in phoneAttr.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            countryCode = data.getStringExtra("code");
            if (StringUtils.isNotEmpty(countryCode)) {
                countryCode = "+" + countryCode;
                phoneAttr.setText(countryCode);
            }
        }
    }

    @OnClick({R.id.phone_attr, R.id.get_code, R.id.login_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_attr:
                Intent intent = new Intent(this, PhoneAttrActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.get_code:
                if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                // A new timer is built for each request from getCode, 60000 and 1000; it is only
                // started later, in the request's onStart.
                countDownTimer = new CountDownTimerUtil(getCode, 60000, 1000);
                sendVerificationCode();
                break;
            case R.id.login_but:
                if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
                    showToast("手机号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(verificationCode.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(passwordEt.getText().toString())) {
                    showToast("请输入密码");
                    return;
                }
                // The length must be 6 to 18 characters inclusive, so 5 or 19 characters are
                // rejected; these checks run only after the three empty checks have passed.
                if (passwordEt.getText().toString().length() < 6) {
                    showToast("密码长度不能小于6位");
                    return;
                } else if (passwordEt.getText().toString().length() > 18) {
                    showToast("密码长度不能大于18位");
                    return;
                } else if (!passwordEt.getText().toString().equals(passwordEt1.getText().toString())) {
                    showToast("密码不一致，请重新输入");
                    passwordEt1.setShakeAnimation();
                    return;
                }
                resetPassword();
                break;
        }
    }

    private void sendVerificationCode() {
        Map<String, String> map = new HashMap<>();
        // With +86 the number is sent as typed; any other prefix is joined directly, so +852 and
        // 12345678 give +85212345678.
        if ("+86".equals(countryCode)) {
            map.put("phone_number", phoneNumber.getText().toString());
        } else {
            map.put("phone_number", countryCode + phoneNumber.getText().toString());
        }
        RetrofitRxUtil.getObservable(netApiService.getCode(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<CodeModel>() {
                    @Override
                    protected void onStart(Disposable disposable) {
                        showToast("发送中，请稍候");
                        // The countdown starts as soon as the request is subscribed, before any
                        // reply arrives.
                        countDownTimer.start();
                    }

                    @Override
                    protected void onSuccess(BaseModel<CodeModel> baseModel) {
                        serverCode = baseModel.getValues().getCode();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        // On failure the countdown is stopped and getCode is made clickable again
                        // with its original label, so the user can ask again at once.
                        countDownTimer.cancel();
                        getCode.setClickable(true);
                        getCode.setText("获取验证码");
                    }
                });
    }

    private void resetPassword() {
        Map<String, String> map = new HashMap<>();
        // Uses the same prefix rule as sendVerificationCode, but under the key phone instead of
        // phone_number.
        if ("+86".equals(countryCode)) {
            map.put("phone", phoneNumber.getText().toString());
        } else {
            map.put("phone", countryCode + phoneNumber.getText().toString());
        }
        map.put("sendcode", verificationCode.getText().toString());
        map.put("pwd", passwordEt.getText().toString());
        // Both password fields are sent, as pwd and pwdto, even though onClick has already checked
        // that they are equal.
        map.put("pwdto", passwordEt1.getText().toString());
        RetrofitRxUtil.getObservable(netApiService.resetPwd(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // The loading dialog stays up until onSuccess or onError dismisses it.
                        DialogManager.getInstance().showLoadingDialog(RetrievePasswordActivity.this, "重置中，请稍候 ...", false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<Object> baseModel) {
                        DialogManager.getInstance().dismissShowing(RetrievePasswordActivity.this);
                        showToast("密码已重置，请重新登录！");
                        // finish closes this screen after the toast that asks the user to log in
                        // again.
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(RetrievePasswordActivity.this);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so it stops updating getCode once the screen is gone; the
        // null check covers a screen where no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
