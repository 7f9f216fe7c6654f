/*
 * Stand-in for WhisperLink's DescriptionUtils: this host's device (a fresh UUID, no account, no registrar server, so
 * port 0) and the description of its registrar service, the one it announces.
 */
package com.amazon.whisperlink.util;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Route;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class DescriptionUtils {
    private static final String LOCAL_UUID = UUID.randomUUID().toString();
    private static final String REGISTRAR_SID = "amzn.reg";

    public static String getLocalDeviceId() {
        return LOCAL_UUID;
    }

    public static Device getLocalDevice(boolean withRoutes) {
        Map<String, Route> routes = withRoutes
                ? Collections.singletonMap("inet", new Route(0)) : Collections.<String, Route>emptyMap();
        return new Device(LOCAL_UUID, null, routes);
    }

    public static Description getDefaultDescription() {
        return new Description(REGISTRAR_SID);
    }

    public static boolean isSupported(Description description) {
        return description != null && !StringUtils2.isEmpty(description.getSid());
    }

    /** Only the registrar's own record is not handed on to other devices. */
    public static boolean isNonPropagatingService(String sid) {
        return REGISTRAR_SID.equals(sid);
    }
}
