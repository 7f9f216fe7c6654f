/*
 * Receives WeChat payment callbacks through IWXAPI.handleIntent, both on creation and when a new
 * intent reaches the running activity, and turns the result code of a pay response into a toast.
 */
package com.ixvarix.titaidashi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果: 支付成功发 EventBus 19 (购买页据此刷新), 其余只提示; 然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ApiConfig.getInstance().getWechatAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent matching the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests are ignored and, unlike responses, do not close the activity.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK posts the event; cancellation and every other code just show their own
            // message.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.showInfoToast("订单支付成功");
                EventBus.getDefault().post(new MessageEvent(19));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showInfoToast("订单支付取消");
            } else {
                ToastUtil.showInfoToast("订单支付失败");
            }
        }
        // Runs for every response, including types other than payment.
        finish();
    }
}
