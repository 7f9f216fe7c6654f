/* Stand-in for Play services' Cast request callback: a = replaced by a newer request, b = answered with a status. */
package com.google.android.gms.cast.internal;

public interface n_2 {
    void a(long requestId);

    void b(long requestId, int statusCode, Object customData);
}
