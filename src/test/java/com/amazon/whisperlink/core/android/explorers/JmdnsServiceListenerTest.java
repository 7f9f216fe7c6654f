/*
 * Checks that a JmdnsServiceListener turns mDNS add and resolve events into one services update
 * for a device. Every collaborator is a dynamic proxy answered by the shared answer method, which
 * returns fixed values by method name. Each onServicesUpdated payload goes onto a blocking queue,
 * and the test polls that queue with a timeout so an update delivered later is still caught.
 */
package com.amazon.whisperlink.core.android.explorers;

import static org.junit.Assert.assertEquals;

import com.amazon.whisperlink.internal.ServiceConfig;
import com.amazon.whisperlink.internal.ServiceSpec;
import com.amazon.whisperlink.internal.SnapshotProvider;
import com.amazon.whisperlink.jmdns.ServiceEvent;
import com.amazon.whisperlink.jmdns.ServiceInfo;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DeviceServices;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JmdnsServiceListenerTest {
    /**
     * The listener reads this list through getServices. The test expects dmr before fling, which
     * is the reverse of this list's order, so the reported order does not come from this list.
     */
    private final List<Description> known = new ArrayList<>(Arrays.asList(
            new Description("amzn.fling"), new Description("amzn.dmr")));
    private final BlockingQueue<DeviceServices> updates = new LinkedBlockingQueue<>();
    private final SnapshotProvider store = proxy(SnapshotProvider.class);
    private final ServiceSpec.Listener listener = proxy(ServiceSpec.Listener.class);

    /**
     * Dispatches by method name alone, whichever proxy is called. Because containsHash answers
     * true, any hash counts as known. Unlisted methods get null, which makes a proxy throw
     * NullPointerException for a method with a primitive return type.
     */
    private Object answer(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "getSnapshotProvider": return store;
            case "getListener": return listener;
            case "containsHash": return true;
            case "getServices": return known;
            case "getType": return "mdns";
            case "onServicesUpdated":
                // Index 1 of onServicesUpdated carries the DeviceServices; the other argument is
                // ignored here.
                updates.add((DeviceServices) args[1]);
                return null;
            default: return null;
        }
    }

    private <T> T proxy(Class<T> type) {
        // All proxies share the one handler, so a same-named method on different interfaces gets
        // the same answer.
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, this::answer));
    }

    private ServiceEvent event(String name) {
        // Port 4070 and the "ah" TXT value "acct" come back as the route port and the account hint
        // in the assertions below.
        return new ServiceEvent(ServiceInfo.create("_amzn-wplay._tcp.local.", name, null, 4070, 0, 0,
                Collections.singletonMap("ah", "acct")));
    }

    @Test
    public void resolvesAChangedRecordWithAKnownHashIntoTheDevicesServices() throws Exception {
        ServiceConfig explorer = proxy(ServiceConfig.class);
        JmdnsServiceListener serviceListener = new JmdnsServiceListener(explorer,
                new JmdnsManager(null, explorer), proxy(ServiceSpec.class));

        // Two names for device tv-1 with different trailing parts are added, but only the second
        // is resolved, and exactly one update is read.
        serviceListener.serviceAdded(event("amzn.dmr_tv-1_h1_1"));
        serviceListener.serviceAdded(event("amzn.dmr_tv-1_h2_2"));
        serviceListener.serviceResolved(event("amzn.dmr_tv-1_h2_2"));

        // poll returns null after five seconds without an update, so the next line then fails with
        // NullPointerException rather than an assertion message.
        DeviceServices found = updates.poll(5, TimeUnit.SECONDS);
        assertEquals("tv-1", found.getDevice().getUuid());
        assertEquals("acct", found.getDevice().getAccountHint());
        assertEquals(4070, found.getDevice().getRoutes().get("inet").getPort());
        assertEquals(Arrays.asList(new Description("amzn.dmr"), new Description("amzn.fling")), found.getServices());
    }
}
