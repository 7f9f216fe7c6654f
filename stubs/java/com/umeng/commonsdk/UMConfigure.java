package com.umeng.commonsdk;

import android.content.Context;

// Stand-in for Umeng's UMConfigure (served common 9.4.4 jar dropped: its classes fail JVM bytecode verification on
// the test JVM). Umeng's servers can't be reached, so nothing is set up or reported.
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
