/*
 * Serializable bundle of three parts: an XGmpgBean with name, yssm and scxz, an InfoBean with an
 * int status and bhyy, and a list of DataBean rows. Each DataBean has id, name, an int type,
 * is_sc, an image string, and a nested ImageBean that holds a second image string. Every nested
 * type implements Serializable, so the whole graph can pass through Java serialization.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 评估资料
 */
public class TrainInfoBean implements Serializable {

    private XGmpgBean x_gmpg;
    private InfoBean info;
    private List<DataBean> data;

    public XGmpgBean getX_gmpg() {
        return x_gmpg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class XGmpgBean implements Serializable {
        private String name;
        private String yssm;
        private String scxz;

        public String getName() {
            return name;
        }

        public String getYssm() {
            return yssm;
        }

        public String getScxz() {
            return scxz;
        }
    }

    /**
     * status is an int and reads 0 when nothing sets it; bhyy stays null in that case.
     */
    public static class InfoBean implements Serializable {
        private int status;
        private String bhyy;

        public int getStatus() {
            return status;
        }

        public String getBhyy() {
            return bhyy;
        }
    }

    /**
     * The direct image and info's image are separate strings, so either one can be null while the
     * other is set.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private int type;
        private int is_sc;
        private String image;
        private ImageBean info;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getIs_sc() {
            return is_sc;
        }

        public String getImage() {
            return image;
        }

        public ImageBean getInfo() {
            return info;
        }
    }

    public static class ImageBean implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
