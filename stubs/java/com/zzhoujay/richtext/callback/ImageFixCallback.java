package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

// Stand-in for RichText 3.0.x (zzhoujay; not served): called for each image before it is loaded.
public interface ImageFixCallback {

    void onInit(ImageHolder holder);
}
