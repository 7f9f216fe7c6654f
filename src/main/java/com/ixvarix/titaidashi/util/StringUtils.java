/*
 * Thin wrappers: emptiness checks go through TextUtils, and date and timestamp conversion is
 * passed straight to DateUtil.
 */
package com.ixvarix.titaidashi.util;

import android.text.TextUtils;

import com.ixvarix.titaidashi.util.date.DateUtil;

import java.text.ParseException;

public class StringUtils {

    public static boolean isEmpty(String s) {
        // True for both null and "".
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * A ParseException from DateUtil propagates to the caller.
     */
    public static String dateToStamp(String date) throws ParseException {
        return DateUtil.dateToStamp(date);
    }

    public static String stampToDate(String stamp, String pattern) {
        return DateUtil.stampToDate(stamp, pattern);
    }
}
