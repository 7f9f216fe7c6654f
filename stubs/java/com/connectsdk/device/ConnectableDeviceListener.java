package com.connectsdk.device;

import com.connectsdk.service.command.ServiceCommandError;

// Stand-in for Connect SDK (not served): a device's connection events (the stand-in TV needs no pairing).
public interface ConnectableDeviceListener {

    void onDeviceReady(ConnectableDevice device);

    void onDeviceDisconnected(ConnectableDevice device);

    void onConnectionFailed(ConnectableDevice device, ServiceCommandError error);
}
