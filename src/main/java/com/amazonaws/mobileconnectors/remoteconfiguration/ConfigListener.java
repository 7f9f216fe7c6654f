package com.amazonaws.mobileconnectors.remoteconfiguration;

public interface ConfigListener {

    /**
     * Called when the data is loaded from the server.
     *
     * @param configRecord remote configuration data
     */
    void onSuccess(ConfigRecord configRecord);

    /**
     * Called when the remote configuration data is loaded from cache.
     *
     * @param configRecord remote configuration data
     */
    void onCached(ConfigRecord configRecord);

    /**
     * Called when the remote configuration data could not be loaded.
     *
     * @param e the exception
     */
    void onError(Exception e);

    /**
     * Called when retrieval of remote configuration data is delayed.
     *
     * @param delayMs  the amount of time in milliseconds that the sender will halt
     */
    void onRetryDelay(long delayMs);
}
