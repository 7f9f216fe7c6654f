/*
 * Stand-in for WhisperLink's SnapshotProvider: the discovery store's known devices and services by hash, and the
 * snapshot (hash) of this device's services.
 */
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;

import java.util.Collections;
import java.util.List;

public interface SnapshotProvider {
    String getSnapshot();

    void markSnapshotUsed();

    boolean containsHash(String hash);

    List<Description> getServices(String hash);

    Device getDevice(String uuid, boolean includeLost);

    /** Orders services by id, so that two lists of the same services compare equal. */
    static void processServices(List<Description> services) {
        Collections.sort(services, (a, b) -> a.getSid().compareTo(b.getSid()));
    }
}
