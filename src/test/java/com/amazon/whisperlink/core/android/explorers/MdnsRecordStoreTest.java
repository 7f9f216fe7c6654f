/*
 * Checks MdnsRecordStore lookups: by exact name, by a record sharing service and device with
 * another, and by service and device names, before and after replacing or removing records.
 */
package com.amazon.whisperlink.core.android.explorers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MdnsRecordStoreTest {
    @Test
    public void findsRecordsByNameAndByServiceAndDevice() {
        MdnsRecordStore store = new MdnsRecordStore();
        AndroidMdnsRecord tv = AndroidMdnsRecord.fromServiceName("amzn.dmr_tv-1_h1_1");
        AndroidMdnsRecord other = AndroidMdnsRecord.fromServiceName("amzn.dmr_tv-2_h2_1");
        store.addRecord(tv);
        store.addRecord(other);

        assertSame(tv, store.getRecord("amzn.dmr_tv-1_h1_1"));
        AndroidMdnsRecord renamed = AndroidMdnsRecord.fromServiceName("amzn.dmr_tv-1_h9_2");
        // The second name differs from tv only after the device part, yet tv is returned, so
        // matching keys on service and device.
        assertSame(tv, store.findMatching(renamed));
        assertNull(store.findByNames("amzn.dmr", ""));

        // After the replacement the old name is gone and the new record is found under the same
        // service and device.
        store.replaceRecord(tv, renamed);
        assertFalse(store.contains("amzn.dmr_tv-1_h1_1"));
        assertSame(renamed, store.findByNames("amzn.dmr", "tv-1"));
        assertSame(other, store.removeRecord("amzn.dmr_tv-2_h2_1"));
        assertNull(store.findByNames("amzn.dmr", "tv-2"));
    }
}
