/* Stand-in for WhisperLink's ServiceConfig: an explorer that finds and announces services on one network. */
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Registrar;
import com.amazon.whisperlink.util.NetworkEvent;

/**
 * An explorer's calls: init with a discovery run, registrar callback and options, plus searching,
 * announcing records, resetting and stopping.
 */
public interface ServiceConfig {
    void init(ServiceSpec discovery, Registrar.RegistrarCallback registrar, ServiceOptions options);

    void refresh(ServiceOptions options);

    void reset(ServiceOptions options, boolean networkChanged);

    void onNetworkEvent(NetworkEvent event);

    void restart(String reason);

    void startSearch(boolean burst);

    void stopSearch();

    void stopListening();

    void stop(boolean isGracefulStop);

    void addRecord(Description description);

    void removeRecord(Description description);

    void clearCache();

    void clearManagerCache();

    boolean isEnabled();

    boolean isAvailable();

    String getType();

    String getNetwork();

    void close();
}
