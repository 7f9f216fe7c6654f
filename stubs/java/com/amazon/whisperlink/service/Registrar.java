/* Stand-in for WhisperLink's Registrar: RegistrarCallback is who an explorer reports its registrations to. */
package com.amazon.whisperlink.service;

public class Registrar {
    public interface RegistrarCallback {
    }
}
