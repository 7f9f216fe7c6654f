package com.zzhoujay.richtext;

// Stand-in for RichText 3.0.x (zzhoujay; not served): the look of one link.
public class LinkHolder {
    final String url;
    int color;
    boolean underLine = true;

    LinkHolder(String url, int color) {
        this.url = url;
        this.color = color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setUnderLine(boolean underLine) {
        this.underLine = underLine;
    }
}
