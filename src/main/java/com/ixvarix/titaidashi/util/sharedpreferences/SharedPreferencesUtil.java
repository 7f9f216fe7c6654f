/*
 * Reads and writes typed key-value pairs in two private SharedPreferences files: "ttds" for most
 * data, and "other" for strings and booleans kept apart from it. Every method reaches the file
 * through the application instance, so no Activity is needed. Every write uses commit(), which
 * finishes writing before it returns. deleteAll clears only the main file and leaves the "other"
 * file intact.
 */
package com.ixvarix.titaidashi.util.sharedpreferences;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ixvarix.titaidashi.application.MyApplication;

public class SharedPreferencesUtil {

    /**
     * Keys share one namespace per file regardless of type, so a key saved as a string and then
     * read with getInt throws ClassCastException.
     */
    private static final String SHARED_PREF_NAME = "ttds";
    private static final String SHARED_OTHER_PREF_NAME = "other";


    public static void deleteAll() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_PREF_NAME, Activity.MODE_PRIVATE);
        // commit() blocks the calling thread until the file is written, and its boolean success
        // result is not passed back to the caller.
        sp.edit().clear().commit();

    }

    public static void saveString(String key, String value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_PREF_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }


    public static String getString(String key) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_PREF_NAME, Activity.MODE_PRIVATE);
        // A missing key reads as the empty string, the same as a stored "".
        String s_ = sp.getString(key, "");
        return s_;
    }

    public static void saveInt(String key, int value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_PREF_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();

    }


    public static int getInt(String key) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_PREF_NAME, Activity.MODE_PRIVATE);
        // A missing key reads as 0; use getDefInt when 0 is a meaningful stored value.
        int i_ = sp.getInt(key, 0);
        return i_;

    }

    public static int getDefInt(String key,int def) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_PREF_NAME, Activity.MODE_PRIVATE);
        // def is returned only when the key is absent; any stored value, even 0, wins.
        int i_ = sp.getInt(key, def);
        return i_;

    }


    public static void saveBoolean(String key, boolean value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_PREF_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();

    }


    public static boolean getBoolean(String key) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_PREF_NAME, Activity.MODE_PRIVATE);
        // A missing key reads as false.
        boolean s_ = sp.getBoolean(key, false);
        return s_;

    }


    public static void saveLong(String key, long value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_PREF_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();

    }


    public static long getLong(String key) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_PREF_NAME, Activity.MODE_PRIVATE);
        // A missing key reads as 0L.
        long s_ = sp.getLong(key, 0);
        return s_;

    }

    public static void saveOtherString(String key, String value) {
        // Writes to the separate "other" file, which deleteAll leaves untouched.
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_OTHER_PREF_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();

    }


    public static String getOtherString(String key) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_OTHER_PREF_NAME, Activity.MODE_PRIVATE);
        // Uses the same empty-string default as getString, but reads from the "other" file.
        String s_ = sp.getString(key, "");
        return s_;

    }


    public static void saveOtherBoolean(String key, boolean value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_OTHER_PREF_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();

    }


    public static boolean getOtherBoolean(String key) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_OTHER_PREF_NAME, Activity.MODE_PRIVATE);
        // A missing key reads as false, as in getBoolean.
        boolean s_ = sp.getBoolean(key, false);
        return s_;

    }

}
