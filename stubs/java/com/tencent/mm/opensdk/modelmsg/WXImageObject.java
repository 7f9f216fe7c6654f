package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

// Stand-in for the WeChat OpenSDK (the WeChat app can't be had here): an image to share.
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        imageData = WXMediaMessage.jpeg(bitmap);
    }
}
