/*
 * Read-only profile summary. It holds int values gentest, pgwt, wjdc, is_courses and is_member,
 * strings such as end_time, remind_msg_count and nickname, and bodyData and proof objects whose
 * types are reused from other models.
 */
package com.ixvarix.titaidashi.model;

/**
 * 个人中心
 */
public class UserCenterModel {

    private int gentest;
    private int pgwt;
    private int wjdc;
    private int is_courses;
    private int is_member;
    private String end_time;
    /**
     * Kept as a String rather than an int, so it must be parsed before any numeric comparison.
     */
    private String remind_msg_count;
    private String customer_touxiang;
    private String customer_code;
    private String nickname;
    private String buy_couses;
    /**
     * bodyData and proof reuse the InfoBean types of RecordDetailEntity and AreaChartEntity, so
     * code written for those types can read them.
     */
    private RecordDetailEntity.InfoBean bodyData;
    private AreaChartEntity.InfoBean proof;

    public int getGentest() {
        return gentest;
    }

    public int getPgwt() {
        return pgwt;
    }

    public int getWjdc() {
        return wjdc;
    }

    public int getIs_courses() {
        return is_courses;
    }

    public int getIs_member() {
        return is_member;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getRemind_msg_count() {
        return remind_msg_count;
    }

    public String getCustomer_touxiang() {
        return customer_touxiang;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBuy_couses() {
        return buy_couses;
    }

    public RecordDetailEntity.InfoBean getBodyData() {
        return bodyData;
    }

    public AreaChartEntity.InfoBean getProof() {
        return proof;
    }
}
