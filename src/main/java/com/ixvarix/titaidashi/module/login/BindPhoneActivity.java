/*
 * Binds a phone number to the WeChat account passed in the "wx" extra, then logs the user in.
 * Tapping get code first asks the server whether the number is registered. An error reply sends
 * the SMS code at once; a success reply demands an invitation code, verifies it, and only then
 * sends the SMS code. The login button submits the number, SMS code, WeChat identity and optional
 * invitation code, saves the returned session and opens either the profile editor or the main
 * screen. countryCode prefixes every number sent, and countDownTimer must exist before sendCode
 * runs.
 */
package com.ixvarix.titaidashi.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ixvarix.titaidashi.model.WxUserBean;
import com.ixvarix.titaidashi.module.h5.H5Activity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.mine.ChangeUserInfoActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.contdowntimer.CountDownTimerUtil;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.view.ClearEditText;
import com.ruffian.library.RTextView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity {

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
    @BindView(R.id.ll_invitation)
    LinearLayout llInvitation;
    @BindView(R.id.cb_deal)
    CheckBox cbDeal;
    /**
     * Holds the code returned by the server in sendCode's success reply.
     */
    private String verifyCode;

    /**
     * Read from the "wx" intent extra. login_but refuses to continue while it is null, and
     * bindPhone takes the unionid, avatar URL and nickname from it.
     */
    WxUserBean wxUser;
    /**
     * Built fresh in both paths that lead to sendCode, because sendCode starts and cancels it
     * without a null check. onDestroy cancels and drops it.
     */
    private CountDownTimerUtil countDownTimer;

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        wxUser = (WxUserBean) getIntent().getSerializableExtra("wx");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    /**
     * Dial prefix including the plus sign. The default "+86" is special: numbers are sent bare for
     * it and with the prefix glued on otherwise, e.g. "+852" with "12345678" gives "+85212345678".
     */
    private String countryCode = "+86";

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("绑定手机号");

        // The invitation code row is made visible only when MyApplication.debugEnabled is set;
        // otherwise it keeps the visibility from the layout.
        if (MyApplication.debugEnabled){
            llInvitation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the phone_attr launch in onClick. The picker's code gets a plus
        // added, so "852" becomes "+852". countryCode takes the raw value before the emptiness
        // check, and the label is only rewritten when that value is non-empty.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            countryCode = data.getStringExtra("code");
            if (StringUtils.isNotEmpty(countryCode)) {
                countryCode = "+" + countryCode;
                phoneAttr.setText(countryCode);
            }

        }
    }

    @OnClick({R.id.phone_attr, R.id.get_code, R.id.login_but, R.id.deal_tv, R.id.deal_tv1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_attr:
                startActivityForResult(new Intent(this, PhoneAttrActivity.class), 1);

                break;
            case R.id.deal_tv: {
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("type", "用户协议");
                intent.putExtra("url", ApiConfig.getInstance().getSiteUrl() + ApiConfig.getInstance().getXyPath());
                startActivity(intent);
            }
                break;
            case R.id.deal_tv1: {
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("type", "隐私政策");
                intent.putExtra("url", ApiConfig.getInstance().getSiteUrl() + ApiConfig.getInstance().getYsPath());
                startActivity(intent);
            }
                break;
            case R.id.get_code:

                // Only emptiness is checked here; the number's format is left to the server.
                if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                checkPhoneRegistered();
                break;
            case R.id.login_but:
                // Checks run in this order and stop at the first failure with a toast: WeChat
                // data, phone, SMS code, agreement checkbox. The invitation code is optional at
                // this step.
                if (wxUser == null) {
                    showToast("微信信息获取失败！");
                    return;
                }
                if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
                    showToast("手机号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(verificationCode.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                if (!cbDeal.isChecked()) {
                    showToast("请阅读并同意用户协议和隐私条款！");
                    return;
                }
                bindPhone(wxUser);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the SMS code. onStart starts the countdown on the button before any reply arrives.
     * On error the countdown is cancelled and the button is made clickable again with its original
     * label. On success the phone field is locked so the number cannot change after a code was
     * sent, focus moves to the code field, and the returned code is kept.
     */
    private void sendCode() {
        Map<String, String> params = new HashMap<>();
        if ("+86".equals(countryCode)) {
            params.put("phone_number", phoneNumber.getText().toString());
        } else {
            params.put("phone_number", countryCode + phoneNumber.getText().toString());
        }
        RetrofitRxUtil.getObservable(netApiService.getCode(params), bindLifecycle()).subscribe(new RetrofitRxObserver<CodeModel>() {
            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                countDownTimer.cancel();
                getCode.setClickable(true);
                getCode.setText("获取验证码");
            }

            @Override
            protected void onStart(Disposable disposable) {
                showToast("发送中，请稍候");
                countDownTimer.start();
            }

            @Override
            protected void onSuccess(BaseModel<CodeModel> model) {
                phoneNumber.setEnabled(false);
                verificationCode.requestFocus();
                verifyCode = model.getValues().getCode();

            }

        });
    }

    /**
     * Asks the server about the number under the key "phone", using the same prefix rule. An error
     * reply of any kind is treated as the go-ahead: a timer of 60000 ms with 1000 ms ticks is
     * built and sendCode runs. A success reply requires a non-empty invitation code and hands it
     * to verifyInvitationCode, which sends the SMS code itself. With an empty invitation field,
     * only a toast is shown and no code is sent.
     */
    private void checkPhoneRegistered() {
        String phone = "+86".equals(countryCode) ? phoneNumber.getText().toString() : countryCode + phoneNumber.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        RetrofitRxUtil.getObservable(netApiService.isRegist(params), bindLifecycle()).subscribe(new RetrofitRxObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                DialogManager.getInstance().dismissShowing(BindPhoneActivity.this);
                countDownTimer = new CountDownTimerUtil(getCode, 60000, 1000);
                sendCode();
            }

            @Override
            protected void onStart(Disposable disposable) {
                DialogManager.getInstance().showLoadingDialog(BindPhoneActivity.this, "正在验证手机号，请稍候 ...",false);
            }

            @Override
            protected void onSuccess(BaseModel model) {
                DialogManager.getInstance().dismissShowing(BindPhoneActivity.this);
                if (StringUtils.isEmpty(invitationCode.getText().toString())) {
                    showToast("请输入邀请码");
                } else {
                    verifyInvitationCode();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because the timer exists only after get code has led to
        // sendCode.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Sends the number, SMS code, WeChat unionid, avatar URL, nickname and os_type "1".
     * Invitation_code is added only when the field is non-empty. The loading dialog shown in
     * onStart is dismissed on both outcomes.
     */
    private void bindPhone(WxUserBean bean) {
        Map<String, String> params = new HashMap<>();
        if ("+86".equals(countryCode)) {
            params.put("phone", phoneNumber.getText().toString());
        } else {
            params.put("phone", countryCode + phoneNumber.getText().toString());
        }
        params.put("sendcode", verificationCode.getText().toString());
        params.put("unionid", bean.getUnionid());
        params.put("image", bean.getHeadimgurl());
        params.put("nickname", bean.getNickname());
        params.put("os_type", "1");
        if (StringUtils.isNotEmpty(invitationCode.getText().toString())) {
            params.put("Invitation_code", invitationCode.getText().toString());
        }
        RetrofitRxUtil.getObservable(netApiService.bindPhone(params), bindLifecycle()).subscribe(new RetrofitRxObserver<LoginModel>() {
            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(BindPhoneActivity.this);
            }

            @Override
            protected void onStart(Disposable disposable) {
                DialogManager.getInstance().showLoadingDialog(BindPhoneActivity.this, "登录中，请稍候 ...",false);
            }

            @Override
            protected void onSuccess(BaseModel<LoginModel> model) {
                DialogManager.getInstance().dismissShowing(BindPhoneActivity.this);
                // The customer record's id, token, phone and type are all saved before
                // UserSession.refresh is called.
                SharedPreferencesUtil.saveString("id", model.getValues().getCustomer().getId());
                SharedPreferencesUtil.saveString("token", model.getValues().getCustomer().getToken());
                SharedPreferencesUtil.saveString("phone", model.getValues().getCustomer().getPhone());
                SharedPreferencesUtil.saveString("type", model.getValues().getCustomer().getCustomer_type());

                // is_member 0 stores false; any other value, not only 1, stores true.
                if (model.getValues().getCustomer().getIs_member() == 0) {
                    SharedPreferencesUtil.saveBoolean("member", false);
                } else {
                    SharedPreferencesUtil.saveBoolean("member", true);
                }
                UserSession.getInstance().refresh();

                showToast("登录成功");
                // New users (newUser == 1) get the isNewUser flag and go to ChangeUserInfoActivity
                // with the back stack untouched. Everyone else has every stacked activity finished
                // before the main screen opens. This screen finishes in both cases.
                if (model.getValues().getCustomer().getNewUser() == 1) {//1是0否
                    SharedPreferencesUtil.saveBoolean("isNewUser", true);
                    startActivity(new Intent(BindPhoneActivity.this, ChangeUserInfoActivity.class));
                } else {
                    ActivityStack.getInstance().finishAllActivities();
                    startActivity(new Intent(BindPhoneActivity.this, TiTaiMainActivity.class));
                }
                finish();

            }
        });
    }

    /**
     * Checks the invitation code field with the server. Only a success reply goes on to send the
     * SMS code, after building the same 60-second countdown. An error shows the server's message
     * and no code is sent.
     */
    private void verifyInvitationCode() {
        Map<String, String> reqEntity = new HashMap<>();
        reqEntity.put("Invitation_code", invitationCode.getText().toString());
        RetrofitRxUtil.getObservable(netApiService.verificationCode(reqEntity), bindLifecycle())
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        DialogManager.getInstance().dismissShowing(BindPhoneActivity.this);
                        showToast(e.getDisPlayMessage());
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        DialogManager.getInstance().showLoadingDialog(BindPhoneActivity.this, "正在验证邀请码，请稍候 ...",false);
                    }

                    @Override
                    protected void onSuccess(BaseModel model) {
                        DialogManager.getInstance().dismissShowing(BindPhoneActivity.this);

                        countDownTimer = new CountDownTimerUtil(getCode, 60000, 1000);
                        sendCode();
                    }
                });
    }
}
