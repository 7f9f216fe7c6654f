/*
 * A serializable home-page banner entry. It has no setters, so values come only from outside. Each
 * banner can carry a list of info items, each holding one image field.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页轮播
 */
public class BannerBean implements Serializable {

    private String id;
    private String type;
    private String res_id;
    private String url;
    private String image;
    private String title;
    private List<InfoBean> info;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getRes_id() {
        return res_id;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private String tximage;

        public String getTximage() {
            return tximage;
        }
    }
}
