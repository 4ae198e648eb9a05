package com.dalvitro.spidualmodule.sdk.service.task;

import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceConnectListener;

/** Restarts a paused stream and reports the resume; other states are left as they are. */
public class ResumePreviewTask extends DeviceTask {

    public ResumePreviewTask(IRCMD ircmd, DeviceState state) {
        super(ircmd, state);
    }

    @Override
    DeviceState execute(IDeviceConnectListener listener) {
        if (mState != DeviceState.PAUSED) {
            return mState;
        }
        if (startStream() != 0) {
            return DeviceState.PAUSED;
        }
        listener.onResumed();
        return DeviceState.RUNNING;
    }
}
