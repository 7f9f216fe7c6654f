/* Stand-in for Play services' IFragmentWrapper: a fragment seen through a binder; zza is its binder stub. */
package com.google.android.gms.dynamic;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

public interface zzc {
    zzd B3();

    void C(boolean hasMenu);

    void E0(zzd view);

    boolean L();

    void M(boolean userVisible);

    int P2();

    void Q(boolean menuVisible);

    boolean R1();

    boolean S1();

    boolean U1();

    zzc V();

    zzc V0();

    void a(Intent intent);

    void a0(zzd view);

    int getId();

    String getTag();

    zzd getView();

    boolean i0();

    boolean isVisible();

    Bundle r();

    void startActivityForResult(Intent intent, int requestCode);

    boolean t0();

    boolean t1();

    zzd v0();

    boolean w();

    void x3(boolean retain);

    /**
     * Unlike Play services' binder stub, this one has no onTransact, so binder calls reach none of
     * these methods.
     */
    abstract class zza extends Binder implements zzc {
    }
}
