/*
 * Holds the login response as a plain data tree: a CustomerBean for the account, an Info block,
 * and under the customer a State with five int values. Every field is private and reached only
 * through one getter and one setter, and no method does more than read or write that field.
 * Nothing checks values, and any field never set stays at Java's default: null for strings and
 * nested objects, 0 for ints. Field names keep the key spelling of the sample JSON in the
 * comments.
 */
package com.ixvarix.titaidashi.model;

public class LoginModel {


    /**
     * info : {"status":1,"bhyy":"首次"}
     */

    private CustomerBean customer;
    /**
     * Sits beside customer at the top level. getInfo returns null until setInfo runs, so a call
     * such as getInfo().getStatus() needs the block to be present.
     */
    private Info info;

    public CustomerBean getCustomer() {
        return customer;
    }

    public Info getInfo() {
        return info;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public void setInfo(Info info) {
        this.info = info;
    }


    /**
     * Account record of the login response. Most fields are Strings, including ones whose sample
     * values are numbers such as wenjuan_status, while is_member and newUser are ints. Code
     * reading them must use the matching type, e.g. compare wenjuan_status with "1" rather than 1.
     */
    public static class CustomerBean {
        /**
         * customer_type : 普通用户
         * updated : 1560150436
         * wenjuan_status : 1
         * result : {"gentest":1,"is_courses":1,"is_pg":1,"pgwt":1,"wjdc":1}
         * is_member : 1
         * proof_status: '审核中'
         * newUser: 123456
         */


        private String course_number;
        private String customer_type;
        private String id;
        private String nickname;
        private String phone;
        private String token;
        /**
         * The sample gives updated as a bare number, but it is kept as text. Ordering two records
         * needs Long.parseLong first, because comparing the strings directly puts "9" after "10".
         */
        private String updated;
        private String wenjuan_status;
        /**
         * Nested object from the result key. It is null unless setResult has been called, so
         * getResult().getGentest() needs a null check.
         */
        private State result;
        /**
         * Stored as an int, unlike the String fields around it. An unset value reads as 0, the
         * same as an explicit 0.
         */
        private int is_member;
        private String proof_status;
        private String type;
        private int newUser;

        public String getCourse_number() {
            return course_number;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getToken() {
            return token;
        }

        public String getUpdated() {
            return updated;
        }

        public String getWenjuan_status() {
            return wenjuan_status;
        }

        public State getResult() {
            return result;
        }

        public int getIs_member() {
            return is_member;
        }

        public String getProof_status() {
            return proof_status;
        }

        public String getType() {
            return type;
        }

        public int getNewUser() {
            return newUser;
        }

        public void setCourse_number(String course_number) {
            this.course_number = course_number;
        }

        public void setCustomer_type(String customer_type) {
            this.customer_type = customer_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setWenjuan_status(String wenjuan_status) {
            this.wenjuan_status = wenjuan_status;
        }

        public void setResult(State result) {
            this.result = result;
        }

        public void setIs_member(int is_member) {
            this.is_member = is_member;
        }

        public void setProof_status(String proof_status) {
            this.proof_status = proof_status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setNewUser(int newUser) {
            this.newUser = newUser;
        }
    }

    /**
     * Top-level info block. status is an int and bhyy is a String, matching the sample where
     * status is 1.
     */
    public static class Info {
        /**
         * status : 1
         * bhyy : 首次
         */

        private int status;
        private String bhyy;

        public int getStatus() {
            return status;
        }

        public String getBhyy() {
            return bhyy;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setBhyy(String bhyy) {
            this.bhyy = bhyy;
        }
    }

    /**
     * Five int values read from result. The sample sets each to 1. With no setter call each reads
     * 0, so a caller testing == 1 treats an unset value as not 1.
     */
    public static class State {
        private int gentest;
        private int is_courses;
        private int is_pg;
        private int pgwt;
        private int wjdc;

        public int getGentest() {
            return gentest;
        }

        public int getIs_courses() {
            return is_courses;
        }

        public int getIs_pg() {
            return is_pg;
        }

        public int getPgwt() {
            return pgwt;
        }

        public int getWjdc() {
            return wjdc;
        }

        public void setGentest(int gentest) {
            this.gentest = gentest;
        }

        public void setIs_courses(int is_courses) {
            this.is_courses = is_courses;
        }

        public void setIs_pg(int is_pg) {
            this.is_pg = is_pg;
        }

        public void setPgwt(int pgwt) {
            this.pgwt = pgwt;
        }

        public void setWjdc(int wjdc) {
            this.wjdc = wjdc;
        }
    }
}
