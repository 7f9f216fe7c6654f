package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

// Stand-in for RichText 3.0.x (zzhoujay; not served): the settings of one rendering.
public final class RichTextConfig {

    private RichTextConfig() {
    }

    public static final class RichTextConfigBuild {
        final String source;
        Object tag;
        boolean autoFix = true;
        boolean noImage;
        boolean singleLoad = true;
        int width = ImageHolder.WRAP_CONTENT;
        int height = ImageHolder.WRAP_CONTENT;
        ImageFixCallback imageFixCallback;
        LinkFixCallback linkFixCallback;
        OnUrlClickListener onUrlClickListener;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        public RichTextConfigBuild autoFix(boolean autoFix) {
            this.autoFix = autoFix;
            return this;
        }

        // Images are drawn without a border either way.
        public RichTextConfigBuild showBorder(boolean showBorder) {
            return this;
        }

        public RichTextConfigBuild noImage(boolean noImage) {
            this.noImage = noImage;
            return this;
        }

        public RichTextConfigBuild size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public RichTextConfigBuild linkFix(LinkFixCallback callback) {
            linkFixCallback = callback;
            return this;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener listener) {
            onUrlClickListener = listener;
            return this;
        }

        // GIFs are drawn as still images, so there is nothing to play.
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            return this;
        }

        public RichTextConfigBuild singleLoad(boolean singleLoad) {
            this.singleLoad = singleLoad;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            imageFixCallback = callback;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(this, textView);
            richText.render();
            return richText;
        }
    }
}
