/*
 * Serializable question with id, title, describe, is_dx, num and options, plus option_level
 * sub-questions that each have their own is_dx, num, options and select. Both levels store
 * selections as lists of option text and expose setSelect. Answers can therefore be recorded on
 * the top question and on each level separately.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 评估问卷题目, 选中的是选项文字
 */
public class WenjuanBean implements Serializable {

    private int id;
    private String title;
    private String describe;
    private int is_dx;
    private int num;
    private List<String> option;
    private List<OptionLevelBean> option_level;
    /**
     * setSelect replaces the whole list, and getSelect returns that same list object, so changes
     * made to it by a caller show up in this question.
     */
    private List<String> select;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public int getIs_dx() {
        return is_dx;
    }

    public int getNum() {
        return num;
    }

    public List<String> getOption() {
        return option;
    }

    public List<OptionLevelBean> getOption_level() {
        return option_level;
    }

    public List<String> getSelect() {
        return select;
    }

    public void setSelect(List<String> select) {
        this.select = select;
    }

    public static class OptionLevelBean implements Serializable {
        private String option_name;
        private int is_dx;
        private int num;
        private List<String> options;
        /**
         * Same rules as the outer select: it is replaced whole by setSelect, and the getter
         * returns the stored list itself.
         */
        private List<String> select;

        public String getOption_name() {
            return option_name;
        }

        public int getIs_dx() {
            return is_dx;
        }

        public int getNum() {
            return num;
        }

        public List<String> getOptions() {
            return options;
        }

        public List<String> getSelect() {
            return select;
        }

        public void setSelect(List<String> select) {
            this.select = select;
        }
    }
}
