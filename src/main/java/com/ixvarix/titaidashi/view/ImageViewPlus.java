/*
 * AppCompatImageView with only the constructor used by layout inflation and no added behaviour.
 */
package com.ixvarix.titaidashi.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 布局里用的图片控件 (头像、封面、二维码)
 */
public class ImageViewPlus extends AppCompatImageView {

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
