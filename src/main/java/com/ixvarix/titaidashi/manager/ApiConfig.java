/*
 * Loads server addresses, page paths and third-party ids once from a properties asset and serves
 * them through getters. Each getter returns null when its key is missing.
 */
package com.ixvarix.titaidashi.manager;

import com.ixvarix.titaidashi.application.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器地址、网页路径和第三方id, 读自assets/api_config.properties
 */
public class ApiConfig {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully loaded object to
     * other threads.
     */
    private static volatile ApiConfig instance;

    private final Properties properties = new Properties();

    /**
     * Runs on the first getInstance call and needs the application instance to exist; a missing
     * asset becomes an IllegalStateException.
     */
    private ApiConfig() {
        try (InputStream in = MyApplication.getInstance().getAssets().open("api_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("api_config.properties", e);
        }
    }

    public static ApiConfig getInstance() {
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {
                    instance = new ApiConfig();
                }
            }
        }
        return instance;
    }

    public String getSiteUrl() {
        return properties.getProperty("site_url");
    }

    /**
     * 用户协议
     */
    public String getXyPath() {
        return properties.getProperty("xy_path");
    }

    /**
     * 隐私协议
     */
    public String getYsPath() {
        return properties.getProperty("ys_path");
    }

    /**
     * 会员协议
     */
    public String getHyxyPath() {
        return properties.getProperty("hyxy_path");
    }

    /**
     * 评估报告
     */
    public String getEvaluatePath() {
        return properties.getProperty("evaluate_path");
    }

    /**
     * 结束报告
     */
    public String getEndPath() {
        return properties.getProperty("end_path");
    }

    /**
     * 训练对比
     */
    public String getContrastPath() {
        return properties.getProperty("contrast_path");
    }

    public String getUploadPath() {
        return properties.getProperty("upload_path");
    }

    public String getWechatAppId() {
        return properties.getProperty("wechat_app_id");
    }

    /**
     * 微信开放平台接口地址和 AppSecret (微信登录换取 access_token 和用户信息)
     */
    public String getWechatApiUrl() {
        return properties.getProperty("wechat_api_url");
    }

    public String getWechatAppSecret() {
        return properties.getProperty("wechat_app_secret");
    }

    /**
     * Bugly的appId
     */
    public String getAppId() {
        return properties.getProperty("bugly_app_id");
    }

    /**
     * 服务器返回的相对路径前加上站点地址, 已是完整地址的不变
     */
    public String toFullUrl(Object path) {
        if (path == null) {
            return null;
        }
        String url = path.toString();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // One leading slash is removed before the site URL is prepended. For example, "/img/a.png"
        // becomes the site URL followed by "img/a.png", so a separator appears only if site_url
        // ends with one.
        return getSiteUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * Same as toFullUrl; a null path gives null.
     */
    public String getImageUrl(String path) {
        return toFullUrl(path);
    }
}
