/* Stand-in for Play services' ObjectWrapper: wraps (d0) and unwraps (Z0) an object. */
package com.google.android.gms.dynamic;

public final class zze implements zzd {
    private final Object wrapped;

    private zze(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static zzd d0(Object object) {
        return new zze(object);
    }

    public static Object Z0(zzd wrapper) {
        return ((zze) wrapper).wrapped;
    }
}
