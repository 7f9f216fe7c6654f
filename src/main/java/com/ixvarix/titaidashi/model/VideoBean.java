/*
 * Serializable video record in which every value is a String, including counts, prices and flags
 * such as is_pay and is_follow. The only setter changes collection_num. That count can be updated
 * in place, while every other field is read-only.
 */
package com.ixvarix.titaidashi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 视频
 */
public class VideoBean implements Serializable {

    private String video_id;
    private String details;
    /**
     * Gson maps the JSON key first onto firstX, so the field can be renamed freely, but changing
     * the annotation value changes which key is read.
     */
    @SerializedName("first")
    private String firstX;
    private String second;
    private String second_id;
    private String cover;
    private String desc;
    private String browse;
    private String collection_num;
    private String comment_num;
    private String is_pay;
    private String money;
    private String orimoney;
    private String my_gm;
    private String is_follow;

    public String getVideo_id() {
        return video_id;
    }

    public String getDetails() {
        return details;
    }

    public String getFirstX() {
        return firstX;
    }

    public String getSecond() {
        return second;
    }

    public String getSecond_id() {
        return second_id;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public String getBrowse() {
        return browse;
    }

    public String getCollection_num() {
        return collection_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getMoney() {
        return money;
    }

    public String getOrimoney() {
        return orimoney;
    }

    public String getMy_gm() {
        return my_gm;
    }

    public String getIs_follow() {
        return is_follow;
    }

    /**
     * Takes a string, so a caller that changes the count must parse the old value and format the
     * new number itself.
     */
    public void setCollection_num(String collection_num) {
        this.collection_num = collection_num;
    }
}
