package com.chad.library.adapter.base.entity;

import java.util.List;

// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): an item whose sub items the adapter expands and
// collapses.
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
