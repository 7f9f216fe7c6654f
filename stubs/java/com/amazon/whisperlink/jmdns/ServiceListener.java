/* Stand-in for WhisperLink's repackaged JmDNS ServiceListener. */
package com.amazon.whisperlink.jmdns;

public interface ServiceListener {
    void serviceAdded(ServiceEvent event);

    void serviceRemoved(ServiceEvent event);

    void serviceResolved(ServiceEvent event);
}
