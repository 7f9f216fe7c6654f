/* Stand-in for WhisperLink's StringUtils2. */
package com.amazon.whisperlink.util;

/**
 * Null-safe emptiness and equality checks.
 */
public class StringUtils2 {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
