/*
 * Debug logging that is skipped unless MyApplication.debugEnabled is true at the time of each
 * call.
 */
package com.ixvarix.titaidashi.util;

import android.util.Log;

import com.ixvarix.titaidashi.application.MyApplication;

public class LogUtil {

    public static void showLog(String tag, String msg) {
        if (MyApplication.debugEnabled) {
            Log.d(tag, msg);
        }
    }
}
