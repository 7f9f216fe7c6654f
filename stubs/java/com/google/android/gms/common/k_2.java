/* Stand-in for Play services' GooglePlayServicesUtil: q = the app's name. */
package com.google.android.gms.common;

import android.content.Context;

public final class k_2 {
    public static String q(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
