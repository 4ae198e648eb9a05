/*
 * Callback contract for device connection lifecycle events; DeviceControlService implements it and
 * relays each event to remote listeners.
 */
package com.dalvitro.spidualmodule.sdk.listener;

public interface IDeviceConnectListener {

    void onPrepareConnect();

    void onConnected();

    void onDisconnected();

    void onPaused();

    void onResumed();

    void onFirmwareVerUpdate();

}
