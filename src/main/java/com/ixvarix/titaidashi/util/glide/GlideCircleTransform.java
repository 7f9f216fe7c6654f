/*
 * Glide bitmap transformation that crops images to a circle through Glide's TransformationUtils,
 * reusing bitmaps from the pool. Its cache key, equality and hash all derive from one constant, so
 * every instance counts as the same transformation.
 */
package com.ixvarix.titaidashi.util.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆形头像裁剪
 */
public class GlideCircleTransform extends BitmapTransformation {
    /**
     * Written into the disk cache key, so circle-cropped results are cached apart from other
     * variants of the same image.
     */
    private static final String ID = "com.ixvarix.titaidashi.util.glide.GlideCircleTransform";

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches hashCode, so Glide's caches reuse results
        // across instances.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
