/*
 * Advertises this device over multicast DNS and watches the network for peers of one service type,
 * using a JmDNS instance. Each public method queues a task on AsyncRunner; the task checks the
 * started flag and then calls one private method of the nested worker. The worker holds the JmDNS
 * handle, the Wi-Fi multicast lock, the shared service listener and what was last advertised.
 * start must succeed before any other call has effect: it takes the lock, binds JmDNS to the local
 * address, attaches the listener and advertises the default description. stop undoes these steps
 * and clears all per-session state.
 */
package com.amazon.whisperlink.core.android.explorers;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.amazon.whisperlink.android.util.NetworkUtils;
import com.amazon.whisperlink.core.android.explorers.util.JmdnsUtils;
import com.amazon.whisperlink.internal.ServiceConfig;
import com.amazon.whisperlink.internal.ServiceSpec;
import com.amazon.whisperlink.internal.SnapshotProvider;
import com.amazon.whisperlink.jmdns.JmDNS;
import com.amazon.whisperlink.jmdns.ServiceInfo;
import com.amazon.whisperlink.jmdns.ServiceListener;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Registrar;
import com.amazon.whisperlink.util.AsyncRunner;
import com.amazon.whisperlink.util.DescriptionUtils;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.StringUtils2;

import registry.ServiceRegistryHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Map;

/**
 * An Explorer or Registrar Server Provider using JMDNS to explore and register
 * with the local network.
 */
public class JmdnsManager {
    private static final String TAG = "JmdnsManager";

    private static final String EXECUTOR_NAME = "JmdnsExecutor";
    /**
     * Holds all JmDNS state; the public methods below reach it only from tasks submitted to
     * AsyncRunner.
     */
    JmdnsWorker worker;
    /**
     * True only between a start whose startJmdns returned true and the next stop. Every queued
     * task except start checks it first and drops its call when it is false.
     */
    private boolean started;

    public JmdnsManager(Context context, ServiceConfig config) {
        worker = new JmdnsWorker(this, context, config);
        started = false;
    }

    /**
     * Owns one JmDNS session; its methods rely on jmdns being set, which holds while started is
     * true.
     */
    private static final class JmdnsWorker {
        private static final String LOCAL_DOMAIN = ".local.";

        /**
         * The only service type this class advertises and listens for; registration, listener
         * attach and listener removal all use it.
         */
        private static final String SERVICE_TYPE = "_amzn-wplay._tcp.local.";
        private final Context context;
        private final ServiceConfig config;
        private final JmdnsManager owner;
        /**
         * Together with lastDevice, records what the last successful registration advertised.
         * registerService compares against both to decide whether to bump serviceVersion, and
         * unregisterService clears both.
         */
        private String lastSnapshot;
        private Device lastDevice;
        private JmDNS jmdns;
        // type is volatile to ensure that it is visible from other threads's updates
        private volatile String activeServiceType;
        /**
         * Version embedded in the advertised service name; it is raised through
         * JmdnsUtils.incrementVersion whenever the device or snapshot differs from the last
         * registration.
         */
        private int serviceVersion = JmdnsUtils.getInitialVersion();
        /**
         * Created in the first startJmdns and reused across later start/stop cycles, since
         * startJmdns only builds one when this is null.
         */
        private JmdnsServiceListener listener;
        private WifiManager.MulticastLock multicastLock;
        private ServiceSpec spec;
        private SnapshotProvider stateProvider;
        private Registrar.RegistrarCallback callback;

        public JmdnsWorker(JmdnsManager owner, Context context,
                ServiceConfig config) {
            this.context = context;
            this.config = config;
            this.owner = owner;
        }

        /**
         * On Wi-Fi, Android drops incoming multicast packets unless a multicast lock is held, so
         * mDNS traffic depends on it. A lock that is still held is kept as is instead of creating
         * a second one.
         */
        private void acquireMulticastLock() {
            if (multicastLock != null && multicastLock.isHeld()) {
                return;
            }

            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            multicastLock = wifiManager
                    .createMulticastLock("WP JMDNS Explorer");
            multicastLock.acquire();
            Log.debug(TAG, "Multicast Lock acquired");
        }

        /**
         * Clears only the listener's own cache; JmDNS's cache and the listener's attachment are
         * left untouched.
         */
        private void releaseListener() {
            listener.clearCache();
        }

        /**
         * Does more than releaseListener: it resets the listener and also empties JmDNS's record
         * cache.
         */
        private void shutdownListener() {
            listener.reset();
            jmdns.clearCache();
        }

        /**
         * Replaces whatever is currently advertised with one service for the given description.
         * All services are unregistered first, and if that fails nothing new is registered. The
         * reset flag compares the current local device and snapshot with those of the last
         * successful registration. For example, an unchanged device whose snapshot moved from one
         * value to another gives reset true, so the version is bumped. The snapshot is marked used
         * once registerServiceInfo returns, whether or not that registration succeeded.
         */
        private void registerService(Description registerDescription) {
            Log.info(TAG,
                    "Creating or resetting service for Description: "
                            + registerDescription);
            if (!DescriptionUtils.isSupported(registerDescription)) {
                Log.warning(TAG,
                        "Description not supported. "
                                + "Unable to create or reset service for Description: "
                                + registerDescription);
                return;
            }

            try {
                jmdns.unregisterAllServices();
            } catch (Exception e) {
                Log.error(TAG, "Failed unregistering service", e);
                return;
            }
            String currentSnapshot = stateProvider.getSnapshot();

            Device currentDevice = DescriptionUtils.getLocalDevice(true);
            boolean reset = !currentDevice.equals(lastDevice)
                    || !StringUtils2.equals(lastSnapshot, currentSnapshot);
            Log.debug(TAG, String.format(
                    "Last updated snapshot: %s Current snapshot: %s Changed: %s", lastSnapshot,
                    currentSnapshot, reset));
            registerServiceInfo(currentDevice, registerDescription,
                    currentSnapshot, reset);
            stateProvider.markSnapshotUsed();
        }

        /**
         * Removes any attached listener first so the same listener is never attached twice. The
         * type is recorded only after addServiceListener succeeds; on failure activeServiceType
         * stays null.
         */
        private void startListening() {
            try {
                stopListeningForServices();
                jmdns.addServiceListener(SERVICE_TYPE, getListener());
                activeServiceType = SERVICE_TYPE;
            } catch (Exception e) {
                Log.error(TAG, "failed adding service listener", e);
            }
        }

        private ServiceListener getListener() {
            return listener;
        }

        private String buildSubtype() {
            String subtypeValue = JmdnsUtils.getSubtypeValue();
            if (!StringUtils2.isEmpty(subtypeValue)) {
                return "_" + subtypeValue + "._sub." + SERVICE_TYPE;
            }
            return null;
        }

        /**
         * The version bump runs before the inet-route check, so it takes effect even when that
         * check skips registration. The advertised port comes from the device's inet route.
         */
        private void registerServiceInfo(Device currentDevice,
                Description registerDescription, String currentSnapshot,
                boolean reset) {
            if (reset) {
                serviceVersion = JmdnsUtils.incrementVersion(serviceVersion);
            }
            int port = 0;

            if (!currentDevice.getRoutes().containsKey("inet")) {
                Log.warning(TAG,
                        "skipping registerService as local device does not contain inet route");
                return;
            }
            port = currentDevice.getRoutes().get("inet").getPort();

            String serviceName = JmdnsUtils.buildServiceName(registerDescription.getSid(),
                    currentDevice.getUuid(), currentSnapshot, serviceVersion);

            Map<String, String> props = JmdnsUtils.buildTxtRecords("tcp", null, currentDevice,
                    registerDescription);

            // Remove entries whose values are empty.
            for (Iterator<Map.Entry<String, String>> it = props.entrySet().iterator(); it.hasNext();) {
                Map.Entry<String, String> entry = it.next();
                if (StringUtils2.isEmpty(entry.getValue())) {
                    it.remove();
                }
            }

            // Weight and priority are both 0; the TXT map has had its empty-valued entries removed
            // just above.
            ServiceInfo si = ServiceInfo.create(SERVICE_TYPE, serviceName,
                    JmdnsUtils.getSubtypeValue(), port, 0, 0, props);
            try {
                jmdns.registerService(si);
                // These are set only after a successful registration, so a failed attempt keeps
                // the previous values and the next registerService compares against those.
                lastSnapshot = currentSnapshot;
                lastDevice = currentDevice;
                Log.debug(TAG, "Successfully registered. Service Name: " + si.getName());
            } catch (IOException e) {
                Log.error(TAG, "Failed to register service", e);
            }
        }

        /**
         * Nulling the field after release lets the next acquireMulticastLock create a fresh lock.
         */
        private void releaseMulticastLock() {
            if ((multicastLock != null) && multicastLock.isHeld()) {
                multicastLock.release();
                multicastLock = null;
                Log.debug(TAG, "Multicast Lock released");
            }
        }

        /**
         * When activeServiceType is null nothing is attached and this does nothing. If removal
         * throws, the error is logged and the type stays set.
         */
        private void stopListeningForServices() {
            try {
                if (activeServiceType != null) {
                    jmdns.removeServiceListener(activeServiceType, getListener());
                    activeServiceType = null;
                }
            } catch (Exception e) {
                Log.error(TAG, "failed removing service listener", e);
            }
        }

        /**
         * Re-attaches the listener only when there is no last device or its account hint differs
         * from the current one. For example, hints a then a do nothing, while a then b, or null
         * then b, call startListening. lastDevice is set only by a successful registration and
         * cleared by unregisterService.
         */
        private void resetSearch(Device currentDevice) {
            String lastAccountHint = lastDevice == null ? null : lastDevice.getAccountHint();
            if (lastDevice == null
                    || !StringUtils2.equals(lastAccountHint, currentDevice.getAccountHint())) {
                Log.debug(TAG,
                        "resetSearch(): account hint was="
                                + lastAccountHint
                                + " now=" + currentDevice.getAccountHint()
                                + " last search="
                                + activeServiceType);
                startListening();
            }
        }

        private void resolveService(String type, String name, String subtype) {
            Log.info(TAG, String.format(
                    "Requesting to resolve service Service Type: "
                            + "%s Service Name: %s Subtype: %s", type, name, subtype));
            jmdns.requestServiceInfo(type, name, subtype);
        }

        /**
         * Stores the spec, snapshot provider and callback for the session, then runs these steps
         * in order: lock, JmDNS bound to NetworkUtils' local address, listener attach, default
         * registration. Any IOException here, including an unresolvable address from
         * InetAddress.getByName, releases the lock, counts a JMDNS_START_FAILURE metric and
         * returns false. Errors that startListening and registerService catch and log themselves
         * do not make this return false.
         */
        private boolean startJmdns(ServiceSpec serviceSpec,
                SnapshotProvider snapshotProvider,
                Registrar.RegistrarCallback registrarCallback) {
            spec = serviceSpec;
            stateProvider = snapshotProvider;
            callback = registrarCallback;
            Log.info(TAG, "Starting JMDNS");
            if (listener == null) {
                Log.info(TAG, "Fresh start, creating JmdnsServiceListener");
                listener = new JmdnsServiceListener(config, owner, spec);
            }
            try {
                acquireMulticastLock();
                jmdns = JmDNS.create(InetAddress.getByName(NetworkUtils
                        .getLocalAddress()));
                startListening();
                registerService(DescriptionUtils.getDefaultDescription());
                return true;
            } catch (IOException e) {
                Log.error(TAG, "Failed to initialize JMDNS", e);
                releaseMulticastLock();
                Log.metric(null, "JMDNS_START_FAILURE", Log.LogHandler.Metrics.COUNTER, 1d);
            }
            return false;
        }

        /**
         * Services are unregistered while JmDNS is still open. The lock is released in finally
         * even when close fails. The registry entry for spec is removed before spec and callback
         * are nulled. Both caches are cleared at the end, and because jmdns is set back to null
         * here, no worker call that uses it can run until the next startJmdns.
         */
        private void stopJmdns() {
            unregisterService();

            try {
                Log.info(TAG, "Stopping JMDNS");
                jmdns.close();
            } catch (IOException e) {
                Log.error(TAG, "Failed to stop JMDNS", e);
                Log.metric(null, "JMDNS_STOP_FAILURE", Log.LogHandler.Metrics.COUNTER, 1d);
            } finally {
                releaseMulticastLock();
            }
            ServiceRegistryHelper.unregister(config, spec, callback);

            shutdownListener();
            jmdns = null;
            spec = null;
            stateProvider = null;
            callback = null;
            releaseListener();
        }

        /**
         * Detaches the listener and has the spec stop its own search; the advertised service stays
         * registered.
         */
        private void stopSearch() {
            stopListeningForServices();
            spec.stopSearch(config);
        }

        /**
         * Failures are only logged, so the last device and snapshot are cleared even when
         * unregistering fails. Because lastDevice is now null, the next resetSearch always
         * restarts listening.
         */
        private void unregisterService() {
            lastDevice = null;
            lastSnapshot = null;
            try {
                jmdns.unregisterAllServices();
            } catch (Exception e) {
                Log.error(TAG, "failed unregistering service", e);
            }
        }
    }

    /**
     * The new record replaces everything this worker advertised before, since registerService
     * unregisters all services first.
     */
    public void addDiscoveryRecord(final Description record) {
        AsyncRunner.execute(TAG + "_addDR", new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    Log.error(TAG, "Out of Order addDiscoveryRecord call." +
                            " This should not happen");
                    return;
                }

                worker.registerService(record);
            }
        });
    }

    /**
     * Clears only the listener's cache; the JmDNS cache is kept, unlike clearDiscoveredCache.
     */
    public void clearDiscoveryManagerCache() {
        AsyncRunner.execute(TAG + "_clrCacheDM2", new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    Log.error(TAG, "Out of Order clearCacheForDiscoveryManager2 " +
                            "call. This should not happen");
                    return;
                }

                worker.releaseListener();
            }
        });
    }

    public void clearDiscoveredCache() {
        AsyncRunner.execute(TAG + "_clrCache", new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    Log.error(TAG, "Out of Order clearDiscoveredCache call." +
                            " This should not happen");
                    return;
                }

                worker.shutdownListener();
            }
        });
    }

    /**
     * The support check runs on the caller's thread before anything is queued. The queued task
     * unregisters all services, not just the one matching record.
     */
    public void removeDiscoveryRecord(final Description record) {
        if (!DescriptionUtils.isSupported(record)) {
            Log.warning(TAG, "Description not supported." +
                    " Cannot remove service for Description: " + record);
            return;
        }

        AsyncRunner.execute(TAG + "_remDR", new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    Log.error(TAG, "Out of Order removeDiscoveryRecord call. " +
                            "This should not happen");
                    return;
                }
                worker.unregisterService();
            }
        });
    }

    public void resetSearch(final Device currentDevice) {
        AsyncRunner.execute(TAG + "_rstSrch", new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    Log.error(TAG, "Out of Order resetSearch call. " +
                            "This should not happen");
                    return;
                }
                worker.resetSearch(currentDevice);
            }
        });
    }

    /**
     * Unlike the other calls, a resolve that arrives before start is dropped without logging.
     */
    public void resolveService(final String type, final String name,
            final String subtype) {
        AsyncRunner.execute(TAG + "_resolve", new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                worker.resolveService(type, name, subtype);
            }
        });
    }

    /**
     * Goes through startListening, which detaches any attached listener before adding it again.
     */
    public void search() {
        AsyncRunner.execute(TAG + "_srch", new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    Log.error(TAG,
                            "Out of Order search call. This should not happen");
                    return;
                }
                worker.startListening();
            }
        });
    }

    /**
     * A start while already started is ignored. The flag takes startJmdns's result, so after a
     * failed start a later start tries again. The snapshot provider is taken from the spec.
     */
    public void start(final ServiceSpec spec, final Registrar.RegistrarCallback callback) {
        AsyncRunner.execute(TAG + "_start", new Runnable() {
            @Override
            public void run() {
                if (started) {
                    Log.info(TAG, "Ignoring start, already started.");
                    return;
                }
                started = worker.startJmdns(spec, spec.getSnapshotProvider(), callback);
            }
        });
    }

    /**
     * The flag is cleared only after stopJmdns returns; a later start then creates a new JmDNS
     * instance and reuses the existing listener.
     */
    public void stop() {
        AsyncRunner.execute(TAG + "_stop", new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    Log.info(TAG, "Ignoring stop, already stopped.");
                    return;
                }
                worker.stopJmdns();
                started = false;
            }
        });
    }

    /**
     * Only discovery stops here; the advertised registration stays in place.
     */
    public void stopSearch() {
        AsyncRunner.execute(TAG + "_stopSrch", new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    Log.error(TAG, "Out of Order stopSearch call. This should not happen");
                    return;
                }
                worker.stopSearch();
            }
        });
    }
}
