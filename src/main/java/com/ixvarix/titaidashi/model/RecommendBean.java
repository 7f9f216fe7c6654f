/*
 * Serializable recommendation entry with type, res_id, name, image and desc, pricing through
 * moneyType and money, and the counters browse, collection_num, comment_num, majorsCo and
 * majorsCount. Every value, counters included, is a String with a getter only. Any arithmetic or
 * comparison on a count must therefore parse it first and handle null or non-numeric text.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;

/**
 * 相关推荐
 */
public class RecommendBean implements Serializable {

    private String type;
    private String res_id;
    private String name;
    private String image;
    private String desc;
    private String moneyType;
    private String money;
    private String browse;
    private String collection_num;
    private String comment_num;
    private String majorsCo;
    private String majorsCount;

    public String getType() {
        return type;
    }

    public String getRes_id() {
        return res_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getMoney() {
        return money;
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

    public String getMajorsCo() {
        return majorsCo;
    }

    public String getMajorsCount() {
        return majorsCount;
    }
}
