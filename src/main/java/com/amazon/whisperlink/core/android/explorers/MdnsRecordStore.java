/*
 * Keeps mDNS records keyed by service name, and every method is synchronized on the store, so each
 * single lookup or update is atomic. Records can also be matched by service id plus device UUID,
 * which finds the entry for a service even when its advertised name differs.
 */
package com.amazon.whisperlink.core.android.explorers;

import com.amazon.whisperlink.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class MdnsRecordStore {
    private Map<String, AndroidMdnsRecord> records = new HashMap<>();

    public synchronized void addRecord(AndroidMdnsRecord record) {
        records.put(record.getServiceName(), record);
    }

    public synchronized void clear() {
        records.clear();
    }

    public synchronized boolean contains(String serviceName) {
        return records.containsKey(serviceName);
    }

    public synchronized AndroidMdnsRecord findMatching(AndroidMdnsRecord probe) {
        if (probe == null)
            return null;
        return findByNames(probe.getServiceId(), probe.getDeviceUuid());
    }

    public synchronized AndroidMdnsRecord getRecord(String serviceName) {
        return records.get(serviceName);
    }

    /**
     * Scans every record and returns the first one whose device UUID and service id both match. It
     * returns null at once when either argument is empty.
     */
    public synchronized AndroidMdnsRecord findByNames(String serviceId, String deviceUuid) {
        if (StringUtils2.isEmpty(deviceUuid) || StringUtils2.isEmpty(serviceId))
            return null;
        for (AndroidMdnsRecord record : records.values()) {
            if (deviceUuid.equals(record.getDeviceUuid())) {
                if (serviceId.equals(record.getServiceId())) {
                    return record;
                }
            }
        }
        return null;
    }

    public synchronized AndroidMdnsRecord removeRecord(String serviceName) {
        return records.remove(serviceName);
    }

    /**
     * The old record is removed under its own name before the new one is put under its name. When
     * the two names differ, no stale entry is left; when they are equal, the put simply
     * overwrites.
     */
    public synchronized void replaceRecord(AndroidMdnsRecord oldRecord, AndroidMdnsRecord newRecord) {
        records.remove(oldRecord.getServiceName());
        records.put(newRecord.getServiceName(), newRecord);
    }
}
