/*
 * Carries a membership response: an InfoBean with the customer's current membership fields and a
 * list of ListBean entries, each with name, money and num as in the sample list. Every class in
 * the tree implements Serializable, so the whole object can go through Java serialization as long
 * as the List stored in list is itself a serializable implementation at run time. The classes only
 * store and return fields. Prices, counts and times keep the types declared here, and any
 * conversion falls to the caller.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

public class MemberBean implements Serializable {


    /**
     * list : [{"name":"一年會員","money":1,"num":1,"created_at":"2019-06-03 17:55:02","updated_at":"2019-06-03 17:55:21","id":1,"ios_money":"","orimoney":""},{"name":"一年會員","money":599,"num":1,"created_at":"2019-06-03 17:55:02","updated_at":"2019-06-03 17:55:21","id":2,"ios_money":"", "orimoney":""},{"name":"兩年會員","money":1000,"num":2,"created_at":"2019-06-03 17:55:03","updated_at":"2019-06-03 17:55:34","id":3,"ios_money":"", "orimoney":""},{"name":"終身會員","money":4988,"num":30,"created_at":"2019-06-03 17:55:04","updated_at":"2019-06-03 17:55:36","id":4,"ios_money":"", "orimoney":""},{"name":"一個月會員","money":860,"num":30,"created_at":"2019-07-19 15:24:44","updated_at":"2019-07-19 15:26:05","id":5,"ios_money":"128.00", "orimoney":"100"}]
     */

    private InfoBean info;
    /**
     * Null until setList runs. The list is stored by reference, so later changes to the passed
     * list show through getList.
     */
    private List<ListBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Current membership details. member, id and is_jq are ints, while end_time, created_at and
     * updated_at are date text as in the sample and are not parsed here.
     */
    public static class InfoBean implements Serializable {
        /**
         * end_time : 2019-07-19
         * member : 1
         * id : 5
         * created_at : 2019-06-03 17:42:10
         * updated_at : 2019-08-19 06:02:20
         * vip_image :
         * value : 1
         * name : 一年會員860元
         * is_jq : 0
         */

        private String customer_touxiang;
        private String nickname;
        private String end_time;
        private int member;
        private int id;
        private String created_at;
        private String updated_at;
        private String vip_image;
        /**
         * value is text although the sample shows 1, so checks must compare against "1".
         */
        private String value;
        private String name;
        private int is_jq;

        public String getCustomer_touxiang() {
            return customer_touxiang;
        }

        public String getNickname() {
            return nickname;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getMember() {
            return member;
        }

        public int getId() {
            return id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getVip_image() {
            return vip_image;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public int getIs_jq() {
            return is_jq;
        }

        public void setCustomer_touxiang(String customer_touxiang) {
            this.customer_touxiang = customer_touxiang;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setVip_image(String vip_image) {
            this.vip_image = vip_image;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIs_jq(int is_jq) {
            this.is_jq = is_jq;
        }
    }

    /**
     * One entry of the list array. money and num are Strings though the sample gives them as JSON
     * numbers, so a price must be parsed before any arithmetic: Integer.parseInt("599") gives 599.
     */
    public static class ListBean implements Serializable {
        /**
         * name : 一年會員
         * money : 1
         * num : 1
         * created_at : 2019-06-03 17:55:02
         * updated_at : 2019-06-03 17:55:21
         * id : 1
         * ios_money :
         * orimoney :
         */

        private String name;
        private String money;
        private String num;
        private String created_at;
        private String updated_at;
        /**
         * id is the only int in the entry; the sample numbers its five entries 1 to 5.
         */
        private int id;
        /**
         * Empty in most sample entries and "128.00" in one. Float.parseFloat("128.00") gives
         * 128.0, but the same call on "" throws NumberFormatException, so check for an empty value
         * first.
         */
        private String ios_money;
        /**
         * Follows the same rule: empty in most samples and "100" in one, so parse only after an
         * emptiness check.
         */
        private String orimoney;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getId() {
            return id;
        }

        public String getIos_money() {
            return ios_money;
        }

        public String getOrimoney() {
            return orimoney;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIos_money(String ios_money) {
            this.ios_money = ios_money;
        }

        public void setOrimoney(String orimoney) {
            this.orimoney = orimoney;
        }
    }
}
