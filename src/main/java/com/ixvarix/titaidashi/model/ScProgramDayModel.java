/*
 * Child row of an expandable list built around one SpecializedCourse StageDayBean. It carries
 * m_id, day_id and stage_id and reports item type 1.
 */
package com.ixvarix.titaidashi.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ScProgramDayModel implements MultiItemEntity {

    private int m_id;
    private int day_id;
    private int stage_id;
    /**
     * The day data this row stands for. The three id fields are set on their own and are not
     * derived from it.
     */
    private SpecializedCourse.DataBean.StagesBean.StageDayBean dayData;

    public int getM_id() {
        return m_id;
    }

    public int getDay_id() {
        return day_id;
    }

    public int getStage_id() {
        return stage_id;
    }

    public void setM_id(int m_id) {
        this.m_id = m_id;
    }

    public void setDay_id(int day_id) {
        this.day_id = day_id;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    /**
     * Type 1 sets this apart from ScProgramModel's group rows, which return 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public SpecializedCourse.DataBean.StagesBean.StageDayBean getDayData() {
        return dayData;
    }

    public void setDayData(SpecializedCourse.DataBean.StagesBean.StageDayBean dayData) {
        this.dayData = dayData;
    }
}
