/* Stand-in for Play services' ConnectionErrorMessages: the text (a) and button label (f) for an availability code. */
package com.google.android.gms.common.internal;

import android.content.Context;

public final class q_2 {
    public static String a(Context context, int errorCode, String appName) {
        return errorCode == 1 ? appName + " won't run without Google Play services, which are missing from your device."
                : appName + " is having trouble with Google Play services (error " + errorCode + ").";
    }

    public static String f(Context context, int errorCode) {
        return errorCode == 1 ? "Install Google Play services" : null;
    }
}
