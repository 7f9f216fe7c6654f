/*
 * Read-only report data: an image, a name, the float fs, the strings bfb and ttqs, and two lists.
 * The card list reuses the PgbgBean card type, and the second list holds diandi items.
 */
package com.ixvarix.titaidashi.model;

import java.util.List;

/**
 * 基因报告
 */
public class JybgBean {

    private String image;
    private String name;
    private float fs;
    private String bfb;
    private String ttqs;
    private List<GentestCardBean> gentest_card;
    private List<DiandiBean> gentest_diandi;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public float getFs() {
        return fs;
    }

    public String getBfb() {
        return bfb;
    }

    public String getTtqs() {
        return ttqs;
    }

    public List<GentestCardBean> getGentest_card() {
        return gentest_card;
    }

    public List<DiandiBean> getGentest_diandi() {
        return gentest_diandi;
    }

    /**
     * Card item that takes image, name and content from PgbgBean.GentestCardBean and adds an int
     * id, which stays 0 when nothing sets it.
     */
    public static class GentestCardBean extends PgbgBean.GentestCardBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
