/*
 * Read-only text for one data item: a title, a vice title and content, all plain strings with
 * getters only.
 */
package com.ixvarix.titaidashi.model;

/**
 * 身体数据项说明
 */
public class OptionBean {

    private String title;
    private String vice_title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getVice_title() {
        return vice_title;
    }

    public String getContent() {
        return content;
    }
}
