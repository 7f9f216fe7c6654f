package com.zzhoujay.richtext.callback;

// Stand-in for RichText 3.0.x (zzhoujay; not served): a tapped link; returning true consumes the tap.
public interface OnUrlClickListener {

    boolean urlClicked(String url);
}
