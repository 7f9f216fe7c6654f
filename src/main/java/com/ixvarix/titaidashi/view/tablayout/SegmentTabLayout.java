/*
 * Turns an array of titles into TabItem entries built with two zero arguments and hands them to
 * the parent's setTabData, which creates the tabs and applies the stored selection.
 */
package com.ixvarix.titaidashi.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvarix.titaidashi.view.TabItem;
import com.ixvarix.titaidashi.view.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * 只有标题的分段标签栏
 */
public class SegmentTabLayout extends CommonTabLayout {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            tabEntities.add(new TabItem(title, 0, 0));
        }
        setTabData(tabEntities);
    }
}
