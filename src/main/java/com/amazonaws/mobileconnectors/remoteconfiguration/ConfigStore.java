package com.amazonaws.mobileconnectors.remoteconfiguration;

import java.util.Map;

public interface ConfigStore {
    /**
     * String used between name domain and key.
     */
    String separator = "_";

    /**
     * Returns a map containing configuration values previously saved in the config store.
     * @return A map of keys to configuration values
     */
    Map<String,Object> getAll();

    /**
     * Stores a Integer configuration value with a given key name.
     * @param key The name of the key.
     * @param value The value for the configuration entry.
     */
    void putInteger(String key, Integer value);

    /**
     * Retrieves the Integer configuration value associated with a given key name.
     * @param key The name of the key.
     * @return The Integer value.
     */
    Integer getInteger(String key);

    Boolean getBoolean(String key);

    Long getLong(String key);

    Double getDouble(String key);

    String getString(String key);

    void putString(String key, String value);

    void putBoolean(String key, Boolean value);

    void putLong(String key, Long value);

    void putDouble(String key, Double value);

    /**
     * Delete a previously saved configuration value.
     * @param key The name of the key.
     */
    Object remove(String key);
}
