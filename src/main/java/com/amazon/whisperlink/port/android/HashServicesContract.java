package com.amazon.whisperlink.port.android;

/**
 * Constant definition for hash services database and table.
 */
public class HashServicesContract {
    public static final String TABLE_NAME = "hashservices";
    public static final String COLUMN_HASH = "hash";
    public static final String COLUMN_SERVICES = "services";
}
