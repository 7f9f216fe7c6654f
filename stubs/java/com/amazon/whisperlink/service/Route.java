/* Stand-in for WhisperLink's Route: how a device is reached on one network. */
package com.amazon.whisperlink.service;

public class Route {
    private final int port;

    public Route(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Route && port == ((Route) o).port;
    }

    @Override
    public int hashCode() {
        return port;
    }
}
