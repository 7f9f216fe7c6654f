/* Stand-in for WhisperLink's HashServicesStore: service lists kept by their hash. */
package com.amazon.whisperlink.platform;

import com.amazon.whisperlink.service.Description;

import java.util.List;

public interface HashServicesStore {
    long storeServices(String hash, List<Description> services);

    void purgeAbove(int countOfEntries);

    int removeServices(String hash);

    boolean containsHash(String hash);

    List<Description> getServices(String hash);

    void start();

    void stop();
}
