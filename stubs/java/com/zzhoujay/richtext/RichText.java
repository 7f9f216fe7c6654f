package com.zzhoujay.richtext;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Stand-in for RichText 3.0.x (zzhoujay; not served): renders HTML into a TextView through android.text.Html, with
// links styled by linkFix and handed to urlClick, and images fetched in the background (cached under initCacheDir).
public class RichText {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();
    private static final List<RichText> BOUND = new ArrayList<>();
    private static File sCacheDir;

    private final RichTextConfig.RichTextConfigBuild config;
    private final TextView textView;
    private volatile boolean recycled;

    RichText(RichTextConfig.RichTextConfigBuild config, TextView textView) {
        this.config = config;
        this.textView = textView;
        if (config.tag != null) {
            synchronized (BOUND) {
                BOUND.add(this);
            }
        }
    }

    public static void initCacheDir(Context context) {
        sCacheDir = new File(context.getCacheDir(), "richText");
        sCacheDir.mkdirs();
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return fromHtml(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    // Stops the image loads of every bound rendering.
    public static void recycle() {
        synchronized (BOUND) {
            for (RichText richText : BOUND) {
                richText.recycled = true;
            }
            BOUND.clear();
        }
    }

    void render() {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(config.source, source -> {
            ImageDrawable drawable = new ImageDrawable();
            if (!config.noImage) {
                ImageHolder holder = new ImageHolder(source, config.width, config.height, config.autoFix);
                if (config.imageFixCallback != null) {
                    config.imageFixCallback.onInit(holder);
                }
                (config.singleLoad ? SINGLE : POOL).execute(() -> load(holder, drawable));
            }
            return drawable;
        }, null));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            LinkHolder holder = new LinkHolder(span.getURL(), textView.getLinkTextColors().getDefaultColor());
            if (config.linkFixCallback != null) {
                config.linkFixCallback.fix(holder);
            }
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new LinkSpan(holder), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void load(ImageHolder holder, ImageDrawable drawable) {
        Bitmap bitmap;
        try {
            // If the download fails or the bytes do not decode, the drawable stays empty with zero
            // bounds, so nothing shows where the image was. RichText itself draws its error image
            // there instead.
            byte[] bytes = fetch(holder.source);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        HANDLER.post(() -> {
            if (recycled) {
                return;
            }
            int width = holder.width > 0 && holder.width != ImageHolder.MATCH_PARENT ? holder.width : bitmap.getWidth();
            int height = holder.height > 0 ? holder.height : bitmap.getHeight() * width / bitmap.getWidth();
            int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if ((holder.autoFix || holder.width == ImageHolder.MATCH_PARENT) && maxWidth > 0) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            drawable.bitmap = bitmap;
            drawable.setBounds(0, 0, width, height);
            textView.setText(textView.getText());
        });
    }

    private static byte[] fetch(String url) throws IOException {
        File file = sCacheDir == null ? null : new File(sCacheDir, Integer.toHexString(url.hashCode()));
        boolean cached = file != null && file.exists();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = cached ? new FileInputStream(file) : new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        if (file != null && !cached) {
            try (FileOutputStream cache = new FileOutputStream(file)) {
                out.writeTo(cache);
            }
        }
        return out.toByteArray();
    }

    private class LinkSpan extends ClickableSpan {
        private final LinkHolder holder;

        LinkSpan(LinkHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View widget) {
            if (config.onUrlClickListener == null || !config.onUrlClickListener.urlClicked(holder.url)) {
                widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(holder.url)));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(holder.color);
            ds.setUnderlineText(holder.underLine);
        }
    }

    private static class ImageDrawable extends Drawable {
        Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, getBounds(), null);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
