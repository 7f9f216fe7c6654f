/* Stand-in for WhisperLink's repackaged JmDNS ServiceInfo: one announced service (type, name, subtype, port, TXT). */
package com.amazon.whisperlink.jmdns;

import java.util.Map;

public class ServiceInfo {
    private final String type;
    private final String name;
    private final String subtype;
    private final int port;
    private final Map<String, ?> props;

    private ServiceInfo(String type, String name, String subtype, int port, Map<String, ?> props) {
        this.type = type;
        this.name = name;
        this.subtype = subtype;
        this.port = port;
        this.props = props;
    }

    /**
     * Weight and priority are dropped here, whereas JmDNS's ServiceInfo keeps them.
     */
    public static ServiceInfo create(String type, String name, String subtype, int port, int weight, int priority,
                                     Map<String, ?> props) {
        return new ServiceInfo(type, name, subtype, port, props);
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSubtype() {
        return subtype;
    }

    public int getPort() {
        return port;
    }

    public String getPropertyString(String key) {
        Object value = props.get(key);
        return value == null ? null : value.toString();
    }
}
