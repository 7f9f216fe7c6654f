/*
 * Lets a player activity cast to another device through Connect SDK. startProjection works as a
 * toggle: with a device stored it asks that device to disconnect, and otherwise it listens for
 * discovery and starts it. The first device found is stored and connected, and device callbacks
 * are passed to handleRegistered, handleDisconnected and handleConnectFailed for subclasses to
 * override. The base versions of the last two clear the stored device, so an override has to call
 * super or the field stays set. onDestroy removes the listeners and disconnects.
 */
package com.ixvarix.titaidashi.module.play;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.ixvarix.titaidashi.base.BaseActivity;

/**
 * 视频播放Activity 基类
 * 投屏: 搜索设备, 连接第一个发现的设备, 连接结果交给子类的 handleXxx 方法
 */
public abstract class BaseMediaPlayerActivity extends BaseActivity implements DiscoveryManagerListener, ConnectableDeviceListener {

    /** 已连接的投屏设备, 连上后由子类交给播放器 */
    protected ConnectableDevice connectedDevice;

    /**
     * 开始投屏, 已连接时结束投屏
     */
    public void startProjection() {
        // A stored device means casting is active, so a second tap ends it instead of searching
        // again.
        if (connectedDevice != null) {
            disconnectDevice();
            return;
        }
        // The listener is registered before discovery starts, so devices found right away still
        // reach onDeviceAdded.
        DiscoveryManager.getInstance().addListener(this);
        DiscoveryManager.getInstance().start();
    }

    /**
     * 结束投屏
     */
    protected void disconnectDevice() {
        // This only asks the device to disconnect. The field is cleared later, when
        // onDeviceDisconnected reaches handleDisconnected.
        if (connectedDevice != null) {
            connectedDevice.disconnect();
        }
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
        // Removing the listener at the first device means later devices are ignored; discovery
        // itself is not stopped here.
        manager.removeListener(this);
        if (connectedDevice == null) {
            connectedDevice = device;
            // The device listener is added before connect so that the ready or failure callback
            // reaches this activity.
            device.addListener(this);
            device.connect();
        }
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
        manager.removeListener(this);
        // There is no device on a discovery failure, so handleConnectFailed receives null and
        // overrides must accept that.
        handleConnectFailed(null);
    }

    @Override
    public void onDeviceReady(ConnectableDevice device) {
        // Called once the device has connected and can take commands; the base handleRegistered
        // does nothing.
        handleRegistered(device);
    }

    @Override
    public void onDeviceDisconnected(ConnectableDevice device) {
        handleDisconnected(device);
    }

    @Override
    public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
        handleConnectFailed(device);
    }

    /** 设备连接成功 */
    public void handleRegistered(ConnectableDevice device) {
    }

    /** 设备断开连接 */
    public void handleDisconnected(ConnectableDevice device) {
        releaseDevice();
    }

    /** 设备连接失败 */
    public void handleConnectFailed(ConnectableDevice device) {
        releaseDevice();
    }

    /**
     * Clearing the field lets the next startProjection start a new discovery instead of
     * disconnecting.
     */
    private void releaseDevice() {
        if (connectedDevice != null) {
            connectedDevice.removeListener(this);
            connectedDevice = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the discovery listener as well, in case discovery never found a device.
        DiscoveryManager.getInstance().removeListener(this);
        if (connectedDevice != null) {
            // The listener is removed before disconnecting, so the disconnect callback no longer
            // reaches this destroyed activity.
            connectedDevice.removeListener(this);
            connectedDevice.disconnect();
        }
        super.onDestroy();
    }
}
