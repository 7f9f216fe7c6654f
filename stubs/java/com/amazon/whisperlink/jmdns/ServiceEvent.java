/* Stand-in for WhisperLink's repackaged JmDNS ServiceEvent: a service that was added, removed or resolved. */
package com.amazon.whisperlink.jmdns;

public class ServiceEvent {
    private final ServiceInfo info;

    public ServiceEvent(ServiceInfo info) {
        this.info = info;
    }

    public String getName() {
        return info.getName();
    }

    public String getType() {
        return info.getType();
    }

    public ServiceInfo getInfo() {
        return info;
    }
}
