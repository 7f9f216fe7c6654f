package com.zzhoujay.richtext;

// Stand-in for RichText 3.0.x (zzhoujay; not served): one image of the text and how it is sized.
public class ImageHolder {
    public static final int MATCH_PARENT = Integer.MAX_VALUE;
    public static final int WRAP_CONTENT = Integer.MIN_VALUE;

    final String source;
    final int width;
    final int height;
    boolean autoFix;

    ImageHolder(String source, int width, int height, boolean autoFix) {
        this.source = source;
        this.width = width;
        this.height = height;
        this.autoFix = autoFix;
    }

    public boolean isGif() {
        return source != null && source.toLowerCase().endsWith(".gif");
    }

    public void setAutoFix(boolean autoFix) {
        this.autoFix = autoFix;
    }
}
