package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

// Stand-in for Umeng push's PushAgent (push 6.0.1, the only served version, lacks the static setup and drags in
// native agoo/accs libraries). Umeng's servers can't be reached: register answers a device token made from the
// device's ANDROID_ID and package. A push message reaches the app when it is handed to getMessageHandler().handleMessage.
public class PushAgent {
    private static PushAgent sInstance;
    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public static void setup(Context context, String appkey, String messageSecret) {
    }

    public void register(IUmengRegisterCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = UUID.nameUUIDFromBytes((context.getPackageName() + androidId).getBytes()).toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token.replace("-", "")));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void onAppStart() {
    }
}
