/*
 * Wraps an int type value and a list of course entries, each a flat DataBean of text, price and
 * flag fields with plain getters and setters. Nothing is computed or validated: values go in
 * through setters and come back unchanged. Numeric-looking text such as price stays a String,
 * unset ints read as 0 and unset references as null.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

/**
 * Separate from SpecializedCourse even though its DataBean overlaps
 * SpecializedCourse.DataBean.MajorsInfoBean. This entry adds video, ts, sysj and the discount
 * fields and has no videoData or majro_time, so one cannot be assigned to the other. No
 * serialVersionUID is declared, so field changes break loading of earlier serialized copies.
 */
public class SpecializedCourseModel implements Serializable {
    /**
     * An int here, not a String as in TrainContentModel.type, so 0 covers both an explicit 0 and a
     * missing value.
     */
    private int type;
    /**
     * Null until set; getData returns this same list rather than a copy, so edits through it
     * change the model.
     */
    private List<DataBean> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, referenced as SpecializedCourseModel.DataBean to keep it apart from
     * SpecializedCourse.DataBean.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String desc;
        private String video;
        private String image;
        private String details;
        /**
         * price and priceto are text, so comparing or summing them needs parsing by the caller.
         */
        private String price;
        private String priceto;
        private String created_at;
        private String updated_at;
        private String xlday;
        private String class_num;
        private String qrcodeurl;
        private String preface;
        private String partake;
        /**
         * ts and sysj are ints that default to 0 when never set.
         */
        private int ts;
        private int is_jq;
        private int is_pay;
        private String commentsNum;
        private int sysj;
        /**
         * The discount fields are independent: discount_date and discount_date_title are text
         * while discount_date_type is an int, and nothing here checks that they agree.
         */
        private String discount_date;
        private String discount_date_title;
        private int discount_date_type;


        public String getDiscount_date() {
            return discount_date;
        }

        public void setDiscount_date(String discount_date) {
            this.discount_date = discount_date;
        }

        public String getDiscount_date_title() {
            return discount_date_title;
        }

        public void setDiscount_date_title(String discount_date_title) {
            this.discount_date_title = discount_date_title;
        }

        public int getDiscount_date_type() {
            return discount_date_type;
        }

        public void setDiscount_date_type(int discount_date_type) {
            this.discount_date_type = discount_date_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceto() {
            return priceto;
        }

        public void setPriceto(String priceto) {
            this.priceto = priceto;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }


        public String getXlday() {
            return xlday;
        }

        public void setXlday(String xlday) {
            this.xlday = xlday;
        }

        public String getClass_num() {
            return class_num;
        }

        public void setClass_num(String class_num) {
            this.class_num = class_num;
        }

        public String getQrcodeurl() {
            return qrcodeurl;
        }

        public void setQrcodeurl(String qrcodeurl) {
            this.qrcodeurl = qrcodeurl;
        }

        public String getPreface() {
            return preface;
        }

        public void setPreface(String preface) {
            this.preface = preface;
        }

        public String getPartake() {
            return partake;
        }

        public void setPartake(String partake) {
            this.partake = partake;
        }

        public int getTs() {
            return ts;
        }

        public void setTs(int ts) {
            this.ts = ts;
        }

        public int getIs_jq() {
            return is_jq;
        }

        public void setIs_jq(int is_jq) {
            this.is_jq = is_jq;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public String getCommentsNum() {
            return commentsNum;
        }

        public void setCommentsNum(String commentsNum) {
            this.commentsNum = commentsNum;
        }

        public int getSysj() {
            return sysj;
        }

        public void setSysj(int sysj) {
            this.sysj = sysj;
        }

    }
}
