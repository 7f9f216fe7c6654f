/*
 * Receives JmDNS service events and drops those with a null name or a name containing the local
 * device id. The rest go to a JmdnsServiceManager that this listener creates and owns. Added
 * events trigger a resolve request and removed events trigger a removal. Resolved events are
 * checked against the manager's records and then processed on a background thread. A set of
 * in-flight names keeps to one background run per service name at a time, and reset clears both
 * the manager's records and that set.
 */
package com.amazon.whisperlink.core.android.explorers;

import com.amazon.whisperlink.internal.ServiceConfig;
import com.amazon.whisperlink.internal.ServiceSpec;
import com.amazon.whisperlink.jmdns.ServiceEvent;
import com.amazon.whisperlink.util.AsyncRunner;
import com.amazon.whisperlink.util.DescriptionUtils;
import com.amazon.whisperlink.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JmdnsServiceListener implements com.amazon.whisperlink.jmdns.ServiceListener {
    private static final String TAG = "JmdnsServiceListener";
    private static final String RESOLVE_TAG = "ResolveService";
    private static final int RESOLVE_LIMIT = 5;

    private JmdnsServiceManager manager;

    private Object resolvingLock = new Object();
    @androidx.annotation.GuardedBy("resolvingServiceNamesLock")
    private Set<String> resolvingNames = Collections.synchronizedSet(new HashSet<>());

    public JmdnsServiceListener(ServiceConfig explorer,
                                JmdnsManager controller, ServiceSpec discovery) {
        this.manager = new JmdnsServiceManager(explorer, controller, discovery);

    }

    /**
     * Rejects a name that contains the local device id anywhere in it, so the device's own
     * advertisements never reach the manager.
     */
    private boolean isUsableName(String serviceName) {
        if (serviceName == null) {
            Log.debug(TAG, "Service name is null.");
            return false;
        }

        if (serviceName.contains(DescriptionUtils.getLocalDeviceId())) {
            // Original service published by the local device
            Log.debug(TAG, "Local device found, skip");
            return false;
        }
        return true;
    }

    @Override
    public void serviceAdded(ServiceEvent event) {
        String serviceName = event.getName();
        Log.debug(TAG, String.format("Service Added: Service Name: %s ", serviceName));

        if (!isUsableName(serviceName)) return;

        manager.resolveService(event.getType(), serviceName, event.getInfo().getSubtype());
    }

    @Override
    public void serviceRemoved(ServiceEvent event) {
        String serviceName = event.getName();
        Log.debug(TAG, String.format("Service Removed: Service Name: %s Service Type:  %s",
                serviceName, event.getType()));

        if (!isUsableName(serviceName)) return;

        manager.removeService(serviceName);
    }

    protected synchronized void clearCache() {
        manager.clearCache();
    }

    protected synchronized void reset() {
        manager.clearRecords();
        synchronized (resolvingLock) {
            resolvingNames.clear();
        }
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        final String serviceName = event.getName();

        Log.debug(TAG, String.format("Service Resolved: Service Name: %s Service Type:  %s",
                serviceName, event.getType()));

        if (!isUsableName(serviceName)) return;

        // Check if record already exists and processed
        if (manager.hasRecord(serviceName)) {
            // A record whose complete flag is set already has its services, so the event is
            // ignored. An incomplete record falls through, so a failed earlier attempt is retried.
            if (manager.isComplete(serviceName)) {
                Log.debug(TAG, "Service already resolved");
                return;
            }
        } else {
            Log.debug(TAG, "Service record not exists");
            // A resolve can arrive for a name never seen in serviceAdded, so a NEED_CONNECT record
            // is created here. A name that cannot be parsed into a record stops processing.
            if (!manager.addUnresolvedRecord(serviceName)) {
                Log.debug(TAG, "Service cannot be added during resolved");
                return;
            }
        }

        // The contains check and the add happen under one lock. Otherwise, two concurrent resolve
        // events for the same name could both schedule a background run.
        synchronized (resolvingLock) {
            if (resolvingNames.contains(serviceName)) {
                return;
            }
            resolvingNames.add(serviceName);
        }

        // Run in separate thread to process resolve
        AsyncRunner.execute(String.format("%s_%s", "JmDNS_resolve", serviceName), new Runnable() {
            @Override
            public void run() {
                try {
                    manager.processResolved(event);
                } catch (Exception e) {
                    Log.exception(TAG, "Failed resolving service", e);
                } finally {
                    // Removing the name in finally, even when processing throws, lets a later
                    // resolve event for the same service be processed again.
                    synchronized (resolvingLock) {
                        resolvingNames.remove(serviceName);
                    }
                }

            }
        });
    }
}
