/* Stand-in for Play services' Preconditions: f = checkNotNull. */
package com.google.android.gms.common.internal;

public final class b_2 {
    public static <T> T f(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
