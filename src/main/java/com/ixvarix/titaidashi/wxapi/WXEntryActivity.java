/*
 * Receives WeChat SDK callbacks: each incoming intent is passed to IWXAPI.handleIntent, which
 * calls back onReq or onResp. Only a successful auth response leads to network work; the two
 * chained requests run on an io thread, deliver results on the main thread and are tied to the
 * activity's lifecycle. Every other path closes the activity straight away.
 */
package com.ixvarix.titaidashi.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.ixvarix.titaidashi.api.NetApiService;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.WxUserBean;
import com.ixvarix.titaidashi.module.login.BindPhoneActivity;
import com.ixvarix.titaidashi.net.BaseLibraryManager;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信回调 (登录和分享). 登录授权成功后用 code 换 access_token, 再取微信用户信息,
 * 带着它 ("wx") 去 BindPhoneActivity 绑定手机号登录, 并通知 LoginActivity 关闭 (EventBus 2)
 */
public class WXEntryActivity extends RxAppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument turns off the SDK's signature check for this API instance.
        api = WXAPIFactory.createWXAPI(this, ApiConfig.getInstance().getWechatAppId(), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent when the running activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share results, other response types and any failed or cancelled authorisation fall
        // through to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The type check above guarantees this response is a SendAuth.Resp.
            getWxUser(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void getWxUser(String code) {
        BaseLibraryManager<NetApiService> baseLibraryManager = BaseLibraryManager.getInstance();
        final NetApiService netApiService = baseLibraryManager.getNetService();
        final ApiConfig config = ApiConfig.getInstance();
        // The second request is built from the first response's access token and openid; a failure
        // in either request reaches the error handler below.
        netApiService.getAccessToken(config.getWechatApiUrl() + "sns/oauth2/access_token?appid=" + config.getWechatAppId()
                + "&secret=" + config.getWechatAppSecret() + "&code=" + code + "&grant_type=authorization_code")
                .flatMap(token -> netApiService.getWxUserInfo(config.getWechatApiUrl() + "sns/userinfo?access_token="
                        + token.getAccess_token() + "&openid=" + token.getOpenid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WxUserBean>bindToLifecycle())
                .subscribe(user -> {
                    // A user without a unionid counts as a failure, and the activity closes in
                    // both outcomes.
                    if (user.getUnionid() == null) {
                        ToastUtil.showInfoToast("微信信息获取失败！");
                    } else {
                        startActivity(new Intent(this, BindPhoneActivity.class).putExtra("wx", user));
                        EventBus.getDefault().post(new MessageEvent(2));
                    }
                    finish();
                }, e -> {
                    ToastUtil.showInfoToast("微信信息获取失败！");
                    finish();
                });
    }
}
