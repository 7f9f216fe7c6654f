/* Stand-in for Play services' Status: the status code of a result. */
package com.google.android.gms.common.api;

public final class Status implements m_2 {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public Status(int statusCode, String statusMessage) {
        this(statusCode);
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
