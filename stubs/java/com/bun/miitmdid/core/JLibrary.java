package com.bun.miitmdid.core;

import android.content.Context;

// Stand-in for the MSA device-id SDK (vendor AAR, not served): loads nothing, as the stand-in has no native part.
public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
