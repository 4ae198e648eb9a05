package com.dalvitro.spidualmodule.sdk.service.task;

import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceConnectListener;

/**
 * One preview command for DeviceControlWorker. It gets the state the worker has when the command
 * runs, talks to the module through IRCMD, reports to the listener and returns the new state.
 */
public abstract class DeviceTask {
    protected final IRCMD mIrcmd;
    protected DeviceState mState;

    protected DeviceTask(IRCMD ircmd, DeviceState state) {
        mIrcmd = ircmd;
        mState = state;
    }

    abstract DeviceState execute(IDeviceConnectListener listener);

    /** Starts the module's image and temperature stream; 0 is success. */
    protected int startStream() {
        return mIrcmd.startPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0,
                CommonParams.StartPreviewSource.SOURCE_SENSOR, 25,
                CommonParams.StartPreviewMode.VOSPI_MODE,
                CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT);
    }

    protected int stopStream() {
        return mIrcmd.stopPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0);
    }
}
