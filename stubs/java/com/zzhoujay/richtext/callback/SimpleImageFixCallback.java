package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

// Stand-in for RichText 3.0.x (zzhoujay; not served): an ImageFixCallback that changes nothing unless overridden.
public abstract class SimpleImageFixCallback implements ImageFixCallback {

    @Override
    public void onInit(ImageHolder holder) {
    }
}
