/*
 * Stand-in for WhisperLink's JmdnsUtils: how this device's service is named (serviceId_deviceUuid_hash_version) and
 * described (TXT records) in mDNS, and how a resolved service is read back into a device and a description.
 */
package com.amazon.whisperlink.core.android.explorers.util;

import com.amazon.whisperlink.core.android.explorers.AndroidMdnsRecord;
import com.amazon.whisperlink.jmdns.ServiceInfo;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.util.DescriptionUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JmdnsUtils {
    private static final String ACCOUNT_HINT = "ah";

    private final ServiceInfo info;
    private final AndroidMdnsRecord record;

    public JmdnsUtils(ServiceInfo info, AndroidMdnsRecord record) {
        this.info = info;
        this.record = record;
    }

    public static int getInitialVersion() {
        return 1;
    }

    public static int incrementVersion(int version) {
        return version + 1;
    }

    /** Devices of one account share a subtype named by its hint. */
    public static String getSubtypeValue() {
        return DescriptionUtils.getLocalDevice(false).getAccountHint();
    }

    public static String buildServiceName(String sid, String uuid, String hash, int version) {
        return sid + "_" + uuid + "_" + hash + "_" + version;
    }

    public static Map<String, String> buildTxtRecords(String transport, String security, Device device,
                                                      Description description) {
        Map<String, String> records = new HashMap<>();
        records.put("tr", transport);
        records.put("sec", security);
        records.put(ACCOUNT_HINT, device.getAccountHint());
        return records;
    }

    public Device getDevice() {
        return record == null ? null : new Device(record.getDeviceUuid(), info.getPropertyString(ACCOUNT_HINT),
                Collections.singletonMap("inet", new Route(info.getPort())));
    }

    public Description getDescription() {
        return record == null ? null : new Description(record.getServiceId());
    }
}
