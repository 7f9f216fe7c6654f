/*
 * Stand-in for WhisperLink's repackaged JmDNS. Other devices (Fire TVs) are out of reach here, so it sends no
 * multicast: it keeps the services registered on it and tells the listeners of their type about them.
 */
package com.amazon.whisperlink.jmdns;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JmDNS {
    private final Map<String, ServiceInfo> services = new LinkedHashMap<>();
    private final Map<String, List<ServiceListener>> listeners = new HashMap<>();

    /**
     * The address is ignored and nothing is opened, unlike JmDNS, which binds to that interface
     * and multicasts.
     */
    public static JmDNS create(InetAddress address) throws IOException {
        return new JmDNS();
    }

    public synchronized void addServiceListener(String type, ServiceListener listener) {
        listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
        for (ServiceInfo info : services.values()) {
            if (info.getType().equals(type)) {
                listener.serviceAdded(new ServiceEvent(info));
            }
        }
    }

    public synchronized void removeServiceListener(String type, ServiceListener listener) {
        List<ServiceListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Only listeners on this instance hear of the service; JmDNS would also announce it over
     * multicast.
     */
    public synchronized void registerService(ServiceInfo info) throws IOException {
        services.put(info.getName(), info);
        for (ServiceListener listener : listenersOf(info)) {
            listener.serviceAdded(new ServiceEvent(info));
        }
    }

    public synchronized void unregisterAllServices() {
        for (ServiceInfo info : services.values()) {
            for (ServiceListener listener : listenersOf(info)) {
                listener.serviceRemoved(new ServiceEvent(info));
            }
        }
        services.clear();
    }

    /**
     * Answers only from services registered here, where JmDNS would send a network query.
     */
    public synchronized void requestServiceInfo(String type, String name, String subtype) {
        ServiceInfo info = services.get(name);
        if (info != null && info.getType().equals(type)) {
            for (ServiceListener listener : listenersOf(info)) {
                listener.serviceResolved(new ServiceEvent(info));
            }
        }
    }

    /** Nothing is cached: the only services known are those registered here. */
    public void clearCache() {
    }

    public synchronized void close() throws IOException {
        unregisterAllServices();
        listeners.clear();
    }

    private List<ServiceListener> listenersOf(ServiceInfo info) {
        List<ServiceListener> list = listeners.get(info.getType());
        return list == null ? new ArrayList<ServiceListener>() : new ArrayList<>(list);
    }
}
