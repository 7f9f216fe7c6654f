/* Stand-in for Play services' Cast client (CastClientImpl): the connection to a Cast receiver, a device. */
package com.google.android.gms.cast.internal;

import com.google.android.gms.common.api.a_2;

public class e_2 implements a_2.c_2 {
}
