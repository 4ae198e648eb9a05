package com.dalvitro.spidualmodule.sdk.service.task;

import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceConnectListener;

/** Halts a running stream and reports the pause; other states are left as they are. */
public class PausePreviewTask extends DeviceTask {

    public PausePreviewTask(IRCMD ircmd, DeviceState state) {
        super(ircmd, state);
    }

    @Override
    DeviceState execute(IDeviceConnectListener listener) {
        if (mState != DeviceState.RUNNING) {
            return mState;
        }
        stopStream();
        listener.onPaused();
        return DeviceState.PAUSED;
    }
}
