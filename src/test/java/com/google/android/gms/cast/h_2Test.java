/*
 * Drives a load request and a follow-up call through h_2. Receiver replies are fed in with
 * onMessageReceived, and the test checks the results handed to callbacks registered with g and the
 * state read back afterward.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.cast.internal.e_2;
import com.google.android.gms.common.api.g_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class h_2Test {
    @Test
    public void loadsMediaAndFollowsTheReceiversReplies() throws Exception {
        h_2 player = new h_2();
        g_2 client = new g_2(new e_2());
        List<h_2.x_2> results = new ArrayList<>();
        List<String> updates = new ArrayList<>();
        player.Q(() -> updates.add("status"));

        player.f(client, new MediaInfo(new JSONObject().put("contentId", "http://127.0.0.1/v.mp4"))).g(results::add);
        // The load result stays pending until a reply carrying requestId 1 arrives.
        assertTrue(results.isEmpty());
        player.onMessageReceived(null, h_2.h, "{\"type\":\"MEDIA_STATUS\",\"requestId\":1,\"status\":[{\"currentTime\":2.5,"
                + "\"media\":{\"contentId\":\"http://127.0.0.1/v.mp4\"},\"items\":[{\"itemId\":7},{\"itemId\":8}]}]}");
        assertTrue(results.get(0).getStatus().isSuccess());
        // A currentTime of 2.5 seconds reads back as 2500 from a().
        assertEquals(2500, player.a());
        // The two entries in "items" give a queue item count of 2.
        assertEquals(2, player.c().getQueueItemCount());
        // The callback registered with Q runs once for the one status message.
        assertEquals(1, updates.size());

        player.D(client, 8, null).g(results::add);
        // INVALID_REQUEST for requestId 2 completes the pending D call with status code 2100.
        player.onMessageReceived(null, h_2.h, "{\"type\":\"INVALID_REQUEST\",\"requestId\":2}");
        assertEquals(2100, results.get(1).getStatus().getStatusCode());
        player.D(client, 99, null).g(results::add);
        // D with 99 succeeds without any reply being fed in.
        assertTrue(results.get(2).getStatus().isSuccess());
        assertFalse(player.b() == null);
    }
}
