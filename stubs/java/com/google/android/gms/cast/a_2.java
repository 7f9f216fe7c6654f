/*
 * Stand-in for Play services' Cast: f_2 = Cast.MessageReceivedCallback, l = Cast.CastApi (k = sendMessage).
 * The receiver is a device: a plain stand-in that takes every message.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.i_2;

public final class a_2 {
    public static final CastApi l = new CastApi();

    public interface f_2 {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }

    public static final class CastApi {
        public i_2<Status> k(g_2 client, String namespace, String message) {
            i_2<Status> result = new i_2<>();
            result.v(new Status(0));
            return result;
        }
    }
}
