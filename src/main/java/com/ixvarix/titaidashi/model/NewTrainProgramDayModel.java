/*
 * Child row for the expandable course list. It carries courses_id, day_num and stage_id plus the
 * VideosBean it stands for, and reports item type 1.
 */
package com.ixvarix.titaidashi.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewTrainProgramDayModel implements MultiItemEntity {

    private int courses_id;
    private int day_num;
    private int stage_id;
    /**
     * The VideosBean this row stands for. The three id fields are set on their own and are not
     * read from it, so they must be filled separately.
     */
    private NewTrainBean.VideosBean dayData;

    public int getCourses_id() {
        return courses_id;
    }

    public int getDay_num() {
        return day_num;
    }

    public int getStage_id() {
        return stage_id;
    }

    public void setCourses_id(int courses_id) {
        this.courses_id = courses_id;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    /**
     * Type 1 marks a child row, against the 0 that NewTrainProgramModel returns for group rows. An
     * adapter that maps types to layouts tells the two apart by this value.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public NewTrainBean.VideosBean getDayData() {
        return dayData;
    }

    public void setDayData(NewTrainBean.VideosBean dayData) {
        this.dayData = dayData;
    }
}
