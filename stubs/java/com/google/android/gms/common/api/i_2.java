/* Stand-in for Play services' PendingResult: hands the result to the callback (g) once both are set. */
package com.google.android.gms.common.api;

public class i_2<R extends m_2> {
    private R result;
    private n_2<? super R> callback;

    public synchronized void g(n_2<? super R> callback) {
        this.callback = callback;
        deliver();
    }

    public synchronized void v(R result) {
        this.result = result;
        deliver();
    }

    private void deliver() {
        if (result != null && callback != null) {
            callback.onResult(result);
        }
    }
}
