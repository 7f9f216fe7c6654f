/*
 * Mutable day entry for a multi-type list: a day number, a name and a status string, each set
 * through its own setter.
 */
package com.ixvarix.titaidashi.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ProgramDayModel implements MultiItemEntity {

    private int day;
    private String name;
    private String status;

    public int getDay() {
        return day;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the constant 1, so every instance of this class maps to the same view type no matter
     * what its fields hold.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
