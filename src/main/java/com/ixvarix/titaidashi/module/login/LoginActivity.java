/*
 * Entry screen offering WeChat login or phone login. WeChat login registers the app id with the
 * WeChat SDK, checks that the app is installed and sends an authorization request. Phone login
 * opens PhoneLoginActivity. The screen listens for MessageEvent messages and closes itself on
 * codes 2 and 3.
 */
package com.ixvarix.titaidashi.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {
    /**
     * Assigned in checkWxInstalled, which runs before every sendReq, so sendReq never sees it
     * unset.
     */
    IWXAPI wxApi;//微信api


    /**
     * 检查手机是否安装微信
     *
     * @return true: 已经安装，false:没有安装
     */
    private boolean checkWxInstalled() {
        // A new API object is created and registered on every WeChat tap.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(ApiConfig.getInstance().getWechatAppId());//在微信开放平台上申请的开发者 ID
        return wxApi.isWXAppInstalled();
    }

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
    }

    @Override
    protected boolean isHasToolbar() {
        return false;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        // Codes 2 and 3 both close the screen; any other code is ignored.
        switch (message.getCode()) {
            case 2:
                finish();
                break;
            case 3:
                finish();
                break;
        }
    }

    @OnClick({R.id.wx_login, R.id.phone_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_login:
                if (checkWxInstalled()) {
                    // The snsapi_userinfo scope asks for the user's profile. The state value is
                    // returned with the WeChat response, so the reply can be matched to this
                    // request.
                    SendAuth.Req req = new SendAuth.Req();
                    //授权读取用户信息
                    req.scope = "snsapi_userinfo";
                    //自定义信息
                    req.state = "login";
                    //向微信发送请求
                    wxApi.sendReq(req);

                } else {
                    ToastUtil.showInfoToast("请先下载安装微信！");

                }
                break;
            case R.id.phone_login:
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            default:
                break;
        }
    }
}
