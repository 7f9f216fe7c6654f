/*
 * Passes 0 for both numeric TabItem arguments, so only the title is given.
 */
package com.ixvarix.titaidashi.model;

import com.ixvarix.titaidashi.view.TabItem;

/**
 * 记录页的无图标标签
 */
public class RecordTabEntity extends TabItem {

    public RecordTabEntity(String title) {
        super(title, 0, 0);
    }
}
