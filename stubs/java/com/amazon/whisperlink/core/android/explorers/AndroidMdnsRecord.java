/*
 * Stand-in for WhisperLink's AndroidMdnsRecord: an mDNS service name read as service id, device UUID, services hash
 * and sequence (as JmdnsUtils.buildServiceName writes it), with its resolve state.
 */
package com.amazon.whisperlink.core.android.explorers;

public class AndroidMdnsRecord {
    public enum ResolveState { NEED_CONNECT, NEED_RESOLVE, COMPLETED }

    private final String serviceName;
    private final String serviceId;
    private final String deviceUuid;
    private final String hash;
    private final int sequence;
    private boolean complete;
    private ResolveState resolveState;

    private AndroidMdnsRecord(String serviceName, String[] parts) {
        this.serviceName = serviceName;
        this.serviceId = parts[0];
        this.deviceUuid = parts[1];
        this.hash = parts[2];
        this.sequence = Integer.parseInt(parts[3]);
    }

    /** Returns null for a name that is not of the form serviceId_deviceUuid_hash_sequence. */
    public static AndroidMdnsRecord fromServiceName(String serviceName) {
        String[] parts = serviceName.split("_");
        try {
            return parts.length == 4 ? new AndroidMdnsRecord(serviceName, parts) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getHash() {
        return hash;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public ResolveState getResolveState() {
        return resolveState;
    }

    public void setResolveState(ResolveState resolveState) {
        this.resolveState = resolveState;
    }
}
