/*
 * Reads device identifiers: the IMEI from the telephony service and the OAID cached by the
 * application class.
 */
package com.ixvarix.titaidashi.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixvarix.titaidashi.application.MyApplication;

public class DeviceUtils {

    /**
     * 没有电话权限或读不到时为空
     */
    public static String getImei(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // A missing phone permission gives an empty string instead of a crash.
            return "";
        }
    }

    /**
     * 移动安全联盟的OAID, 在MyApplication取到之前为空
     */
    public static String getOaid(Context context) {
        // The context is not used; the value comes from application-wide state.
        return MyApplication.getOaid();
    }
}
