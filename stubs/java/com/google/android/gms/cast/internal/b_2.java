/* Stand-in for Play services' Cast API call (an ApiMethodImpl): u = failed result, z = run against the client. */
package com.google.android.gms.cast.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.m_2;

public abstract class b_2<R extends m_2> extends i_2<R> {
    protected b_2(g_2 client) {
    }

    protected abstract R u(Status status);

    protected abstract void z(a_2.c_2 client) throws RemoteException;

    public final void run(a_2.c_2 client) {
        try {
            z(client);
        } catch (RemoteException e) {
            v(u(new Status(8)));
        }
    }
}
