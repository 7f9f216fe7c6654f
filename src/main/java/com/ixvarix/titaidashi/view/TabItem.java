/*
 * Immutable tab entry for the tab layout. It holds a title plus icon ids for the selected and
 * unselected states, and returns them unchanged through the CustomTabEntity getters.
 */
package com.ixvarix.titaidashi.view;

import com.ixvarix.titaidashi.view.tablayout.listener.CustomTabEntity;

/**
 * 底部导航标签
 */
public class TabItem implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    public TabItem(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
