/* Stand-in for WhisperLink's DeviceServices: a device with the services it offers. */
package com.amazon.whisperlink.service;

import java.util.List;

public class DeviceServices {
    private final Device device;
    private final List<Description> services;

    public DeviceServices(Device device, List<Description> services) {
        this.device = device;
        this.services = services;
    }

    public Device getDevice() {
        return device;
    }

    public List<Description> getServices() {
        return services;
    }
}
