/*
 * Serializable evaluation report made of card, diandi and place lists, one TitaipfBean, and the
 * int is_jpg. All four nested types declared here implement Serializable. A non-transient field
 * whose type is not serializable would make Java serialization throw NotSerializableException, so
 * any new nested type used here needs the same marker. JybgBean builds its card type on
 * GentestCardBean, so changes to that class also reach that report.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 评估报告
 */
public class PgbgBean implements Serializable {

    private List<GentestCardBean> style;
    private List<DiandiBean> diandi;
    private List<PlaceBean> place;
    private TitaipfBean titaipf;
    private int is_jpg;

    public List<GentestCardBean> getStyle() {
        return style;
    }

    public List<DiandiBean> getDiandi() {
        return diandi;
    }

    public List<PlaceBean> getPlace() {
        return place;
    }

    public TitaipfBean getTitaipf() {
        return titaipf;
    }

    public int getIs_jpg() {
        return is_jpg;
    }

    /**
     * Card with image, name and content; JybgBean.GentestCardBean extends it and adds an id.
     */
    public static class GentestCardBean implements Serializable {
        private String image;
        private String name;
        private String content;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One place with an image, the int jg, a name and its own list of x_assessment_place rows; jg
     * stays 0 when nothing sets it.
     */
    public static class PlaceBean implements Serializable {
        private String image;
        private int jg;
        private String name;
        private List<XAssessmentPlaceBean> x_assessment_place;

        public String getImage() {
            return image;
        }

        public int getJg() {
            return jg;
        }

        public String getName() {
            return name;
        }

        public List<XAssessmentPlaceBean> getX_assessment_place() {
            return x_assessment_place;
        }
    }

    /**
     * Row that pairs a name with fjnum; fjnum is a String, so any number in it must be parsed by
     * the reader.
     */
    public static class XAssessmentPlaceBean implements Serializable {
        private String name;
        private String fjnum;

        public String getName() {
            return name;
        }

        public String getFjnum() {
            return fjnum;
        }
    }

    /**
     * Holds nickname, titaiage, titaipf and qlf, all strings with getters only.
     */
    public static class TitaipfBean implements Serializable {
        private String nickname;
        private String titaiage;
        private String titaipf;
        private String qlf;

        public String getNickname() {
            return nickname;
        }

        public String getTitaiage() {
            return titaiage;
        }

        public String getTitaipf() {
            return titaipf;
        }

        public String getQlf() {
            return qlf;
        }
    }
}
