/* Stand-in for Play services' ResultCallback. */
package com.google.android.gms.common.api;

public interface n_2<R extends m_2> {
    void onResult(R result);
}
