/*
 * Carries a list of image URLs and the current one, both exposed read-only through getters.
 */
package com.ixvarix.titaidashi.wxapi.model;

import java.util.List;

/**
 * 网页传来的图片预览参数
 */
public class WXEntryModel {

    private List<String> urls;
    private String current;

    public List<String> getUrls() {
        return urls;
    }

    public String getCurrent() {
        return current;
    }
}
