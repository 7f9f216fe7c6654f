/*
 * Holds one question-option record: ids and ordering ints, an option_name, and two lists, options
 * of text and select of integers. It implements Serializable, which holds only while the stored
 * lists are serializable at run time. The class itself never fills or checks them.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

public class QuestionLevelModel implements Serializable {


    private int id;
    private int questions_id;
    private int sort;
    private String option_name;
    /**
     * is_dx and num are plain ints and read 0 when never set.
     */
    private int is_dx;
    private int num;
    private List<String> options;
    /**
     * select holds boxed Integers, so an element may be null. Unboxing one into an int, e.g. int v
     * = getSelect().get(0), throws NullPointerException in that case. The list itself is null
     * until setSelect runs.
     */
    private List<Integer> select;


    public int getId() {
        return id;
    }

    public int getQuestions_id() {
        return questions_id;
    }

    public int getSort() {
        return sort;
    }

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

    public List<Integer> getSelect() {
        return select;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestions_id(int questions_id) {
        this.questions_id = questions_id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public void setIs_dx(int is_dx) {
        this.is_dx = is_dx;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setSelect(List<Integer> select) {
        this.select = select;
    }


}
