/*
 * Style for the hjq toast library, which reads these getters to build each toast. Pixel sizes come
 * from the system display metrics, so no context is needed.
 */
package com.ixvarix.titaidashi.util.toast;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

/**
 * 吐司样式: 屏幕中间的半透明黑底白字
 */
public class ToastStyle implements IToastStyle {

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getZ() {
        return 30;
    }

    @Override
    public int getCornerRadius() {
        return dp2px(8);
    }

    @Override
    public int getBackgroundColor() {
        // ARGB value: alpha 0xCC (204 of 255, about 80% opaque) over black.
        return 0xCC000000;
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }

    @Override
    public float getTextSize() {
        // 14sp is scaled by the system font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public int getMaxLines() {
        return 3;
    }

    @Override
    public int getPaddingStart() {
        return dp2px(24);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(16);
    }

    @Override
    public int getPaddingEnd() {
        return dp2px(24);
    }

    @Override
    public int getPaddingBottom() {
        return dp2px(16);
    }

    private static int dp2px(float dp) {
        // Truncates rather than rounds. At density 2.75, 8dp gives 22 px, 16dp gives 44 and 24dp
        // gives 66.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
