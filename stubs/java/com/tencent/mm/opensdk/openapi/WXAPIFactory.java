package com.tencent.mm.opensdk.openapi;

import android.content.Context;

// Stand-in for the WeChat OpenSDK (the WeChat app can't be had here): makes the IWXAPI.
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImplV10(context);
    }
}
