/*
 * Groups six int values and six typed lists (articles, diandi, banner, data, latlist, xkt), each
 * exposed through a getter and setter that pass the value straight through. Nothing is derived or
 * validated, and lists are returned as the same instances that were set.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the field set alters the computed id and stops
 * older serialized copies from loading.
 */
public class TitaiBean implements Serializable {
    /**
     * Unset ints read as 0, so a caller cannot tell a missing value from an explicit 0.
     */
    private int gentest;
    private int pgwt;
    private int type;
    private int is_pg;//测评
    private int is_courses;//是否显示专业课课程
    private int wjdc;
    private List<ArticleBean> articles;
    private List<DiandiBean> diandi;
    private List<BannerBean> banner;
    /**
     * data and latlist share the element type VideoBean, so the same handling code can take either
     * list.
     */
    private List<VideoBean> data;
    private List<VideoBean> latlist;
    private List<XktBean> xkt;

    public List<XktBean> getXkt() {
        return xkt;
    }

    public void setXkt(List<XktBean> xkt) {
        this.xkt = xkt;
    }

    public int getGentest() {
        return gentest;
    }

    public void setGentest(int gentest) {
        this.gentest = gentest;
    }

    public int getPgwt() {
        return pgwt;
    }

    public void setPgwt(int pgwt) {
        this.pgwt = pgwt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_pg() {
        return is_pg;
    }

    public void setIs_pg(int is_pg) {
        this.is_pg = is_pg;
    }

    public int getIs_courses() {
        return is_courses;
    }

    public void setIs_courses(int is_courses) {
        this.is_courses = is_courses;
    }

    public int getWjdc() {
        return wjdc;
    }

    public void setWjdc(int wjdc) {
        this.wjdc = wjdc;
    }

    public List<ArticleBean> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleBean> articles) {
        this.articles = articles;
    }

    public List<DiandiBean> getDiandi() {
        return diandi;
    }

    public void setDiandi(List<DiandiBean> diandi) {
        this.diandi = diandi;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<VideoBean> getData() {
        return data;
    }

    public void setData(List<VideoBean> data) {
        this.data = data;
    }

    public List<VideoBean> getLatlist() {
        return latlist;
    }

    public void setLatlist(List<VideoBean> latlist) {
        this.latlist = latlist;
    }

}
