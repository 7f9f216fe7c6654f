/*
 * Tracks mDNS records per service name and turns resolved services into device service lists for
 * the discovery listener. resolveService first classifies a name with processAdded. That step
 * either returns a device the snapshot provider already holds, or stores a record marked
 * NEED_CONNECT or NEED_RESOLVE and asks the JmdnsManager to resolve it. When the resolve arrives,
 * processResolved builds the device and description, and completeDiscovery uses the record's state
 * to choose between a full service exchange and a lookup by hash. The last service list per device
 * UUID is kept, so listeners hear only about changes.
 */
package com.amazon.whisperlink.core.android.explorers;

import com.amazon.whisperlink.internal.ServiceConfig;
import com.amazon.whisperlink.internal.ServiceSpec;
import com.amazon.whisperlink.internal.SnapshotProvider;
import com.amazon.whisperlink.core.android.explorers.util.JmdnsUtils;
import com.amazon.whisperlink.jmdns.ServiceEvent;
import com.amazon.whisperlink.jmdns.ServiceInfo;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.util.DescriptionUtils;
import com.amazon.whisperlink.util.Log;

import java.util.HashMap;
import java.util.Map;

import registry.ServiceRegistryHelper;

public class JmdnsServiceManager {
    private static final String TAG = "JmdnsServiceManager";
    private ServiceConfig explorer;
    private SnapshotProvider store;
    private ServiceSpec discovery;

    private JmdnsManager controller;

    private MdnsRecordStore records;
    /**
     * Holds the last DeviceServices published per device UUID, which completeDiscovery compares
     * against to suppress repeat notifications. It is cleared by clearCache and, for
     * non-propagating services, by removeService.
     */
    private Map<String, DeviceServices> servicesByDeviceId = new HashMap<>();

    public JmdnsServiceManager(ServiceConfig explorer,
                               JmdnsManager controller, ServiceSpec discovery) {
        this.explorer = explorer;
        this.controller = controller;
        this.discovery = discovery;

        this.store = discovery.getSnapshotProvider();
        this.records = new MdnsRecordStore();
    }

    /**
     * Complete record, same hash and sequence, device still in the snapshot provider: returns that
     * device, so no resolve is needed. Same hash with a new sequence, or a device missing from the
     * provider: the probe replaces the record as NEED_CONNECT. Incomplete record or changed hash:
     * NEED_RESOLVE if the provider knows the probe's hash, otherwise NEED_CONNECT. Unknown
     * service: added as NEED_CONNECT. Every path but the first returns null, and an unparsable
     * name throws IllegalArgumentException.
     */
    private Device processAdded(String service) {
        String message = "processServiceAdded " + service;
        AndroidMdnsRecord probe = AndroidMdnsRecord.fromServiceName(service);
        if (probe == null)
            throw new IllegalArgumentException(
                    String.format("Could not create a mdns record. Service Name: %s", service));

        // Matching goes by service id and device UUID, not by name, so a differently named
        // advertisement of the same service still finds the old record.
        AndroidMdnsRecord existing = records.findMatching(probe);
        if (existing != null) {
            // Existing record for the service name
            boolean complete = existing.isComplete();
            boolean valid = existing.getHash().equals(probe.getHash());
            boolean sameSequence = (probe.getSequence() == existing.getSequence());
            boolean knownDevice = store.containsHash(probe.getHash());

            if (complete && valid) {
                if (!sameSequence) {
                    // Same service name and valid digest, it's update with different sequence.
                    // Change state and fallthrough to finish discovery
                    Log.debug(TAG, message + " Known record, different sequence.");
                    // The state is set on the probe after it is stored. The store holds that same
                    // object, so the stored record carries the new state.
                    records.replaceRecord(existing, probe);
                    probe.setResolveState(AndroidMdnsRecord.ResolveState.NEED_CONNECT);
                } else {
                    // Same sequence, complete record and valid digest - check Snapshot provider
                    Device device = store.getDevice(probe.getDeviceUuid(), false);
                    if (device != null) {
                        // Snapshot provider has fresh copy
                        Log.debug(TAG, message + " Known record, in DiscoveryStore.");
                        return device;
                    } else {
                        Log.debug(TAG, message + " Known record, not in DiscoveryStore.");

                        records.replaceRecord(existing, probe);
                        // change state and fallthrough to finish discovery
                        probe.setResolveState(AndroidMdnsRecord.ResolveState.NEED_CONNECT);
                    }
                }
            } else {
                // Incomplete record or changed digest
                Log.debug(TAG, message + " Known record, complete=" + complete
                        + " sameHash=" + valid);
                records.replaceRecord(existing, probe);

                if (knownDevice) {
                    // Digest is known to the snapshot provider, resolve the service
                    probe.setResolveState(AndroidMdnsRecord.ResolveState.NEED_RESOLVE);
                } else {
                    // Digest unknown, services have to be exchanged
                    probe.setResolveState(AndroidMdnsRecord.ResolveState.NEED_CONNECT);
                }
            }
        } else {
            Log.debug(TAG, message + " Unknown record.");

            // New record
            probe.setResolveState(AndroidMdnsRecord.ResolveState.NEED_CONNECT);
            records.addRecord(probe);
        }

        return null;
    }

    private void completeDiscovery(Device device, Description assigned, String service) {
        DeviceServices ds = null;

        AndroidMdnsRecord record = records.getRecord(service);
        if (record == null) {
            Log.warning(TAG, "Cannot find the record. Service Name: " + service);
            return;
        }

        // NEED_CONNECT covers new names, changed sequences and unknown hashes, so these always do
        // a full exchange. Only NEED_RESOLVE first tries the services saved under the record's
        // hash.
        if (record.getResolveState() == AndroidMdnsRecord.ResolveState.NEED_CONNECT) {
            // We have incomplete device info or don't know the hash, needs to call exchange services.
            Log.info(TAG, "Device info only or hash unknown, exchange services");

            ds = ServiceRegistryHelper.exchangeServices(device, discovery, "inet", explorer, store);
        } else {
            Log.info(TAG, "Services found with known hash");

            ds = ServiceRegistryHelper.getServicesForHash(device, record.getHash(), store, discovery, explorer, true);
            if (ds == null) {
                //no services saved
                ds = ServiceRegistryHelper.exchangeServices(device, discovery, "inet", explorer, store);
            }
        }
        // Only a non-null result sets the complete flag, which the listener's isComplete check
        // reads. The resolve state becomes COMPLETED either way, so a failed exchange leaves the
        // record incomplete and a later resolved event can retry it.
        if (ds != null) {
            // Successful, don't retry
            record.setComplete(true);

            SnapshotProvider.processServices(ds.getServices());

            DeviceServices oldDs;
            synchronized (this) {
                oldDs = servicesByDeviceId.put(ds.getDevice().getUuid(), ds);
            }

            // The listener is notified when the device is new, when it no longer matches the
            // stored one, or when it matches but its service list differs. An identical repeat
            // stays silent.
            if (oldDs == null || !oldDs.getDevice().matches(ds.getDevice())) {
                // device has changed
                discovery.getListener().onServicesUpdated(explorer, ds);
            } else if (!oldDs.getServices().equals(ds.getServices())) {
                // device has not changed, but the services have changed
                discovery.getListener().onServicesUpdated(explorer, ds);
            }
        }

        record.setResolveState(AndroidMdnsRecord.ResolveState.COMPLETED);
        Log.perf(TAG, String.format("End2EndDiscovery_%s", explorer.getType()),
                "Perf Logging", Log.LogHandler.PerfIndicator.END);
    }

    public synchronized void clearCache() {
        Log.info(TAG, "clearCacheForDiscoveryManager2()");
        servicesByDeviceId.clear();
    }

    public synchronized void clearRecords() {
        records.clear();
    }

    public boolean hasRecord(String serviceName) {
        return records.getRecord(serviceName) != null;
    }

    /**
     * Also returns true when there is no record at all. Callers that must tell the two cases apart
     * check hasRecord first, as the listener does.
     */
    public boolean isComplete(String serviceName) {
        AndroidMdnsRecord record = records.getRecord(serviceName);
        if (record == null) {
            return true;
        }
        if (record.isComplete()) {
            return true;
        }
        return false;
    }

    /**
     * Any earlier record under the same name is overwritten, since the store puts by service name.
     */
    public boolean addUnresolvedRecord(String serviceName) {
        // Create and store a new record for the service name
        AndroidMdnsRecord record = AndroidMdnsRecord.fromServiceName(serviceName);
        if (record == null) {
            Log.error(TAG, String.format("Could not create a mdns record. Service Name: %s", serviceName));
            return false;
        }

        record.setResolveState(AndroidMdnsRecord.ResolveState.NEED_CONNECT);
        records.addRecord(record);
        Log.debug(TAG, String.format("Added new mdns record. Service Name: %s", serviceName));
        return true;
    }

    /**
     * Parse failures from processAdded are caught and logged, so a malformed name ends here
     * without a resolve. A known device skips the network resolve and is only refreshed through
     * updateKnownDevice.
     */
    public void resolveService(String serviceType, final String serviceName, final String address) {
        try {
            // Check if service already processed and complete.
            Device device = processAdded(serviceName);
            if (device != null) {
                // Previously discovered or known device that doesn't need to be resolved.
                ServiceRegistryHelper.updateKnownDevice(device, store, discovery, explorer, true);
                return;
            }

            controller.resolveService(serviceType, serviceName, address);

            Log.perf(TAG, "JmDNSResolveService", "Perf Logging",
                    Log.LogHandler.PerfIndicator.START);

        } catch (IllegalArgumentException e) {
            Log.exception(TAG, "Invalid service", e);
            return;
        }
    }

    /**
     * Only the servicesByDeviceId entry is touched, and only for non-propagating service ids; the
     * record itself stays in the store. Nothing happens when the record, or its device in the
     * snapshot provider, is missing.
     */
    public void removeService(String serviceName) {
        Device device;

        // Check if we have the service record store.
        AndroidMdnsRecord record = records.getRecord(serviceName);
        if (record == null) {
            Log.warning(TAG, "Service already removed, no record found. ServiceName: " + serviceName);
            return;
        }
        // Get the device from discovery cache.
        device = store.getDevice(record.getDeviceUuid(), true);
        if (device == null) {
            Log.warning(TAG, "Device not found. Service Name: " + serviceName);
            return;
        }

        if (DescriptionUtils.isNonPropagatingService(record.getServiceId())) {
            Log.debug(TAG, "Not propagating loss of " + device.getUuid());

            // remove from servicesByDeviceId

            synchronized (this) {
                servicesByDeviceId.remove(device.getUuid());
            }
        }
    }

    public void processResolved(ServiceEvent event) {
        Log.perf(TAG, "JmDNSResolveService", "Perf Logging",
                Log.LogHandler.PerfIndicator.END);

        String serviceName = event.getName();

        ServiceInfo si = event.getInfo();

        // The stored record for the name is passed to JmdnsUtils together with the service info to
        // build the device and description. That record is null if none exists, for example after
        // clearRecords.
        JmdnsUtils info = new JmdnsUtils(si, records.getRecord(serviceName));

        Device device = info.getDevice();
        Description assigned = info.getDescription();

        if (device == null || assigned == null) {
            Log.error(TAG, "Failed to populate device or description");
            return;
        }

        completeDiscovery(device, assigned, serviceName);
    }
}
