/*
 * Group row of the expandable list. It wraps one SpecializedCourse StagesBean and, through
 * AbstractExpandableItem, holds ScProgramDayModel children and their expanded state.
 */
package com.ixvarix.titaidashi.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ScProgramModel extends AbstractExpandableItem<ScProgramDayModel>  implements MultiItemEntity {
    private SpecializedCourse.DataBean.StagesBean  itemData;

    public SpecializedCourse.DataBean.StagesBean getItemData() {
        return itemData;
    }

    public void setItemData(SpecializedCourse.DataBean.StagesBean itemData) {
        this.itemData = itemData;
    }

    /**
     * Type 0 for group rows, against type 1 for ScProgramDayModel.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 places the group rows at the top, with the day rows beneath them.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
