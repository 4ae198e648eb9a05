package com.dalvitro.spidualmodule.sdk.service.task;

import android.os.Handler;
import android.os.HandlerThread;

import com.dalvitro.spidualmodule.sdk.listener.IDeviceConnectListener;

/**
 * Runs DeviceControlService's preview commands one after another on its own thread and keeps the
 * module's state that each command leaves.
 */
public class DeviceControlWorker {
    private HandlerThread mThread;
    private Handler mHandler;
    private IDeviceConnectListener mListener;
    private volatile DeviceState mDeviceState = DeviceState.STOPPED;

    public void setDeviceControlCallback(IDeviceConnectListener listener) {
        mListener = listener;
    }

    public void startWork() {
        mThread = new HandlerThread("device_control");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
    }

    public void addTask(DeviceTask task) {
        // The task acts on the state that the tasks queued before it leave, not on the one it was
        // made with.
        mHandler.post(() -> {
            task.mState = mDeviceState;
            mDeviceState = task.execute(mListener);
        });
    }

    public DeviceState getDeviceState() {
        return mDeviceState;
    }

    public void release() {
        if (mThread != null) {
            mThread.quitSafely();
            mThread = null;
        }
    }
}
