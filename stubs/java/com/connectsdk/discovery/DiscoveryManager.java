/*
 * Discovery is one main-thread post; init ignores its context.
 */
package com.connectsdk.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in for Connect SDK's DiscoveryManager (not served): no network is searched; start() finds the one stand-in
// TV and tells the listeners on the main thread.
public class DiscoveryManager {
    private static DiscoveryManager sInstance;

    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new DiscoveryManager();
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (sInstance == null) {
            throw new Error("Call DiscoveryManager.init(Context) first");
        }
        return sInstance;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        // Every start() announces the same stored TV again via onDeviceAdded; no other listener
        // event is ever sent.
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectableDevice tv = devices.get("stand-in-tv");
            if (tv == null) {
                tv = new ConnectableDevice("stand-in-tv");
                devices.put(tv.getId(), tv);
            }
            for (DiscoveryManagerListener listener : new ArrayList<>(listeners)) {
                listener.onDeviceAdded(this, tv);
            }
        });
    }

    public Map<String, ConnectableDevice> getCompatibleDevices() {
        return devices;
    }
}
