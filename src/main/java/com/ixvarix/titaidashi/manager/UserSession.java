/*
 * Caches the logged-in user's values from SharedPreferences. The first getInstance loads them, and
 * they stay unchanged until refresh is called again.
 */
package com.ixvarix.titaidashi.manager;

import android.text.TextUtils;

import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;

/**
 * 当前登录用户, 登录时存入SharedPreferences的值, refresh()后重新读取
 */
public class UserSession {

    /**
     * volatile makes the double-checked creation publish an object whose constructor has already
     * run refresh.
     */
    private static volatile UserSession instance;

    private String userId;
    private String token;
    private String phone;
    private String type;
    private boolean member;
    private String messageNum;

    private UserSession() {
        refresh();
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public void refresh() {
        userId = SharedPreferencesUtil.getString("id");
        token = SharedPreferencesUtil.getString("token");
        phone = SharedPreferencesUtil.getString("phone");
        type = SharedPreferencesUtil.getString("type");
        member = SharedPreferencesUtil.getBoolean("member");
        messageNum = SharedPreferencesUtil.getString("messageNum");
    }

    public boolean isLoggedIn() {
        // Logged in means a non-empty stored id.
        return !TextUtils.isEmpty(userId);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Same value as getUserId.
     */
    public String getCustomerId() {
        return userId;
    }

    public String getCustomersId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public String getUserType() {
        return type;
    }

    public boolean isMember() {
        return member;
    }

    public int getMessageNum() {
        // An empty or missing count reads as 0; text that is not a number makes parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(messageNum) ? 0 : Integer.parseInt(messageNum);
    }

    public int getPgwtCount() {
        // Read from preferences on every call, unlike the cached fields, so refresh does not
        // affect it.
        return SharedPreferencesUtil.getInt("pgwt");
    }

    public int getGenTest() {
        return SharedPreferencesUtil.getInt("gentest");
    }

    /**
     * 姨妈期课程的验证没有保存的标记, 课程页总是重新加载
     */
    public boolean isYimaVerified() {
        return false;
    }
}
