/* Stand-in for Play services' CastDevice: a Cast receiver, a device. */
package com.google.android.gms.cast;

public class CastDevice {
}
