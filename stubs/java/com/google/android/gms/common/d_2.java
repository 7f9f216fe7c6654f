/* Stand-in for Play services' availability check: f = is the Play services app installed (0) or missing (1), x = the Intent that gets it. */
package com.google.android.gms.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class d_2 {
    private static final String PACKAGE = "com.google.android.gms";

    public static int f(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public static Intent x(int errorCode) {
        return errorCode == 0 ? null : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
    }
}
