/*
 * Top-level row of an expandable list, holding day and name text. It reports item type 0 and level
 * 0, and AbstractExpandableItem manages its ProgramDayModel children.
 */
package com.ixvarix.titaidashi.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ProgramModel extends AbstractExpandableItem<ProgramDayModel> implements MultiItemEntity {

    private String day;
    private String name;

    /**
     * This list is kept apart from the sub-items the base class stores, so setProgramDayModels
     * does not change the expandable children. The two must be filled separately.
     */
    private List<ProgramDayModel> programDayModels;

    public String getDay() {
        return day;
    }

    public String getName() {
        return name;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public List<ProgramDayModel> getProgramDayModels() {
        return programDayModels;
    }

    public void setProgramDayModels(List<ProgramDayModel> programDayModels) {
        this.programDayModels = programDayModels;
    }
}
