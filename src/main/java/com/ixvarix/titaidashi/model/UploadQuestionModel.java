/*
 * Question with title, describe, is_dx, num, an option list and an option_level list, all
 * read-only. select, note and showLevel are the only fields with setters, so they carry the answer
 * state for this question.
 */
package com.ixvarix.titaidashi.model;

import java.util.List;

/**
 * 问卷题目
 */
public class UploadQuestionModel {

    private String title;
    private String describe;
    private int is_dx;
    private int num;
    private List<String> option;
    private List<QuestionLevelModel> option_level;
    /**
     * Holds Integer values, unlike WenjuanBean, which stores the chosen option text as strings.
     */
    private List<Integer> select;
    private String note;
    /**
     * Reads false until setShowLevel is called.
     */
    private boolean showLevel;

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

    public List<QuestionLevelModel> getOption_level() {
        return option_level;
    }

    public List<Integer> getSelect() {
        return select;
    }

    public String getNote() {
        return note;
    }

    public boolean isShowLevel() {
        return showLevel;
    }

    public void setSelect(List<Integer> select) {
        this.select = select;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setShowLevel(boolean showLevel) {
        this.showLevel = showLevel;
    }
}
