/*
 * Serializable image choice whose image, type and time are fixed at construction, since the class
 * has no setters. It can therefore be passed around without its values changing.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;

/**
 * 对比图选中的图片
 */
public class SelectImageEntity implements Serializable {

    private String image;
    private String type;
    private String time;

    /**
     * Arguments are stored exactly as given, and null is accepted for any of them.
     */
    public SelectImageEntity(String image, String type, String time) {
        this.image = image;
        this.type = type;
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
