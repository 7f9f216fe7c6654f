/*
 * Answers whether the device's platform API level is at or above a fixed threshold. Each public
 * check passes one level number to a single private comparison against Build.VERSION.SDK_INT, so a
 * result cannot change while the process runs.
 */
package com.google.android.gms.common.util;

import android.os.Build;

public final class AndroidVersion {
    public static boolean isHoneycomb() {
        return isSdkAtLeast(11);
    }

    public static boolean isHoneycombMr1() {
        return isSdkAtLeast(12);
    }

    public static boolean isHoneycombMr2() {
        return isSdkAtLeast(13);
    }

    public static boolean isIceCreamSandwich() {
        return isSdkAtLeast(14);
    }

    public static boolean isJellyBean() {
        return isSdkAtLeast(16);
    }

    public static boolean isJellyBeanMr1() {
        return isSdkAtLeast(17);
    }

    public static boolean isJellyBeanMr2() {
        return isSdkAtLeast(18);
    }

    public static boolean isKitKat() {
        return isSdkAtLeast(19);
    }

    public static boolean isKitKatWatch() {
        return isSdkAtLeast(20);
    }

    public static boolean isLollipop() {
        return isSdkAtLeast(21);
    }

    /**
     * An alias that returns exactly what isLollipop returns.
     */
    @Deprecated
    public static boolean isLollipopLegacy() {
        return isLollipop();
    }

    public static boolean isMarshmallow() {
        return isSdkAtLeast(23);
    }

    /**
     * True when SDK_INT >= i; for example, on a level 19 device isKitKat (19) is true and
     * isLollipop (21) is false.
     */
    private static boolean isSdkAtLeast(int i) {
        return Build.VERSION.SDK_INT >= i;
    }
}
