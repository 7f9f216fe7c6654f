/* Stand-in for WhisperLink's NetworkEvent: the network came up or went down. */
package com.amazon.whisperlink.util;

public class NetworkEvent {
    private final boolean connected;

    public NetworkEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public String toString() {
        return "NetworkEvent(connected=" + connected + ")";
    }
}
