/* Stand-in for Play services' IObjectWrapper: an object handed through a binder. */
package com.google.android.gms.dynamic;

public interface zzd {
}
