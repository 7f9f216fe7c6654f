/* Stand-in for WhisperLink's Android NetworkUtils: this host's address. */
package com.amazon.whisperlink.android.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtils {
    public static String getLocalAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
