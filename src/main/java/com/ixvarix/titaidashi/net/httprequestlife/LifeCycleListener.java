/*
 * Declares a single no-argument teardown callback, onDestroy, for implementers.
 */
package com.ixvarix.titaidashi.net.httprequestlife;

/**
 * Activit或者Fragment的生命周期监听器
 */

public interface LifeCycleListener {
    void onDestroy();
}
