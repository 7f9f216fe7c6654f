/* Stand-in for WhisperLink's Platform: what this host offers; mDNS discovery is on. */
package com.amazon.whisperlink.platform;

public class Platform {
    private static final Platform INSTANCE = new Platform();

    public static Platform getInstance() {
        return INSTANCE;
    }

    public boolean isMdnsEnabled() {
        return true;
    }
}
