/*
 * Builds one equal-width TextView per tab entry inside a horizontal LinearLayout and keeps
 * currentTab as the selection. setTabData rebuilds the views and reapplies the stored selection,
 * and setCurrentTab restyles every tab from tabEntities, so the entity list and the views must
 * stay in step. Clicks go through setCurrentTab before the listener is told.
 */
package com.ixvarix.titaidashi.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.tablayout.listener.CustomTabEntity;
import com.ixvarix.titaidashi.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 等宽标签栏: 每个标签是图标(可无)加标题, 选中的标签换图标和颜色
 */
public class CommonTabLayout extends FrameLayout {
    private LinearLayout tabsContainer;
    /**
     * Starts empty so setCurrentTab has a list to read even before data is set; entries are read
     * by the same position as the tab views.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on another tab selects it and then calls onTabSelect; a click on the
                    // selected tab only calls onTabReselect.
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // Zero width with weight 1 splits the row equally, e.g. four tabs in 360 px get 90 px
            // each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The selection survives a data reset; an index past the new tab count leaves every tab
        // unselected.
        setCurrentTab(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does not call the listener, so selecting in code is silent.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_main : R.color.text_gray));
            CustomTabEntity entity = tabEntities.get(i);
            // An icon id of 0 draws no drawable, leaving the title alone.
            tab.setCompoundDrawablesWithIntrinsicBounds(0,
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
        }
    }
}
