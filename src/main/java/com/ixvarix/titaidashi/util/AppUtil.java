/*
 * Small app-wide helpers: a double-tap guard that keeps the last tapped view in static state
 * shared by every caller, and version lookups that read the app's own PackageInfo.
 */
package com.ixvarix.titaidashi.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;

public class AppUtil {

    private static long lastClickTime;
    private static int lastClickId;

    /**
     * 同一个控件500毫秒内的再次点击
     */
    public static boolean isFastDoubleClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Fast only when the same view id is tapped again within 500 ms. Taps on one id at 1000
        // and 1300 ms give true; a tap on another id in between resets it.
        boolean fast = view.getId() == lastClickId && now - lastClickTime < 500;
        // Both fields update on every call, fast or not.
        lastClickTime = now;
        lastClickId = view.getId();
        return fast;
    }

    public static int getAppVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getAppVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this is rethrown as unchecked rather
            // than declared.
            throw new IllegalStateException(e);
        }
    }
}
