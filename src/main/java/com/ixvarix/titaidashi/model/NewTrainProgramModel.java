/*
 * Group row of the expandable course list. It wraps one CoursesBean and, through
 * AbstractExpandableItem, holds NewTrainProgramDayModel children and their expanded state.
 */
package com.ixvarix.titaidashi.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewTrainProgramModel extends AbstractExpandableItem<NewTrainProgramDayModel>  implements MultiItemEntity {
    private NewTrainBean.CoursesBean  itemData;

    public NewTrainBean.CoursesBean getItemData() {
        return itemData;
    }

    public void setItemData(NewTrainBean.CoursesBean itemData) {
        this.itemData = itemData;
    }

    /**
     * Type 0 for group rows, against 1 for the day rows.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 puts this row at the top of the expandable hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
