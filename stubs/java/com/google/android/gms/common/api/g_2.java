/* Stand-in for Play services' GoogleApiClient: runs each API call (I = execute) at once against its client. */
package com.google.android.gms.common.api;

import com.google.android.gms.cast.internal.b_2;

public class g_2 {
    private final a_2.c_2 client;

    public g_2(a_2.c_2 client) {
        this.client = client;
    }

    public <T extends b_2> T I(T call) {
        call.run(client);
        return call;
    }
}
