/* Stand-in for Play services' Cast message sender: sends one message (a) and hands out request ids (b). */
package com.google.android.gms.cast.internal;

import java.io.IOException;

public interface m_2 {
    void a(String namespace, String message, long requestId, String destinationId) throws IOException;

    long b();
}
