package com.hjq.toast;

// Stand-in for hjq Toast 8.x (ToastUtils; not served): the look of the toasts ToastUtils shows.
public interface IToastStyle {

    int getGravity();

    int getXOffset();

    int getYOffset();

    int getZ();

    int getCornerRadius();

    int getBackgroundColor();

    int getTextColor();

    float getTextSize();

    int getMaxLines();

    int getPaddingStart();

    int getPaddingTop();

    int getPaddingEnd();

    int getPaddingBottom();
}
