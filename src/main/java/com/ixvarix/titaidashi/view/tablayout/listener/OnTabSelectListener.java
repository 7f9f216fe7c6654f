package com.ixvarix.titaidashi.view.tablayout.listener;

/**
 * 标签点击回调: 点到别的标签时 onTabSelect, 点到当前标签时 onTabReselect
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
