/*
 * Data for sharing a gene card. The only setter is for id, so every other field can be set only
 * from outside this class.
 */
package com.ixvarix.titaidashi.model;

/**
 * 基因卡片分享
 */
public class JyShareBean {

    private String id;
    private String name;
    private String image;
    private String xs;
    private String describe;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getXs() {
        return xs;
    }

    public String getDescribe() {
        return describe;
    }

    public void setId(String id) {
        this.id = id;
    }
}
