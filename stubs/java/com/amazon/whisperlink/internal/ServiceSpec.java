/* Stand-in for WhisperLink's ServiceSpec: a discovery run, with its snapshot provider and the listener told of found services. */
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.service.DeviceServices;

public interface ServiceSpec {
    SnapshotProvider getSnapshotProvider();

    Listener getListener();

    void stopSearch(ServiceConfig explorer);

    void removeExplorer(ServiceConfig explorer);

    interface Listener {
        void onServicesUpdated(ServiceConfig explorer, DeviceServices services);
    }
}
