/*
 * Runs as a bound Android service whose binder lets another component drive an infrared camera
 * device. initParam builds the IRCMD command object, the remote listener list, a
 * DeviceControlWorker and a ShutterStrategyWorker, and it must come before any preview call,
 * because those calls dereference the worker it creates. Preview start, stop, pause and resume
 * only queue tasks on the worker. The worker reports outcomes back through this class's
 * IDeviceConnectListener methods, which fan each event out to every registered remote listener.
 * Shutter calls are forwarded to the ShutterStrategyWorker, which shares the same IRCMD.
 */
package com.dalvitro.spidualmodule.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.util.GPIOUtils;
import com.dalvitro.iruvc.sdkisp.ConcreteIRCMDBuilder;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.spidualmodule.IDeviceInterface;
import com.dalvitro.spidualmodule.IOnDeviceListener;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceConnectListener;
import com.dalvitro.spidualmodule.sdk.service.task.DeviceControlWorker;
import com.dalvitro.spidualmodule.sdk.service.task.PausePreviewTask;
import com.dalvitro.spidualmodule.sdk.service.task.ResumePreviewTask;
import com.dalvitro.spidualmodule.sdk.service.task.StartPreviewTask;
import com.dalvitro.spidualmodule.sdk.service.task.StopPreviewTask;
import com.tencent.mmkv.MMKV;

public class DeviceControlService extends Service implements IDeviceConnectListener {
    private static final String TAG = "DeviceControlService";
    /**
     * Created with the service, so every onBind hands out the same binder, even before initParam
     * has run.
     */
    private DeviceControlBinder mBinder = new DeviceControlBinder();
    /**
     * Null until initParam and again after onDestroy; while it is null, event fan-out and listener
     * registration do nothing.
     */
    private RemoteCallbackList<IOnDeviceListener> mDeviceListenerList;
    private DeviceControlWorker mDeviceControlWorker;
    /**
     * Shared command object: the preview tasks and the shutter worker both send their commands
     * through this one instance.
     */
    private IRCMD mIrcmd;
    /**
     * Read when a start-preview task is queued, so changing it affects only later startPreview
     * calls, not a task already queued.
     */
    private boolean mCheckFirmwareVersionEnabled = false;
    /**
     * Null until initParam and after onDestroy; every shutter call on the binder checks it, so
     * such calls are ignored before init.
     */
    private ShutterStrategyWorker mShutterStrategyWorker;

    @Override
    public void onPrepareConnect() {
        LogUtils.d(TAG, "onPrepareConnect");
        if (mDeviceListenerList != null) {
            int size = mDeviceListenerList.getRegisteredCallbackCount();
            for (int i = 0; i < size; i++) {
                try {
                    mDeviceListenerList.getRegisteredCallbackItem(i).onPrepareConnect();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onConnected() {
        // Same fan-out as onPrepareConnect. The remaining event methods differ only in the
        // listener method they call, and onPaused, onResumed and onFirmwareVerUpdate log nothing.
        LogUtils.d(TAG, "onConnected");
        if (mDeviceListenerList != null) {
            int size = mDeviceListenerList.getRegisteredCallbackCount();
            for (int i = 0; i < size; i++) {
                try {
                    mDeviceListenerList.getRegisteredCallbackItem(i).onConnected();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onDisconnected() {
        LogUtils.d(TAG, "onDisconnected");
        if (mDeviceListenerList != null) {
            int size = mDeviceListenerList.getRegisteredCallbackCount();
            for (int i = 0; i < size; i++) {
                try {
                    mDeviceListenerList.getRegisteredCallbackItem(i).onDisconnected();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onPaused() {
        if (mDeviceListenerList != null) {
            int size = mDeviceListenerList.getRegisteredCallbackCount();
            for (int i = 0; i < size; i++) {
                try {
                    mDeviceListenerList.getRegisteredCallbackItem(i).onPaused();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onResumed() {
        if (mDeviceListenerList != null) {
            int size = mDeviceListenerList.getRegisteredCallbackCount();
            for (int i = 0; i < size; i++) {
                try {
                    mDeviceListenerList.getRegisteredCallbackItem(i).onResumed();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onFirmwareVerUpdate() {
        if (mDeviceListenerList != null) {
            int size = mDeviceListenerList.getRegisteredCallbackCount();
            for (int i = 0; i < size; i++) {
                try {
                    mDeviceListenerList.getRegisteredCallbackItem(i).onFirmwareVerUpdate();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate");

    }

    /**
     * START_NOT_STICKY: if the system kills the service, it is not recreated unless new start
     * intents are pending.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "onStartCommand");
        return START_NOT_STICKY;
    }


    private void init(int deviceType, String i2cPath, int slaveAddress) {
        // MMKV must be initialized before its stores are used, so this step comes first.
        MMKV.initialize(getApplicationContext());
        // every device type currently maps to the same command type
        IRCMDType ircmdType = IRCMDType.SPI_IR_256_384;

        //create ircmd
        mIrcmd = new ConcreteIRCMDBuilder()
                .setIrcmdType(ircmdType)
                .setI2cPath(i2cPath)
                .setSlaveAddress(slaveAddress)
                .build();
        // The listener list is created here rather than in onCreate, so listeners can only
        // register after initParam.
        mDeviceListenerList = new RemoteCallbackList<>();
        mDeviceControlWorker = new DeviceControlWorker();
        // The callback is attached before startWork, so the worker already has this service as its
        // event target once it runs.
        mDeviceControlWorker.setDeviceControlCallback(this);
        mDeviceControlWorker.startWork();
        // Built with the IRCMD just created, so shutter updates go through the same command object
        // as the preview tasks.
        mShutterStrategyWorker = new ShutterStrategyWorker(mIrcmd);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        LogUtils.d(TAG, "onRebind");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.d(TAG, "onUnbind");
        return super.onUnbind(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy");
        // kill unregisters every remote listener; nulling the field makes later events and
        // registration calls no-ops.
        if (mDeviceListenerList != null) {
            mDeviceListenerList.kill();
            mDeviceListenerList = null;
        }
        // The worker reference is kept after release, so preview calls still reach it; only the
        // listener list and the shutter worker are nulled.
        if (mDeviceControlWorker != null) {
            mDeviceControlWorker.release();
        }

        // Stopping cancels any pending delayed start and the handler thread; nulling the field
        // makes the binder's shutter calls do nothing.
        if (mShutterStrategyWorker != null) {
            mShutterStrategyWorker.stop();
            mShutterStrategyWorker = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG, "onBind");
        return mBinder;
    }

    /**
     * When the user removes the app's task, only GPIOUtils.powerDownControl is called; listeners
     * and workers stay until onDestroy.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtils.i(TAG, "onTaskRemoved");
        GPIOUtils.powerDownControl();
    }

    /**
     * AIDL stub handed to clients by onBind. Calls from another process run on binder threads. The
     * preview methods only queue tasks and return before any work is done; results arrive later as
     * listener events.
     */
    private class DeviceControlBinder extends IDeviceInterface.Stub {
        @Override
        public void initParam(int deviceType, String i2cPath, int slaveAddress) throws RemoteException {
            init(deviceType, i2cPath, slaveAddress);
        }

        @Override
        public void startPreview() throws RemoteException {
            // mCheckFirmwareVersionEnabled is read now and fixed into the task, so a later
            // setCheckFirmwareVersionEnable does not change it.
            LogUtils.d(TAG, "startPreview start mCheckFirmwareVersionEnabled ： " + mCheckFirmwareVersionEnabled);
            // The state passed here is replaced by the worker's own when the task runs.
            mDeviceControlWorker.addTask(new StartPreviewTask(mIrcmd,
                    mCheckFirmwareVersionEnabled,
                    mDeviceControlWorker.getDeviceState()));
            LogUtils.d(TAG, "startPreview stop");
        }

        @Override
        public void stopPreview() throws RemoteException {
            LogUtils.d(TAG, "stopPreview start");
            mDeviceControlWorker.addTask(new StopPreviewTask(mIrcmd, mDeviceControlWorker.getDeviceState()));
            LogUtils.d(TAG, "stopPreview stop");
        }

        @Override
        public void resumePreview() throws RemoteException {
            LogUtils.d(TAG, "resumePreview start");
            mDeviceControlWorker.addTask(new ResumePreviewTask(mIrcmd, mDeviceControlWorker.getDeviceState()));
            LogUtils.d(TAG, "resumePreview stop");
        }

        @Override
        public void pausePreview() throws RemoteException {
            LogUtils.d(TAG, "pausePreview start");
            mDeviceControlWorker.addTask(new PausePreviewTask(mIrcmd, mDeviceControlWorker.getDeviceState()));
            LogUtils.d(TAG, "pausePreview stop");
        }

        /**
         * RemoteCallbackList keys listeners by their binder, so registering the same one twice
         * keeps one entry, and listeners whose process dies are dropped automatically. Calls
         * before initParam or after onDestroy are ignored.
         */
        @Override
        public void registerDeviceListener(IOnDeviceListener listener) throws RemoteException {
            if (mDeviceListenerList != null) {
                mDeviceListenerList.register(listener);
            }
        }

        @Override
        public void unRegisterDeviceListener(IOnDeviceListener listener) throws RemoteException {
            if (mDeviceListenerList != null) {
                mDeviceListenerList.unregister(listener);
            }
        }

        /**
         * start(false, false) neither waits for the delayed first start nor resets the schedule,
         * so shutters resume at the worker's current table position.
         */
        @Override
        public void startShutterStrategy() throws RemoteException {
            if (mShutterStrategyWorker != null) {
                mShutterStrategyWorker.start(false, false);
            }
        }

        @Override
        public void stopShutterStrategy() throws RemoteException {
            if (mShutterStrategyWorker != null) {
                mShutterStrategyWorker.stop();
            }
        }

        /**
         * A value of 1 opens the strategy and restarts it from the first interval if it is not
         * running; any other value closes and stops it.
         */
        @Override
        public void switchShutterStrategyStatus(int switchStatus) throws RemoteException {
            if (mShutterStrategyWorker != null) {
                mShutterStrategyWorker.switchStatus(switchStatus);
            }
        }

        /**
         * Only stored here; it is applied when the next startPreview queues its task.
         */
        @Override
        public void setCheckFirmwareVersionEnable(boolean enabled) throws RemoteException {
            mCheckFirmwareVersionEnabled = enabled;
        }

        /**
         * Sets the interval used after the ramp table runs out; the shutter handler multiplies it
         * by 1000, treating it as seconds.
         */
        @Override
        public void setTimeInterval(int timeInterval) {
            if (mShutterStrategyWorker != null) {
                mShutterStrategyWorker.setTimeInterval(timeInterval);
            }
        }

        /**
         * true resumes like startShutterStrategy and false stops. Unlike
         * switchShutterStrategyStatus, it leaves the opened flag alone, so a closed strategy stays
         * off.
         */
        @Override
        public void changeAutoShutterStrategyRunState(boolean running) throws RemoteException {
            if (mShutterStrategyWorker != null) {
                mShutterStrategyWorker.changeAutoShutterStrategyRunState(running);
            }
        }


    }
}
