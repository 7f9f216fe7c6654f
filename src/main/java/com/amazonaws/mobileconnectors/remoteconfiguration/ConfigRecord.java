package com.amazonaws.mobileconnectors.remoteconfiguration;

import java.util.Date;

import org.json.JSONObject;

public interface ConfigRecord {
    /**
     * Returns a key string for the record.
     *
     * @return A key string
     */
    String getKey();

    /**
     * Returns the last modification time for the record.
     */
    Date getTimestamp();

    /**
     * Return the overall record.
     *
     * @return The JSONObject.
     */
    JSONObject getJson();
}
