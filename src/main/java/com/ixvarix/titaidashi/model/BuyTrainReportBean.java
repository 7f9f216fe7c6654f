/*
 * Flat record of one item's id, images, title, name, money and several text fields, read and
 * written only through its getters and setters.
 */
package com.ixvarix.titaidashi.model;

public class BuyTrainReportBean {


    private int id;
    private String image;
    private String title;
    private String name;
    /**
     * Held as a double, so amounts carry binary floating-point rounding: adding 0.1 and 0.2 yields
     * 0.30000000000000004, and display code has to round.
     */
    private double money;
    private String bgimage;
    /**
     * jj, yssm, ttqs and scxz are opaque String fields with no behaviour attached, and each stays
     * null until its setter runs.
     */
    private String jj;
    private String yssm;
    private String ttqs;
    private String scxz;
    /**
     * Kept as a raw String; no parsing or validation happens here.
     */
    private String update_time;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public double getMoney() {
        return money;
    }

    public String getBgimage() {
        return bgimage;
    }

    public String getJj() {
        return jj;
    }

    public String getYssm() {
        return yssm;
    }

    public String getTtqs() {
        return ttqs;
    }

    public String getScxz() {
        return scxz;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setBgimage(String bgimage) {
        this.bgimage = bgimage;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public void setYssm(String yssm) {
        this.yssm = yssm;
    }

    public void setTtqs(String ttqs) {
        this.ttqs = ttqs;
    }

    public void setScxz(String scxz) {
        this.scxz = scxz;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
