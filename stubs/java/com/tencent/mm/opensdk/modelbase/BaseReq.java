package com.tencent.mm.opensdk.modelbase;

// Stand-in for the WeChat OpenSDK (the WeChat app can't be had here): a request sent to WeChat.
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
