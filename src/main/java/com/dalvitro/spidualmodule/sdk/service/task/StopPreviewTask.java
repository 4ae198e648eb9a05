package com.dalvitro.spidualmodule.sdk.service.task;

import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceConnectListener;

/** Stops the module's stream (if it runs or is paused) and reports the disconnection. */
public class StopPreviewTask extends DeviceTask {

    public StopPreviewTask(IRCMD ircmd, DeviceState state) {
        super(ircmd, state);
    }

    @Override
    DeviceState execute(IDeviceConnectListener listener) {
        if (mState != DeviceState.STOPPED) {
            stopStream();
        }
        listener.onDisconnected();
        return DeviceState.STOPPED;
    }
}
