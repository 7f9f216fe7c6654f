/*
 * Write-only answer record: every field has a setter and none has a getter, so nothing in this
 * class reads the values back.
 */
package com.ixvarix.titaidashi.model;

import java.util.List;

/**
 * 提交的问卷答案
 */
public class UploadQuestionSubmit {

    private String title;
    private String describe;
    private String note;
    private String answer;
    private String option_a;
    private String option_b;
    /**
     * option_c is a list of strings, while option_a and option_b each hold one string.
     */
    private List<String> option_c;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setOption_a(String option_a) {
        this.option_a = option_a;
    }

    public void setOption_b(String option_b) {
        this.option_b = option_b;
    }

    public void setOption_c(List<String> option_c) {
        this.option_c = option_c;
    }
}
