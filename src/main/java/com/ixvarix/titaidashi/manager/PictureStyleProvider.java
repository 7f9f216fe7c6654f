/*
 * Gives the picture selector its default style.
 */
package com.ixvarix.titaidashi.manager;

import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * 图片选择和预览界面的样式 (用选择器默认样式)
 */
public class PictureStyleProvider {

    public static PictureSelectorStyle buildStyle() {
        return new PictureSelectorStyle();
    }
}
