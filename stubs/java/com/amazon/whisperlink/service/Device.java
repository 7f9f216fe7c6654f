/* Stand-in for WhisperLink's Device (a Thrift struct): a device's UUID, account hint and routes by network. */
package com.amazon.whisperlink.service;

import java.util.Map;
import java.util.Objects;

public class Device {
    private final String uuid;
    private final String accountHint;
    private final Map<String, Route> routes;

    public Device(String uuid, String accountHint, Map<String, Route> routes) {
        this.uuid = uuid;
        this.accountHint = accountHint;
        this.routes = routes;
    }

    public String getUuid() {
        return uuid;
    }

    public String getAccountHint() {
        return accountHint;
    }

    public Map<String, Route> getRoutes() {
        return routes;
    }

    public boolean matches(Device other) {
        return equals(other);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Device)) {
            return false;
        }
        Device d = (Device) o;
        // A null uuid or routes makes this throw, where a Thrift-generated equals compares unset
        // fields.
        return uuid.equals(d.uuid) && Objects.equals(accountHint, d.accountHint) && routes.equals(d.routes);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
