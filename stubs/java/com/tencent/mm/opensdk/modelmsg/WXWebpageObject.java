package com.tencent.mm.opensdk.modelmsg;

// Stand-in for the WeChat OpenSDK (the WeChat app can't be had here): a web page to share.
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }
}
