package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

// Stand-in for Umeng push's UmengMessageHandler (push servers can't be had): handleMessage is where PushAgent's
// registered handler is given a message; a custom message goes on to dealWithCustomMessage, which the app overrides.
public class UmengMessageHandler {

    public void handleMessage(Context context, UMessage msg) {
        dealWithCustomMessage(context, msg);
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
