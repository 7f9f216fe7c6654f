/*
 * Ranking data: the current customer and a list of rank rows with number and time strings.
 */
package com.ixvarix.titaidashi.model;

import java.util.List;

/**
 * 训练排名
 */
public class TrainPaimingModel {

    private CustomerBean customer;
    private List<RanksBean> ranks;

    public CustomerBean getCustomer() {
        return customer;
    }

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public static class RanksBean {
        private String number;
        private String time;

        public String getNumber() {
            return number;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Inherits number and time from RanksBean and adds rank, so a customer can be used anywhere a
     * RanksBean is expected.
     */
    public static class CustomerBean extends RanksBean {
        private String rank;

        public String getRank() {
            return rank;
        }
    }
}
