package com.dalvitro.spidualmodule.sdk.service.task;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.spidualmodule.Const;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceConnectListener;
import com.tencent.mmkv.MMKV;

/**
 * Reads the module's firmware version (kept in MMKV for the renderer's start), asks for the
 * firmware update when checking is on and the version is older than FIRMWEAREBASE, else starts
 * the stream and reports the connection.
 */
public class StartPreviewTask extends DeviceTask {
    private static final String TAG = "StartPreviewTask";
    private static final int FIRMWEAREBASE = 314;
    private final boolean mCheckFirmwareVersion;

    public StartPreviewTask(IRCMD ircmd, boolean checkFirmwareVersion, DeviceState state) {
        super(ircmd, state);
        mCheckFirmwareVersion = checkFirmwareVersion;
    }

    @Override
    DeviceState execute(IDeviceConnectListener listener) {
        if (mState == DeviceState.RUNNING) {
            listener.onConnected();
            return mState;
        }
        listener.onPrepareConnect();
        byte[] projectInfo = new byte[4];
        mIrcmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO, projectInfo);
        // Bytes 1 and 0 give the version, e.g. 3 and 14 give 314.
        int firmwareCode = projectInfo[1] * 100 + projectInfo[0];
        MMKV.mmkvWithID(Const.MMKV_DEVICE_INFO, MMKV.MULTI_PROCESS_MODE).encode(Const.MMKV_FIRM_CODE, firmwareCode);
        if (mCheckFirmwareVersion && firmwareCode < FIRMWEAREBASE) {
            LogUtils.d(TAG, "firmware " + firmwareCode + " needs the update");
            listener.onFirmwareVerUpdate();
            return mState;
        }
        int result = startStream();
        if (result != 0) {
            LogUtils.e(TAG, "start preview failed: " + result);
            listener.onDisconnected();
            return DeviceState.STOPPED;
        }
        mIrcmd.shutterUpdate();
        listener.onConnected();
        return DeviceState.RUNNING;
    }
}
