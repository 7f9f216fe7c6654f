/*
 * White 10 sp text centred on a solid red background; callers reach it through
 * SlidingTabLayout.getMsgView and must set it visible themselves.
 */
package com.ixvarix.titaidashi.view.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 标签上的消息角标, 默认隐藏
 */
public class MsgView extends AppCompatTextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setVisibility(View.GONE);
    }
}
