/*
 * Callback contract with the same eight lifecycle events as IDeviceControlCallback (service
 * binding, device connection, preview pause and resume, firmware update), declared as a separate
 * type.
 */
package com.dalvitro.spidualmodule.sdk.listener;

public interface IDeviceGpuControlCallback {

    void onServiceConnected();

    void onServiceDisconnected();

    void onDeviceConnected();

    void onDeviceDisconnected();

    void onPrepareConnect();

    void onPreviewResumed();

    void onPreviewPaused();

    void onFirmwareVerUpdate();

}
