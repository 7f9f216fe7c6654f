package com.ixvarix.titaidashi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** toFullUrl prefixes the settings' site URL to a relative path and leaves an absolute one alone. */
@RunWith(RobolectricTestRunner.class)
public class ApiConfigTest {

    @Test
    public void toFullUrl() {
        ApiConfig config = ApiConfig.getInstance();
        String url = config.toFullUrl("uploads/a.png");
        assertTrue(url.startsWith("http://127.0.0.1:"));
        assertEquals(config.getSiteUrl() + "uploads/a.png", url);
        assertEquals("http://img.example/b.png", config.toFullUrl("http://img.example/b.png"));
    }
}
