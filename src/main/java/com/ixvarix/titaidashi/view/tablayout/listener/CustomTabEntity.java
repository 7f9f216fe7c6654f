/*
 * Supplies each tab's title and two drawable ids; CommonTabLayout reads the icons again on every
 * selection change.
 */
package com.ixvarix.titaidashi.view.tablayout.listener;

import androidx.annotation.DrawableRes;

/**
 * 标签数据: 标题和选中/未选中图标 (图标为0时只显示标题)
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
