/*
 * Callback contract that pairs service bind and unbind events with device connection, preview
 * pause and resume, and firmware version update events.
 */
package com.dalvitro.spidualmodule.sdk.listener;

public interface IDeviceControlCallback {

    void onServiceConnected();

    void onServiceDisconnected();

    void onDeviceConnected();

    void onDeviceDisconnected();

    void onPrepareConnect();

    void onPreviewResumed();

    void onPreviewPaused();

    void onFirmwareVerUpdate();

}
