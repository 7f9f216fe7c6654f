/*
 * Label styling is fixed in code: text size, padding, colours and the 8dp spacing are not read
 * from XML attributes, which the library reads.
 */
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Stand-in for LabelsView (donkingliang; not served): one TextView per label laid out in wrapping rows; a tap
// selects or unselects a label under the SINGLE/MULTI rules (MULTI up to maxSelect) and tells the listener.
public class LabelsView extends ViewGroup {

    public enum SelectType {
        NONE, SINGLE, MULTI
    }

    private final int space;
    private SelectType selectType = SelectType.NONE;
    private int maxSelect;
    private OnLabelSelectChangeListener listener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = dp(8);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
        clearAllSelect();
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            addView(newLabel(labels.get(i), i));
        }
    }

    private TextView newLabel(String text, int position) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTag(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(dp(12), dp(6), dp(12), dp(6));
        label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFFFFFFFF, 0xFF333333}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, round(0xFF5B8DEF));
        background.addState(new int[]{}, round(0xFFF2F2F2));
        label.setBackground(background);
        label.setOnClickListener(v -> onLabelClick(label, position));
        return label;
    }

    private GradientDrawable round(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(4));
        return drawable;
    }

    private void onLabelClick(TextView label, int position) {
        if (selectType == SelectType.NONE) {
            return;
        }
        if (label.isSelected()) {
            setSelected(label, position, false);
            return;
        }
        if (selectType == SelectType.SINGLE) {
            clearAllSelect();
        } else if (maxSelect > 0 && getSelectCount() >= maxSelect) {
            return;
        }
        setSelected(label, position, true);
    }

    private int getSelectCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            count += getChildAt(i).isSelected() ? 1 : 0;
        }
        return count;
    }

    private void setSelected(View label, int position, boolean selected) {
        if (label.isSelected() == selected) {
            return;
        }
        label.setSelected(selected);
        if (listener != null) {
            listener.onLabelSelectChange((TextView) label, label.getTag(), selected, position);
        }
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            setSelected(getChildAt(i), i, false);
        }
    }

    public void setSelects(List<Integer> positions) {
        if (selectType == SelectType.NONE) {
            return;
        }
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                if (selectType == SelectType.SINGLE) {
                    clearAllSelect();
                }
                setSelected(getChildAt(position), position, true);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight + space;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + space;
            width = Math.max(width, x - space);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                y += lineHeight + space;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
