/*
 * RecyclerView that, at the start of each touch, stops its ancestors from intercepting the rest of
 * the gesture.
 */
package com.ixvarix.titaidashi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在竖直列表里的横向列表: 按下后不让父容器抢走横向滑动
 */
public class MyHorizontalRecyclerView extends RecyclerView {

    public MyHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The request travels up the parent chain and lasts until the gesture ends, so a
            // vertically scrolling parent does not take over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
