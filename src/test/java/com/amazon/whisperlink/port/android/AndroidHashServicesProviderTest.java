/*
 * Runs AndroidHashServicesProvider on the Robolectric application. It stores a service list under
 * a key, then checks the store results, reads, removal and purge between start and stop.
 */
package com.amazon.whisperlink.port.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amazon.whisperlink.service.Description;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidHashServicesProviderTest {
    @Test
    public void storesAndReadsServicesByHash() {
        AndroidHashServicesProvider provider = new AndroidHashServicesProvider(RuntimeEnvironment.getApplication());
        provider.start();
        List<Description> services = Arrays.asList(new Description("amzn.dmr"), new Description("amzn.fling"));

        assertTrue(provider.storeServices("h1", services) > 0);
        // Storing the same key again returns -2 instead of a positive value.
        assertEquals(-2, provider.storeServices("h1", services));
        assertTrue(provider.containsHash("h1"));
        assertEquals(services, provider.getServices("h1"));
        // An unknown key reads back as an empty list, not null.
        assertTrue(provider.getServices("h2").isEmpty());

        assertEquals(1, provider.removeServices("h1"));
        assertFalse(provider.containsHash("h1"));
        provider.storeServices("h2", services);
        // purgeAbove(0) leaves h2 absent, as the next assertion checks.
        provider.purgeAbove(0);
        assertFalse(provider.containsHash("h2"));
        provider.stop();
    }
}
