/*
 * Registration screen that collects a phone number with a country prefix, an SMS code, a password
 * and an optional invitation code, then submits them. Tapping get-code builds a 60-second
 * countdown on that view and requests a code. The countdown starts when the request subscribes,
 * and on error it is cancelled and the button is restored. Tapping login checks the fields and the
 * consent checkbox before calling register. A successful registration stores the returned customer
 * data in shared preferences, refreshes UserSession, and then routes either to profile editing or
 * to the main screen. Picking a country goes through onActivityResult and updates countryCode,
 * which both requests use to build phone_number.
 */
package com.ixvarix.titaidashi.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.view.ClearEditText;
import com.ruffian.library.RTextView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.forget_password)  TextView forgetPassword;
    @BindView(R.id.invitation_code)
    ClearEditText invitationCode;
    @BindView(R.id.deal_tv)
    TextView dealTv;
    @BindView(R.id.deal_tv1)
    TextView dealTv1;
    @BindView(R.id.deal_ll)
    LinearLayout dealLl;
    @BindView(R.id.verification_ll)
    LinearLayout verificationLl;
    @BindView(R.id.verification_line)
    View verificationLine;
    @BindView(R.id.password_ll)
    LinearLayout passwordLl;
    @BindView(R.id.password_line)
    View passwordLine;
    @BindView(R.id.invitation_line)
    View invitationLine;
    @BindView(R.id.invitation_ll)
    LinearLayout invitationLl;
    @BindView(R.id.cb_deal)
    CheckBox cbDeal;
    @BindView(R.id.login_but)
    Button loginBut;
    /**
     * 倒记时
     */
   private  CountDownTimerUtil countDownTimer;
    /**
     * Filled from the get-code response in onSuccess; the register request sends the typed code
     * instead of this value.
     */
    private String serverCode;
    /**
     * When the value is exactly "+86", the number is sent without a prefix; any other value is put
     * in front of the digits. After a country is picked it holds "+" followed by the returned
     * code.
     */
    private String countryCode="+86";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer stays null until get-code is tapped at least once; cancelling it here stops
        // further ticks from updating a destroyed screen.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("注册");
        // The invitation row is forced visible only when debugEnabled is set; otherwise it keeps
        // its layout visibility, yet register still sends any text it holds.
        if (MyApplication.debugEnabled){
            invitationLl.setVisibility(View.VISIBLE);
        }
    }

    /************************************************************************
     *function name   : requestVerificationCode
     *describe        : 获取验证码
     ************************************************************************/
    private void requestVerificationCode() {
        Map<String, String> map = new HashMap<>();
        // Example: countryCode "+86" with input 12345678 sends "12345678"; countryCode "+852" with
        // the same input sends "+85212345678".
        if ("+86".equals(countryCode)){
            map.put("phone_number", phoneNumber.getText().toString());
        }else {
            map.put("phone_number", countryCode+phoneNumber.getText().toString());
        }
        RetrofitRxUtil.getObservable(netApiService.getCode(map),bindLifecycle())
                .subscribe(new RetrofitRxObserver<CodeModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        // The timer was started in onStart, so cancelling it and restoring the
                        // clickable label lets the user retry at once.
                        countDownTimer.cancel();
                        getCode.setClickable(true);
                        getCode.setText("获取验证码");
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        showToast("发送中，请稍候");
                        // The countdown begins when the request goes out rather than on success,
                        // so the button stays locked while the request is in flight.
                        countDownTimer.start();
                    }

                    @Override
                    protected void onSuccess(BaseModel<CodeModel> model) {
                        // The phone field is locked after a successful send, so the code the user
                        // enters matches the number it was sent to.
                        phoneNumber.setEnabled(false);
                        verificationCode.requestFocus();
                        serverCode = model.getValues().getCode();
                    }
                });
    }

    /************************************************************************
     *function name   : register
     *describe        : 注册
     ************************************************************************/
    private void register() {
        Map<String, String> map = new HashMap<>();
        if ("+86".equals(countryCode)){
            map.put("phone_number", phoneNumber.getText().toString());
        }else {
            map.put("phone_number", countryCode+phoneNumber.getText().toString());
        }
        // The code the user typed is sent as entered; no local comparison with serverCode is made.
        map.put("sendcode", verificationCode.getText().toString()); //验证码
        map.put("pwd",passwordEt.getText().toString());
        map.put("os_type","1");
        // The Invitation_code key is added only when the field is non-empty, so an empty
        // invitation is omitted rather than sent blank.
        if (StringUtils.isNotEmpty(invitationCode.getText().toString())){
            map.put("Invitation_code", invitationCode.getText().toString());
        }
        RetrofitRxUtil.getObservable(netApiService.regist(map),bindLifecycle())
                .subscribe(new RetrofitRxObserver<LoginModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(RegisterActivity.this);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // The loading dialog opens on subscribe and is dismissed in both onError
                        // and onSuccess.
                        DialogManager.getInstance().showLoadingDialog(RegisterActivity.this, "注册中，请稍候 ...",false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<LoginModel> model) {
                        DialogManager.getInstance().dismissShowing(RegisterActivity.this);
                        SharedPreferencesUtil.saveString("id", model.getValues().getCustomer().getId());
                        SharedPreferencesUtil.saveString("token", model.getValues().getCustomer().getToken());
                        SharedPreferencesUtil.saveString("phone",model.getValues().getCustomer().getPhone());
                        SharedPreferencesUtil.saveString("type",model.getValues().getCustomer().getCustomer_type());
                        // An is_member value of 0 stores false; any other value stores true.
                        if (model.getValues().getCustomer().getIs_member()==0){
                            SharedPreferencesUtil.saveBoolean("member",false);
                        }else {
                            SharedPreferencesUtil.saveBoolean("member",true);
                        }
                        // Runs after all preference writes, so the session reloads the values just
                        // saved.
                        UserSession.getInstance().refresh();
                        showToast("注册成功");
                        // A new user (getNewUser == 1) is flagged and sent to
                        // ChangeUserInfoActivity with the activity stack left intact. Otherwise
                        // every stacked activity is finished before the main screen opens. In both
                        // cases finish() then closes this screen.
                        if (model.getValues().getCustomer().getNewUser() == 1){
                            SharedPreferencesUtil.saveBoolean("isNewUser", true);
                            startActivity( new Intent(RegisterActivity.this, ChangeUserInfoActivity.class) );
                        }else {
                            ActivityStack.getInstance().finishAllActivities();
                            startActivity( new Intent(RegisterActivity.this, TiTaiMainActivity.class) );
                        }
                        finish();
                    }
                });
    }

    @OnClick({R.id.phone_attr, R.id.login_but, R.id.get_code, R.id.deal_tv, R.id.deal_tv1})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.phone_attr://选择地区
                intent = new Intent(RegisterActivity.this, PhoneAttrActivity.class);
                // Request code 1 is matched by case 1 in onActivityResult.
                startActivityForResult(intent,1);
                break;
            case R.id.login_but://注册
                // The checks run in order and stop at the first failure with a toast. The password
                // must be 6 to 18 characters inclusive: 5 is rejected, 18 is accepted and 19 is
                // rejected. The consent checkbox is checked last.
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
                if (passwordEt.getText().toString().length()<6) {
                    showToast("密码长度不能小于6位");
                    return;
                }
                if (passwordEt.getText().toString().length()>18) {
                    showToast("密码长度不能大于18位");
                    return;
                }
                if (!cbDeal.isChecked()){
                    showToast("请阅读并同意用户协议和隐私条款！");
                    return;
                }
                register();
                break;
            case R.id.get_code://获取验证码
                if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                // A fresh timer is built on each tap, with 60000 ms total and a 1000 ms interval,
                // so roughly 60 ticks. It must exist before requestVerificationCode, whose
                // callbacks start and cancel it.
                countDownTimer = new CountDownTimerUtil(getCode, 60 * 1000L, 1000L);
                requestVerificationCode();
                break;
            case R.id.deal_tv://用户协议
                // Both policy pages open the same H5Activity. The url is the site url joined to a
                // path from ApiConfig, and the type extra carries the page label.
                intent = new Intent(RegisterActivity.this, H5Activity.class);
                intent.putExtra("type", "用户协议");
                intent.putExtra("url", ApiConfig.getInstance().getSiteUrl()+ApiConfig.getInstance().getXyPath());
                startActivity(intent);
                break;
            case R.id.deal_tv1://隐私政策
                intent = new Intent(RegisterActivity.this, H5Activity.class);
                intent.putExtra("type", "隐私政策");
                intent.putExtra("url", ApiConfig.getInstance().getSiteUrl()+ApiConfig.getInstance().getYsPath());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1://国家地区
                if(resultCode == Activity.RESULT_OK){
                    // Only a RESULT_OK reply replaces countryCode. A non-empty code such as "852"
                    // becomes "+852" and is shown in phoneAttr. An empty code leaves countryCode
                    // as "", so the number is then sent with no prefix.
                    countryCode = data.getStringExtra("code");
                    if (StringUtils.isNotEmpty(countryCode)){
                        countryCode="+"+countryCode;
                        phoneAttr.setText(countryCode);
                    }
                }
                break;
        }
    }
}
