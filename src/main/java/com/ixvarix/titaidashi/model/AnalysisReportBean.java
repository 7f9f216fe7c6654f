/*
 * A serializable holder for two lists in an analysis report. It has no setters, so its fields are
 * filled only from outside, for example reflectively.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 具体结果分析
 */
public class AnalysisReportBean implements Serializable {

    private List<PlaceBean> x_place;
    private List<MyZlBean> x_my_zl;

    public List<PlaceBean> getX_place() {
        return x_place;
    }

    public List<MyZlBean> getX_my_zl() {
        return x_my_zl;
    }

    /**
     * Adds text content to the place data it inherits.
     */
    public static class PlaceBean extends PgbgBean.PlaceBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * Holds only an image path or URL.
     */
    public static class MyZlBean implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
