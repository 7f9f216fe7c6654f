package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.LinkHolder;

// Stand-in for RichText 3.0.x (zzhoujay; not served): sets the look of each link.
public interface LinkFixCallback {

    void fix(LinkHolder holder);
}
