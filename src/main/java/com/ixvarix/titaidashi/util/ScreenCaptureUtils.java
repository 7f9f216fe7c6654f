/*
 * Renders a view into a new bitmap that the caller then owns.
 */
package com.ixvarix.titaidashi.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把一个已布局的 View 画成图片, 用于分享和保存; 尚未布局(宽高为0)时返回 null
 */
public class ScreenCaptureUtils {

    public static Bitmap screenShotView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080×1920 view needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
