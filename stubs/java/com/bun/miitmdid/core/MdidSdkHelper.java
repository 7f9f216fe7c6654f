package com.bun.miitmdid.core;

import android.content.Context;

// Stand-in for the MSA device-id SDK (vendor AAR, not served): this device has no MSA id provider (that comes with
// the phone maker's system), so InitSdk answers INIT_ERROR_DEVICE_NOSUPPORT and the listener is never called.
public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
