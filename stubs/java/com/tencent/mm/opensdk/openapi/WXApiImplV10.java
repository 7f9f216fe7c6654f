package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

// Stand-in for the WeChat OpenSDK's IWXAPI (the WeChat app can't be had here): it plays the WeChat app and answers
// each request by starting the app's <package>.wxapi.WXEntryActivity (sign-in, share) or .wxapi.WXPayEntryActivity
// (pay) with the answer in the extras that handleIntent reads. Sign-in gives the code "code_" + loggedInUser (the
// openid the server stand-in's WeChat OAuth knows), or user-cancelled when loggedInUser is null; share reports sent;
// pay answers user-cancelled (unpaid) unless test code sets paid.
public class WXApiImplV10 implements IWXAPI {
    public static boolean installed = true;
    public static String loggedInUser = "wx_openid_bound";
    public static boolean paid = false;

    private final Context context;

    WXApiImplV10(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return installed;
    }

    @Override
    public boolean isWXAppInstalled() {
        return installed;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!installed) {
            return false;
        }
        BaseResp resp;
        String entry = ".wxapi.WXEntryActivity";
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.errCode = loggedInUser == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
            auth.code = loggedInUser == null ? null : "code_" + loggedInUser;
            resp = auth;
        } else if (req instanceof PayReq) {
            PayResp pay = new PayResp();
            pay.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            resp = pay;
            entry = ".wxapi.WXPayEntryActivity";
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
        } else {
            return false;
        }
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        context.startActivity(new Intent()
                .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + entry))
                .putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return false;
        }
        BaseResp resp;
        switch (extras.getInt("_wxapi_command_type")) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp();
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                resp = new PayResp();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            default:
                return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
