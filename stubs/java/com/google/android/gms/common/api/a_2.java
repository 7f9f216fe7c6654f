/* Stand-in for Play services' Api: c_2 is its Client, the connection an API call runs against. */
package com.google.android.gms.common.api;

public final class a_2 {
    public interface c_2 {
    }
}
