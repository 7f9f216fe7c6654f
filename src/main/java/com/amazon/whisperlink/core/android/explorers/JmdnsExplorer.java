/*
 * Adapts a JmdnsManager to the ServiceConfig explorer interface for mDNS discovery on the "inet"
 * network. init must run first: it stores the discovery spec and registrar callback that start
 * hands to the manager, and stopListening dereferences that spec. Network events drive the
 * lifecycle, starting the manager when connected and stopping it otherwise. The add, remove,
 * search and cache calls are forwarded straight to the manager. The enabled flag is read once from
 * the platform at construction and gates only start and stop.
 */
package com.amazon.whisperlink.core.android.explorers;

import android.content.Context;

import com.amazon.whisperlink.internal.ServiceConfig;
import com.amazon.whisperlink.internal.ServiceOptions;
import com.amazon.whisperlink.internal.ServiceSpec;
import com.amazon.whisperlink.platform.Platform;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Registrar;
import com.amazon.whisperlink.util.DescriptionUtils;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.NetworkEvent;

public class JmdnsExplorer implements ServiceConfig {
    private static final String TAG = "JmdnsExplorer";
    private static final String MDNS_TYPE = "mdns";
    private final Context context;

    private volatile ServiceSpec discovery;
    private volatile Registrar.RegistrarCallback registrar;
    /**
     * Volatile so the unsynchronized isEnabled sees the value set in the constructor from any
     * thread.
     */
    private volatile boolean enabled = true;

    private JmdnsManager controller;

    public JmdnsExplorer(Context context) {
        this.context = context;
        enabled = Platform.getInstance().isMdnsEnabled();
    }

    private synchronized void start() {
        if (isEnabled()) {
            getController().start(discovery, registrar);
        } else {
            Log.debug(TAG, "JmdnsExplorer is not enabled. Skipping start");
        }
    }

    /**
     * Creates the manager on first use, even while the explorer is disabled, so every forwarding
     * method shares one instance. It is synchronized so that two concurrent first calls cannot
     * each create one.
     */
    private synchronized JmdnsManager getController() {
        if (controller == null) {
            controller = new JmdnsManager(context, this);
        }
        return controller;
    }

    @Override
    public void stopListening() {
        discovery.removeExplorer(this);
    }

    @Override
    public void onNetworkEvent(NetworkEvent ev) {
        Log.debug(TAG, "onNetworkEvent " + ev.toString());
        // A disconnected event always stops the manager non-gracefully. A connected event calls
        // start again, which only logs while the explorer is disabled.
        if (ev.isConnected()) {
            start();
        } else {
            stop(false);
        }
    }

    @Override
    public void restart(String reason) {
        stop(false);
        start();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public synchronized void clearCache() {
        getController().clearDiscoveredCache();
    }

    @Override
    public synchronized void stop(boolean isGracefulStop) {
        if (isEnabled()) {
            getController().stop();
        } else {
            Log.debug(TAG, "JmdnsExplorer is not enabled - stop ignored.");
        }
    }

    @Override
    public void removeRecord(Description description) {
        getController().removeDiscoveryRecord(description);
    }

    @Override
    public void stopSearch() {
        getController().stopSearch();
    }

    @Override
    public void clearManagerCache() {
        getController().clearDiscoveryManagerCache();
    }

    @Override
    public void addRecord(Description description) {
        getController().addDiscoveryRecord(description);
    }

    @Override
    public void init(ServiceSpec discovery, Registrar.RegistrarCallback registrar, ServiceOptions opt) {
        this.discovery = discovery;
        this.registrar = registrar;
        start();
    }

    @Override
    public void refresh(ServiceOptions opt) {
        getController().addDiscoveryRecord(DescriptionUtils.getDefaultDescription());
    }

    /**
     * Hands the local device to the manager, which searches anew if its account hint changed, then
     * re-adds the default description, the same step that refresh performs.
     */
    @Override
    public void reset(ServiceOptions opt, boolean networkChanged) {
        getController().resetSearch(DescriptionUtils.getLocalDevice(true));
        getController().addDiscoveryRecord(DescriptionUtils.getDefaultDescription());
    }

    @Override
    public void startSearch(boolean burst) {
        getController().search();
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getType() {
        return MDNS_TYPE;
    }

    @Override
    public String getNetwork() {
        return "inet";
    }

    @Override
    public void close() {

    }
}
