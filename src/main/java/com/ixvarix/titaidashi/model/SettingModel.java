/*
 * Read-only pair of name and value strings; the value is not typed or parsed here.
 */
package com.ixvarix.titaidashi.model;

/**
 * 系统配置项
 */
public class SettingModel {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
