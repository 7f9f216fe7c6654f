/* Stand-in for WhisperLink's explorer options (the explorers read none). */
package com.amazon.whisperlink.internal;

public class ServiceOptions {
}
