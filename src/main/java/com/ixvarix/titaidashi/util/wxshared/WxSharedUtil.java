/*
 * Builds WeChat share requests. The public methods wrap an image or a web page into a media
 * message and pick the scene. send then attaches a scaled thumbnail and posts the request through
 * the given IWXAPI.
 */
package com.ixvarix.titaidashi.util.wxshared;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信分享: 图片分享到好友/朋友圈, 网页分享到好友; 缩略图缩到宽 150px
 */
public class WxSharedUtil {
    private static final int THUMB_SIZE = 150;

    public static void shareImageToWechat(Bitmap image, Bitmap thumb, IWXAPI api) {
        // WXSceneSession sends to a chat; WXSceneTimeline in the next method posts to Moments.
        send(new WXMediaMessage(new WXImageObject(image)), thumb, SendMessageToWX.Req.WXSceneSession, api);
    }

    public static void shareImageToWechatPyq(Bitmap image, Bitmap thumb, IWXAPI api) {
        send(new WXMediaMessage(new WXImageObject(image)), thumb, SendMessageToWX.Req.WXSceneTimeline, api);
    }

    public static void shareWebToWechat(String title, String description, String url, Bitmap thumb, IWXAPI api) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        send(msg, thumb, SendMessageToWX.Req.WXSceneSession, api);
    }

    private static void send(WXMediaMessage msg, Bitmap thumb, int scene, IWXAPI api) {
        // The height keeps the aspect ratio with integer division: a 600×400 thumb becomes
        // 150×100.
        msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE * thumb.getHeight() / thumb.getWidth(), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time serves as the request id, which WeChat echoes back in its response.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
